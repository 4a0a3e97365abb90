/*
 * Sets up a GSY standard player for a post or for a single Image. Each method builds an ImageView
 * as the thumbnail and loads the thumbnail into it. It then applies a fixed set of options and
 * attaches a listener that records playback statistics. The methods differ in where the URL and
 * ids come from and in the listener class. Only playItemVideo sets a title.
 */
package com.calsatra.ui.post

import android.widget.ImageView
import com.calsatra.model.Image
import com.calsatra.model.PostData
import com.calsatra.util.ImageBindingAdapters
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class PostVideoHelper {

    /**
     * data.images must be non-null and non-empty, because only element 0 supplies the thumbnail
     * and the URL; otherwise the !! or the index access throws.
     */
    fun playPostVideo(mask: StandardGSYVideoPlayer, data: PostData, videoEventID: String, callback: () -> Unit  = NoOpPostAction) {
        val imageBack = ImageView(mask.context)
        val gsyVideoOption = GSYVideoOptionBuilder()
        // Tapping the thumbnail runs the same callback that the listener runs from onStartPrepared.
        imageBack.setSafeOnClickListener(PostViewClickCallback(callback))
        // The show type is set on the GSYVideoType class, not on mask.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        ImageBindingAdapters.loadWhatSticker(imageBack, data.images!![0].thumbnailUrl, null)
        gsyVideoOption.setThumbImageView(imageBack)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setNeedLockFull(true)
                .setUrl(data.images!![0].url)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(PostVideoListener(callback, mask, data, videoEventID))
                .build(mask)
    }

    fun playItemVideo(mask: StandardGSYVideoPlayer, data: Image, videoEventID: String, callback: () -> Unit = NoOpItemAction) {
        val imageBack = ImageView(mask.context)
        val gsyVideoOption = GSYVideoOptionBuilder()
        // The item's tap runs the same callback that ItemVideoListener runs from onStartPrepared.
        imageBack.setSafeOnClickListener(ItemViewClickCallback(callback))
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        ImageBindingAdapters.loadWhatSticker(imageBack, data.thumbnailUrl, null)
        // videoTitle stays empty when createdDate is null or not longer than 16 characters. A
        // longer value is cut to its first 16, so a 19-character date keeps characters 0 to 15.
        var videoTitle = ""
        data.createdDate?.apply {
            if (length > 16) {
                videoTitle = substring(0, 16)
            }
        }

        gsyVideoOption.setThumbImageView(imageBack)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setVideoTitle(videoTitle)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setNeedLockFull(true)
                .setUrl(data.url)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(ItemVideoListener(callback, mask, data, videoEventID))
                .build(mask)
    }

}
