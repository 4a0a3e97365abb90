/*
 * A GSY video player that uses its own layout. The one-argument constructor binds the layout's
 * first child and sends container taps to the player's own click handling. The attribute
 * constructor skips this binding, and double taps do nothing.
 */
package com.calsatra.util

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.DataBindingUtil
import com.calsatra.R
import com.calsatra.databinding.EmptyOnlyPlayLayoutBinding
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class EmptyOnlyPlayVideo : StandardGSYVideoPlayer {
    private var binding: EmptyOnlyPlayLayoutBinding? = null

    constructor(context: Context) : super(context) {
        binding =
            DataBindingUtil.bind(getChildAt(0))
        binding?.videoContainer?.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId() = R.layout.empty_only_play_layout

    override fun touchDoubleUp() {
        // Double tap is ignored
    }
}
