/*
 * A serializable holder for a title and a url string, both starting empty.
 */
package com.calsatra.video.model

import java.io.Serializable

class StringPair : Serializable {
    private var title: String = ""
    private var url: String = ""
}
