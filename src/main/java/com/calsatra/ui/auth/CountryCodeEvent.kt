package com.calsatra.ui.auth

/**
 * Opens the country-code page over the current auth page; pageType tells AuthDialog where back and
 * the picked code lead (0 login, 1 registration, 2 forgot password), the two strings are the values
 * typed so far: every poster sends the phone, then the password (AuthDialog keeps them as areaCode and
 * phoneNumber, and hands phoneNumber on as the password).
 */
class CountryCodeEvent(val pageType: Int, val areaCode: String?, val phoneNumber: String?)
