package com.calsatra.ui.auth

/**
 * Opens the country-code page over the current auth page; pageType tells AuthDialog where back and
 * the picked code lead (0 login, 1 registration, 2 forgot password), the two strings are the values
 * typed so far.
 */
class CountryCodeEvent(val pageType: Int, val phoneNumber: String?, val areaCode: String?)
