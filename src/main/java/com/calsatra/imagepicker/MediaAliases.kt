package com.calsatra.imagepicker

/**
 * Names the picker's result and items go by in the screens that receive them: the picked list is
 * an ImageList (put under "media_data" in the "media_bundle" extra) and each picked file an
 * ImageItem.
 */
typealias OnMediaSeleted = ImageList

typealias MediaFile = ImageItem
