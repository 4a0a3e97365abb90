/*
 * Marker event with no data, posted when the erase panel closes.
 */
package com.calsatra.camera.editimage.edit

class EraseCloseEvent
