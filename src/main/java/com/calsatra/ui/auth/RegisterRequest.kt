/*
 * Groups code, phone and pw; the constructor takes code first, unlike LoginRequest.
 */
package com.calsatra.ui.auth

class RegisterRequest(
    val code: String,
    val phone: String,
    val pw: String
)
