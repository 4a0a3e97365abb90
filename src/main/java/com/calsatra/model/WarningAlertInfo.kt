/*
 * Records a version string and an isHidden flag, and can write itself to JSON through
 * TextSerializable. Both properties are var, so the object can change after it is created.
 */
package com.calsatra.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ralvotro.arch.binding.TextSerializable
import java.io.Serializable

class WarningAlertInfo(
    @SerializedName("version") var version: String = "",
    @SerializedName("isHidden") var isHidden: Boolean = false
) : TextSerializable, Serializable {
    override fun toJson(): String {
        return Gson().toJson(this)
    }

    override fun toString(): String {
        return "WarningAlertInfo(version=$version, isHidden=$isHidden)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WarningAlertInfo) return false
        if (version != other.version) return false
        if (isHidden != other.isHidden) return false
        return true
    }

    override fun hashCode(): Int {
        // Both fields are mutable and feed the hash. Changing either one after the object is
        // stored in a hash-based collection leaves it filed under its old hash.
        var result = version.hashCode()
        result = 31 * result + (if (isHidden) 1 else 0)
        return result
    }

    /** The newest app version the server announced (the legacy settings screen's name). */
    fun latestVersion(): String = version
}
