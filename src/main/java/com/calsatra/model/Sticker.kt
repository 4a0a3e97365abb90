/*
 * Describes one sticker sent by the server, parsed by Gson, with its asset paths and titles in
 * three languages. Identity rests only on id: equals and hashCode both use it, so a hashed set
 * keeps one sticker per id.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class Sticker(
    @SerializedName("id") val id: String = "",
    @SerializedName("key") val key: String = "",
    @SerializedName("atlas") private val atlas: String? = "",
    @SerializedName("json") private val json: String? = "",
    @SerializedName("png") val png: String? = "",
    @SerializedName("zip") private val zip: String? = "",
    @SerializedName("animation") private val animation: String? = "",
    @SerializedName("gif") val gif : String? = "",
    @SerializedName("modifiedDate") private val modifiedDate: String? = "",
    @SerializedName("titleTc") val titleTc: String? = "",
    @SerializedName("titleSc") val titleSc: String? = "",
    @SerializedName("titleEn") val titleEn: String? = ""
): BaseResponse() {

    /**
     * Two stickers with the same id are equal even when their keys, assets or titles differ. A
     * null or a non-Sticker value gives false.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is Sticker && other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Written by hand because this is not a data class, and it includes the private asset fields
     * that callers cannot read directly.
     */
    override fun toString(): String {
        return "Sticker(id=$id, key=$key, atlas=$atlas, json=$json, " +
                "png=$png, zip=$zip, animation=$animation, gif=$gif, modifiedDate=$modifiedDate, " +
                "titleTc=$titleTc, titleSc=$titleSc, titleEn=$titleEn)"
    }

}
