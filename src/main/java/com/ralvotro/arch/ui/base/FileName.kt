/*
 * A Serializable holder for one mutable name string, empty by default.
 */
package com.ralvotro.arch.ui.base

import java.io.Serializable

open class FileName(var fName: String = "") : Serializable
