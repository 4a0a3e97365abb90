/*
 * Callback interface with a single method that receives an integer index.
 */
package com.ralvotro.browsepictures

interface OnIndexListener {
    fun onIndexChanged(index: Int)
}
