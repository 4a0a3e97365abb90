/*
 * A Serializable holder for a page's URL and title, passed as an Intent extra.
 */
package com.calsatra.owohim.business.base.webview

import java.io.Serializable

class WebViewModel : Serializable {
    var url: String? = null
        private set
    var title: String? = null
        private set
}
