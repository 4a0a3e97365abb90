/*
 * Caches a sub-comment row's child views in the row's tag so reuse skips findViewById.
 */
package com.calsatra.ui.post.subcomment

import android.widget.ImageView
import android.widget.TextView
import com.calsatra.view.SpeakerSpeakView

internal class ViewHolder {
    var speakerView: SpeakerSpeakView? = null
    var likeIcon: ImageView? = null
    var likeCount: TextView? = null
}
