package com.calsatra.ui.base.webview

/** The legacy web page reads the same "model" extra as the IM web page. */
typealias WebViewModel = com.calsatra.owohim.business.base.webview.WebViewModel

/** The page's title and address, as the legacy web page reads them. */
fun WebViewModel.getTitle(): String? = title

fun WebViewModel.getUrl(): String? = url
