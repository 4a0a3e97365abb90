/*
 * Lets an object supply its own JSON text, which MmkvStore.put stores directly.
 */
package com.ralvotro.arch.binding

/** 转换成json文本
 */
interface TextSerializable {
    fun toJson(): String
}
