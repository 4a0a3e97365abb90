/*
 * Describes one entry of the banner, feature and recommend lists, with a title, type, route,
 * related-data string, three image strings and an optional Event.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.ui.event.Event
import java.io.Serializable

/**
 * As a Serializable, it can be written by Java serialization only when any Event it holds is
 * serializable too.
 */
data class FirstPageContent(
        @SerializedName(value = "id")
        var id: String? = null,
        @SerializedName(value = "title")
        var title: String? = null,
        @SerializedName(value = "type")
        var type: String? = null,
        @SerializedName(value = "relatedData")
        var relatedData: String? = null,
        @SerializedName(value = "image")
        var image: String? = null,
        @SerializedName(value = "tabletImage")
        var tabletImage: String? = null,
        @SerializedName(value = "imageSmall")
        var imageSmall: String? = null,
        @SerializedName(value = "data")
        var data: Event? = null,
        @SerializedName(value = "route")
        var route: String?=null
) : Serializable
