package com.calsatra.camera.editimage.edit.write

class WriteColorItem {
    /**
     * Read only when useDrawable is false.
     */
    var color: String = "#FFFFFF"//颜色的值  HEX
    /**
     * -1 means none; read only when useDrawable is true.
     */
    var drawableRes: Int = -1//使用图片资源
    var useDrawable = false//使用图片作为颜色
    var selected = false//是否选择
}
