/*
 * Shows the poster held in dto's ShareCommonData and wires the two share buttons, album saving and
 * finish. The two top-level helpers are also used by the match dialog. sharePosterImage downloads
 * the image through ShareImageSaver, writes the compressed path and share type into the data it is
 * given, registers that data with ShareManager, and then shares. savePosterImage runs the same
 * loader with a different last argument and only reports the outcome. Both give their results
 * later, through CompressListener callbacks.
 */
package com.calsatra.ui.share

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.sharesdk.framework.PlatformActionListener
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.FragmentMatchingSharePosterBinding
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.ShareCommonData
import com.calsatra.owohim.util.CompressListener
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * A post's poster (the share sheet's "poster" channel): the poster image ShareCommonData.image,
 * shared as a picture to WeChat or Moments, or saved to the album.
 */
class ShareMatchPosterFragment : OwohFragment<FragmentMatchingSharePosterBinding, ShareVM>() {

    /**
     * A getter, not a copy: each access reads dto again, so the helpers change the object that dto
     * holds.
     */
    private val shareData: ShareCommonData get() = dto.ShareCommonData

    override fun getLayoutId() = R.layout.fragment_matching_share_poster

    override fun observeViewModel(vm: ShareVM) {
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageBindingAdapters.loadImage(binding.posterImage, shareData.image)
        // One callback shared by both share buttons.
        val listener = ShareListFragment.ShareCallback()
        binding.shareWeChat.setSafeOnClickListener {
            sharePosterImage(owohActivity, shareData, false, listener)
        }
        binding.shareWeChatMoments.setSafeOnClickListener {
            sharePosterImage(owohActivity, shareData, true, listener)
        }
        binding.shareSaveToAlbum.setSafeOnClickListener { savePosterImage(owohActivity, shareData.image) }
        binding.shareFinish.setSafeOnClickListener { finishPage() }
    }
}

/**
 * Downloads and compresses the poster at data.image, then shares the compressed file as a picture
 * to WeChat, or to Moments when [moments].
 */
internal fun sharePosterImage(context: Context, data: ShareCommonData, moments: Boolean, listener: PlatformActionListener) {
    // The wait message appears at once; the share itself happens only after the loader calls back.
    ToastUtils.showLong(R.string.download_and_compress_the_photos_please_wait)
    ShareImageSaver().loadAndSaveImage(context, data.image, object : CompressListener {
        override fun onSuccess(path: String) {
            // The path and type are written before setShareData, so ShareManager receives the
            // compressed file rather than only the image address.
            data.compressImagePath = path
            data.shareType = 4
            ShareManager.setShareData(data)
            // The same data and listener go to either channel; only the target changes with
            // moments.
            if (moments) ShareManager.shareToWechatMomentsText(listener) else ShareManager.shareToWechatText(listener)
        }

        override fun onError(e: Throwable?) {
            // On failure nothing is shared, and data keeps whatever values it held before.
            ToastUtils.showLong(R.string.share_image_compression_fail)
        }
    }, 0)
}

/** Saves the poster at [url] to the album folder. */
internal fun savePosterImage(context: Context, url: String) {
    // No wait message is shown here. The saved path is not used; a short toast reports success or
    // failure.
    ShareImageSaver().loadAndSaveImage(context, url, object : CompressListener {
        override fun onSuccess(path: String) {
            ToastUtils.showShort(R.string.save_image_success)
        }

        override fun onError(e: Throwable?) {
            ToastUtils.showShort(R.string.save_image_fail)
        }
    }, 1)
}
