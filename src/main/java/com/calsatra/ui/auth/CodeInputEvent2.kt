/*
 * Holds one read-only code string, in the same shape as CodeInputEvent.
 */
package com.calsatra.ui.auth

class CodeInputEvent2(code: String) {
    val code: String = code
}
