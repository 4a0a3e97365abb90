/*
 * Wraps a nullable list of ImageItem so the whole list travels as one Serializable value.
 */
package com.calsatra.imagepicker

import java.io.Serializable

class ImageList(var images: ArrayList<ImageItem>?) : Serializable {


}
