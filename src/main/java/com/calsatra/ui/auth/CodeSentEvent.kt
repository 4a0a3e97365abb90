/*
 * Carries a dialling code string; CountryCodeAdapter posts it for adapter type 0.
 */
package com.calsatra.ui.auth

class CodeSentEvent(code: String) {
    val code: String = code
}
