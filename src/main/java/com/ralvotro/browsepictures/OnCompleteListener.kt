/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package com.ralvotro.browsepictures

interface OnCompleteListener {
    fun onComplete()
}
