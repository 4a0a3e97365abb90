/*
 * Describes a sticker pack sent by the server: its name, icon, titles in three languages and its
 * list of Sticker items, parsed by Gson. Like Sticker, it is identified only by id. Packs
 * therefore compare and hash by id alone, and their sticker lists and other fields are ignored.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

/**
 * Several fields are private and are read only by toString. displayOrder and active arrive as
 * strings rather than numbers.
 */
class StickerPack(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("displayOrder") private val displayOrder: String = "",
    @SerializedName("active") private val active: String = "",
    @SerializedName("modifiedDate") private val modified_date: String = "",
    @SerializedName("isPhotoEditor") private val isPhotoEditor: Int = 0,
    @SerializedName("isReplyComment") val isReplyComment: Int = 0,
    @SerializedName("png") val png: String? = "",
    @SerializedName("icons") val icons: List<Sticker> = emptyList(),
    @SerializedName("titleTc") val titleTc: String? = "",
    @SerializedName("titleSc") val titleSc: String? = "",
    @SerializedName("titleEn") val titleEn: String? = "",
    @SerializedName("isSelected") private val isSelected: Boolean = false
): BaseResponse() {

    override fun equals(other: Any?): Boolean {
        return other != null && other is StickerPack && other.id == this.id
    }

    /**
     * Hashing by id matches equals, so packs with the same id land in the same HashSet or HashMap
     * slot.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Each icon is printed through Sticker.toString, so a pack with many stickers gives long
     * output.
     */
    override fun toString(): String {
        return "StickerPack(id=$id, name=$name, displayOrder=$displayOrder, " +
                "active=$active, modified_date=$modified_date, isPhotoEditor=$isPhotoEditor, " +
                "isReplyComment=$isReplyComment, png=$png, " +
                "icons=$icons, titleTc=$titleTc, titleSc=$titleSc, titleEn=$titleEn, isSelected=$isSelected)"
    }

    /** The pack's id under the name the legacy sticker item screen reads. */
    val packId: String get() = id
}
