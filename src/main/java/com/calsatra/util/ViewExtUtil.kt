package com.calsatra.util

import android.content.Context
import com.calsatra.model.PostData

/** View helpers of the legacy screens. */
object ViewExtUtil {
    /** Opens [post]'s detail page (picture, video or article, as AppNavigator picks it). */
    fun showPost(context: Context, post: PostData) = AppNavigator.openPostDetail(context, post)
}
