/*
 * Holds a changelog, a version string under the lastestVersion key and a status, all non-null
 * strings that default to empty. Equality and hashing use all three.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

class VersionInfo(
    @SerializedName("changelog") val changelog: String = "",
    @SerializedName("lastestVersion") val lastestVersion: String = "",
    @SerializedName("status") val status: String = ""
) {
    override fun toString(): String {
        return "VersionInfo(changelog=$changelog, lastestVersion=$lastestVersion, status=$status)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionInfo) return false
        if (changelog != other.changelog) return false
        if (lastestVersion != other.lastestVersion) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // The 31 multiplier weighs earlier fields more, so the same strings placed in different
        // fields usually hash differently.
        var result = changelog.hashCode()
        result = 31 * result + lastestVersion.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
}
