/*
 * Carries a dialling code string; CountryCodeAdapter posts it for adapter type 1.
 */
package com.calsatra.ui.auth

class CodeInputEvent(code: String) {
    val code: String = code
}
