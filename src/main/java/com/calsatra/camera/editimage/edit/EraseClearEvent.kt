/*
 * Marker event with no data, posted by the erase panel's delete button.
 */
package com.calsatra.camera.editimage.edit

class EraseClearEvent
