/*
 * Marker event with no data, posted when the crop screen is closed.
 */
package com.calsatra.camera.editimage.edit

class CutCloseEvent
