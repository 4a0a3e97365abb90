package com.calsatra.data.owoh.notification

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ralvotro.arch.binding.TextSerializable

import java.io.Serializable

/**
 * Model of a notification's content.
 *
 * @property type type of the notification
 * @property extra extra information of the notification
 */
data class NotificationModel(@SerializedName(value = "type") var type: String = "",
                             @SerializedName(value = "extra") var extra: String = "") :
		TextSerializable, Serializable {
	/**
	 * Both fields are written under the keys "type" and "extra"; the defaults give
	 * {"type":"","extra":""}.
	 */
	override fun toJson(): String {
		val gson = Gson()
		return gson.toJson(this)
	}
}
