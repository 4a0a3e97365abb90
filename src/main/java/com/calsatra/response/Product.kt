/*
 * Describes a product entry parsed from JSON, marked Serializable, with nullable fields and a
 * price label derived from two of them.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Product (
    @SerializedName("productID" )
    var productID  : String? = null,
    @SerializedName("title"     )
    var title     : String? = null,
    @SerializedName("image"     )
    var image     : String? = null,
    @SerializedName("currency"  )
    var currency  : String? = null,
    @SerializedName("price"     )
    var price     : String? = null,
    @SerializedName("redirectPath")
    var redirectPath  : String? = null,
    @SerializedName("route"     )
    var route     : String? = null
) : Serializable {
    /**
     * Built on every read and never stored: currency "TWD" with price "120" gives "TWD 120", and a
     * null part prints as the text null.
     */
    val priceDisplay : String get() {
        return "${currency} ${price}"
    }
}
