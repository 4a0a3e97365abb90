/*
 * Gson fills one user's info and pet list from the keys user and pet, and either one is null when
 * its key is missing.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.Pet
import com.calsatra.model.UserInfo

data class UserPageResponse(
        @SerializedName("user")
        val user: UserInfo?,
        @SerializedName("pet")
        val pet: List<Pet>?
) : BaseResponse()
