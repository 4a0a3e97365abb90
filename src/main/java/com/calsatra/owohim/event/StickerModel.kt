/*
 * Empty class with no state or behaviour beyond its type.
 */
package com.calsatra.owohim.event

class StickerModel
