package com.calsatra.view.scollerlayout

/** The row types of a multi-type refresh list: item type to its layout. */
interface ItemTypeListener {
    fun getItemTypes(): Map<Int, Int>
}
