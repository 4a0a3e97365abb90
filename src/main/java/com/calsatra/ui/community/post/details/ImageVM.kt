/*
 * Exposes one MutableLiveData holding an image URL, which callers can both observe and set.
 */
package com.calsatra.ui.community.post.details

import androidx.lifecycle.MutableLiveData
import com.calsatra.ui.base.BaseViewModel

class ImageVM : BaseViewModel() {

    private val imageUrl = MutableLiveData<String>()

    fun getImageUrl(): MutableLiveData<String> {
        return imageUrl
    }

}
