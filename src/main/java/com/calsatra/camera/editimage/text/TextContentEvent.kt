/*
 * Carries sticker text. SubHandleTextFragment treats empty content as having no text to style.
 */
package com.calsatra.camera.editimage.text

class TextContentEvent(val content:String = "")
