/*
 * Groups phone, password pw and code into one login request object.
 */
package com.calsatra.ui.auth

class LoginRequest(val phone: String, val pw: String, val code: String)
