/*
 * Holds one mutable file path string.
 */
package com.calsatra.imagepicker

class FilePath(var file: String)
