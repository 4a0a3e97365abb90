/*
 * Maps a video job record from snake_case JSON keys onto camelCase properties of a BaseResponse
 * subclass. The record holds its own id, a job id, a url, creation and modification dates with
 * their user ids, and an image id. With no constructor parameters, Gson fills the eight nullable
 * fields by reflection. equals and hashCode cover exactly these eight and nothing inherited.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class VideoJob : BaseResponse() {
    @SerializedName("id")
    val id: String? = null
    @SerializedName("job_id")
    val jobId: String? = null
    @SerializedName("url")
    val url: String? = null
    @SerializedName("created_date")
    val createdDate: String? = null
    @SerializedName("created_user_id")
    val createdUserId: String? = null
    @SerializedName("modified_date")
    val modifiedDate: String? = null
    @SerializedName("modified_user_id")
    val modifiedUserId: String? = null
    @SerializedName("image_id")
    val imageId: String? = null

    /**
     * The output labels reuse the JSON key names, such as job_id and created_date, rather than the
     * property names.
     */
    override fun toString(): String {
        return "VideoJob(id=$id, job_id=$jobId, url=$url, created_date=$createdDate, created_user_id=$createdUserId, modified_date=$modifiedDate, modified_user_id=$modifiedUserId, image_id=$imageId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoJob) return false
        if (id != other.id) return false
        if (jobId != other.jobId) return false
        if (url != other.url) return false
        if (createdDate != other.createdDate) return false
        if (createdUserId != other.createdUserId) return false
        if (modifiedDate != other.modifiedDate) return false
        if (modifiedUserId != other.modifiedUserId) return false
        if (imageId != other.imageId) return false
        return true
    }

    override fun hashCode(): Int {
        // Any field may be null, and the nullable hashCode extension turns null into 0, so a
        // record with every field null hashes to 0.
        var result = id.hashCode()
        result = 31 * result + jobId.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + createdUserId.hashCode()
        result = 31 * result + modifiedDate.hashCode()
        result = 31 * result + modifiedUserId.hashCode()
        result = 31 * result + imageId.hashCode()
        return result
    }


}
