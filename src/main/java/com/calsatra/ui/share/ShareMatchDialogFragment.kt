/*
 * Shows the pet's picture twice, sharp and blurred, and wires five buttons. The applet button asks
 * ShareVM for the applet's page data, and the state observer later finishes the share. The two
 * poster buttons and the album button go to the shared poster helpers with the same image address.
 * One ShareCommonData instance is handed to every path, so whatever one share writes into it stays
 * there for the next.
 */
package com.calsatra.ui.share

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.FragmentMatchingShareBinding
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.ShareCommonData
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * Shares a matching pet (dto.petId, its picture dto.imageId / dto.imageUrl): as the WeChat
 * mini-program's match page, as a picture to WeChat or Moments, or saved to the album.
 */
class ShareMatchDialogFragment : OwohFragment<FragmentMatchingShareBinding, ShareVM>() {

    /**
     * One callback object serves every share channel of this dialog.
     */
    private val listener = ShareListFragment.ShareCallback()

    /**
     * Built on first use from dto. A missing id or image address becomes an empty string, which
     * the applet and poster paths then use as it is.
     */
    private val shareData by lazy {
        ShareCommonData(id = dto.petId ?: "", image = dto.imageUrl ?: "", shareType = 2)
    }

    override fun getLayoutId() = R.layout.fragment_matching_share

    /**
     * Example: with match_root "pages/match" and pet id "42", the applet root becomes
     * "pages/match?petID=42". The loading states show or hide the spinner while the request runs.
     */
    override fun observeViewModel(vm: ShareVM) {
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is ShareVM.MiniProgramShareSuccess -> {
                    // The match page of the mini-program opens on this pet.
                    shareData.weChat_miniProgram_match_root = it.data.data.match_root + "?petID=" + shareData.id
                    shareData.weChat_miniProgram_match_url = it.data.data.match_url
                    // ShareManager is given the completed data before the share call, so the share
                    // starts from this pet's root and address.
                    ShareManager.setShareData(shareData)
                    ShareManager.shareToWechatMiniProgram(listener)
                }
                is ShareVM.SharePosterFailure -> ToastUtils.showLong(R.string.get_wechat_miniprogram_fail)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageBindingAdapters.loadImage(binding.posterImage, shareData.image)
        ImageBindingAdapters.loadBlurImage(binding.posterBlur, shareData.image)
        binding.shareWeChatApplet.setSafeOnClickListener { viewModel.loadCircleShare() }
        binding.shareWeChatPoster.setSafeOnClickListener { sharePosterImage(owohActivity, shareData, false, listener) }
        binding.shareWeChatMomentsPoster.setSafeOnClickListener { sharePosterImage(owohActivity, shareData, true, listener) }
        binding.shareSaveToAlbum.setSafeOnClickListener { savePosterImage(owohActivity, shareData.image) }
        // Cancel closes the page without sharing.
        binding.shareCancel.setSafeOnClickListener { finishPage() }
    }
}
