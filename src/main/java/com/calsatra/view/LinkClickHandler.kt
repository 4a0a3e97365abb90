/*
 * Handles a tapped tag. Text starting with "#" asks the view model for that group's info. Any
 * other text, minus its first character, is matched by name against the post's user tags to open
 * that user's details.
 */
package com.calsatra.view

import com.calsatra.AppProviders
import com.calsatra.model.PostData as Post
import com.calsatra.di.vm.PostVM
import com.calsatra.util.HashTagHelper

class LinkClickHandler(private val vm: PostVM?, private val postData: Post?): HashTagHelper.TagClickListener {
    override fun onTagClicked(str: String) {
        if (str.startsWith("#")){
            vm?.getGroupInfo(str.substring(1), true)
        } else{
            val list = postData?.usertags
            var isDrawed = false
            list?.forEach {
                if (it.name == str.substring(1)) {
                    // Only the first user tag with a matching name opens details. The second
                    // argument is true when that user is not the signed-in user.
                    if (!isDrawed) {
                        vm?.goToDetails(it.id, it.id != AppProviders.getPrefs().userInfo.id)
                    }
                    isDrawed = true
                }
            }
        }
    }
}
