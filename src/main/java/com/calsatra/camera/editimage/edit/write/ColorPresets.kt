/*
 * Keeps a shared preset palette in companion state and hands it out once per fill.
 * populateColorItems rebuilds hexColors through fillHexColors and turns each string into a
 * WriteColorItem. transferColorItems then moves those items into a caller's list and empties the
 * shared one. The two must be called in that order, and a second transfer without a new populate
 * yields an empty list. In the background picker, populate runs on an io thread and transfer on
 * the main thread once the loading Observable completes.
 */
package com.calsatra.camera.editimage.edit.write

import java.util.ArrayList

class ColorPresets {

    companion object {
        /**
         * Each string must be a form Color.parseColor accepts, because WriteColorAdapter parses it
         * when binding and throws on a bad value.
         */
        private var hexColors = ArrayList<String>()
        /**
         * Holds built items until transferColorItems takes them; empty after each transfer.
         */
        private var colorItems = ArrayList<WriteColorItem>()

        fun populateColorItems() {
            // Clearing first stops repeated fills from stacking, so after one call there is one
            // item per entry in hexColors, 138 with the current table.
            colorItems.clear()
            fillHexColors()
            for (color in hexColors) {
                val writeColorItem = WriteColorItem()
                // Only color is set, so each item keeps useDrawable and selected false and is
                // drawn as a plain unselected color.
                writeColorItem.color = color
                colorItems.add(writeColorItem)
            }
        }

        /**
         * The parameter shadows the companion field of the same name, so the shared list is
         * reached through the ColorPresets qualifier; the caller's list is cleared before copying,
         * so anything already in it is dropped.
         */
        fun transferColorItems(colorItems: ArrayList<WriteColorItem>) {
            colorItems.clear()
            colorItems.addAll(ColorPresets.colorItems)
            ColorPresets.colorItems.clear()
        }


        /**
         * Clears before adding, so after each call the table holds exactly the listed strings in
         * list order, which becomes the order of the grid cells after the leading transparent
         * item.
         */
        fun fillHexColors() {
            hexColors.clear()
            hexColors.apply {
                add("#FFFFFF")
                add("#000000")
                add("#FFFFF0")
                add("#FFFFE0")
                add("#FFFF00")
                add("#FFFAFA")
                add("#FFFAF0")
                add("#FFFACD")
                add("#FFF8DC")
                add("#FFF5EE")
                add("#FFF0F5")
                add("#FFEFD5")
                add("#FFEBCD")
                add("#FFE4E1")
                add("#FFE4C4")
                add("#FFE4B5")
                add("#FFDEAD")
                add("#FFDAB9")
                add("#FFD700")
                add("#FFC0CB")
                add("#FFB6C1")
                add("#FFA500")
                add("#FFA07A")
                add("#FF8C00")
                add("#FF7F50")
                add("#FF69B4")
                add("#FF6347")
                add("#FF4500")
                add("#FF1493")
                add("#FF00FF")
                add("#FF00FF")
                add("#FF0000")
                add("#FDF5E6")
                add("#FAFAD2")
                add("#FAF0E6")
                add("#FAEBD7")
                add("#FA8072")
                add("#F8F8FF")
                add("#F5FFFA")
                add("#F5F5F5")
                add("#F5F5DC")
                add("#F5DEB3")
                add("#F4A460")
                add("#F0FFFF")
                add("#F0FFF0")
                add("#F0F8FF")
                add("#F0E68C")
                add("#F08080")
                add("#EEE8AA")
                add("#EE82EE")
                add("#E9967A")
                add("#E6E6FA")
                add("#E0FFFF")
                add("#DEB887")
                add("#DDA0DD")
                add("#DCDCDC")
                add("#DC143C")
                add("#DB7093")
                add("#DAA520")
                add("#DA70D6")
                add("#D8BFD8")
                add("#D3D3D3")
                add("#D3D3D3")
                add("#D2B48C")
                add("#D2691E")
                add("#CD853F")
                add("#CD5C5C")
                add("#C71585")
                add("#C0C0C0")
                add("#BDB76B")
                add("#BC8F8F")
                add("#BA55D3")
                add("#B8860B")
                add("#B22222")
                add("#B0E0E6")
                add("#B0C4DE")
                add("#AFEEEE")
                add("#ADFF2F")
                add("#ADD8E6")
                add("#A9A9A9")
                add("#A52A2A")
                add("#A0522D")
                add("#9932CC")
                add("#98FB98")
                add("#9400D3")
                add("#9370DB")
                add("#90EE90")
                add("#8FBC8F")
                add("#8B4513")
                add("#8B008B")
                add("#8B0000")
                add("#8A2BE2")
                add("#87CEFA")
                add("#87CEEB")
                add("#808080")
                add("#808080")
                add("#808000")
                add("#800080")
                add("#800000")
                add("#7FFFD4")
                add("#7FFF00")
                add("#7CFC00")
                add("#7B68EE")
                add("#778899")
                add("#778899")
                add("#708090")
                add("#708090")
                add("#6B8E23")
                add("#6A5ACD")
                add("#696969")
                add("#696969")
                add("#66CDAA")
                add("#6495ED")
                add("#5F9EA0")
                add("#556B2F")
                add("#4B0082")
                add("#48D1CC")
                add("#483D8B")
                add("#4682B4")
                add("#4169E1")
                add("#40E0D0")
                add("#3CB371")
                add("#32CD32")
                add("#2F4F4F")
                add("#2F4F4F")
                add("#2E8B57")
                add("#228B22")
                add("#20B2AA")
                add("#1E90FF")
                add("#191970")
                add("#00FFFF")
                add("#00FFFF")
                add("#00FF7F")
                add("#00FF00")
                add("#00FA9A")
                add("#00CED1")
                add("#00BFFF")
                add("#008B8B")
            }
        }
    }
}
