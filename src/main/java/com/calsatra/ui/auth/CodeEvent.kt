/*
 * Carries a dialling code string; CountryCodeAdapter posts it for adapter type 2.
 */
package com.calsatra.ui.auth

class CodeEvent(code: String) {
    val code: String = code
}
