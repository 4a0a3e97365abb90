/*
 * Shows one page of share channels as a five-column grid and turns a tap on a channel into the
 * matching share action. The channel list comes from an OwohDto under the "bo" argument. The
 * content to share is read once, lazily, from ShareManager; this object is changed in place and
 * passed back with setShareData before the ShareManager call that follows. onClick either shares
 * at once, opens the in-app forward screen, or first downloads and compresses the image in
 * shareViaContext and then calls dispatchShare. Results from ShareVM come back through
 * stateLiveData, where a mini-program response fills the WeChat fields and starts the mini-program
 * share.
 */
package com.calsatra.ui.share

import com.blankj.utilcode.util.ThreadUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.facebook.Facebook
import cn.sharesdk.facebookmessenger.FacebookMessenger
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.instagram.Instagram
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.telegram.Telegram
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.twitter.Twitter
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.sharesdk.whatsapp.WhatsApp
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.model.ShareCommonData
import com.calsatra.databinding.DialogShareListFragmentBinding
import com.calsatra.di.vm.ShareVM
import com.calsatra.owohim.business.base.BaseFragment
import com.calsatra.owohim.business.chat.tools.forward.ForwardChatActivity
import com.calsatra.owohim.business.chat.tools.forward.ForwardManager
import com.calsatra.owohim.util.CompressListener
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.decoration.GroupAlbumGridDecoration
import com.calsatra.util.StatsManager
import com.tencent.imsdk.TIMMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.HashMap

/**
 * ShareAdapter is given this fragment as its click listener, and onClick expects each item view's
 * tag to hold a ShareChannels.ShareData.
 */
class ShareListFragment : BaseFragment<DialogShareListFragmentBinding, ShareVM>(), View.OnClickListener {

    /**
     * Holds the forward queue: an empty TIMMessage is added to it just before ForwardChatActivity
     * is opened.
     */
    private val forwardManager: ForwardManager by lazy {
        ForwardManager.getInstance()
    }

    /**
     * Loaded from ShareManager on first access and kept for the fragment's life. Later changes are
     * made on this same object and saved with setShareData.
     */
    private val shareParams: ShareCommonData by lazy {
        ShareManager.getShareData()
    }

    override fun bindViewModel(viewModel: ShareVM) {
        // The three toast states show their string resource. DismissToastState shows the loading
        // indicator and IdleToastState hides it. A null value is ignored.
        viewModel.stateLiveData.observe(this, Observer { toast ->
            if (toast == null) return@Observer

            when (toast) {
                is SuccessToastState -> {
                    ToastUtils.showShort(toast.resId)
                    return@Observer
                }
                is FailToastState -> {
                    ToastUtils.showShort(toast.resId)
                    return@Observer
                }

                is ErrorToastState -> {
                    ToastUtils.showShort(toast.resId)
                    return@Observer
                }

                is DismissToastState -> {
                    showLoading()
                    return@Observer
                }

                is IdleToastState -> {
                    hideLoading()
                    return@Observer
                }

                is ShareVM.MiniProgramShareSuccess -> {
                    // The post path gets the current id appended as a postID query, e.g. post_root
                    // "pages/post" and id 42 give "pages/post?postID=42".
                    shareParams.weChat_miniProgram_match_root = toast.data.data.match_root
                    shareParams.weChat_miniProgram_match_url = toast.data.data.match_url
                    shareParams.weChat_miniProgram_post_root = toast.data.data.post_root + "?postID=" + shareParams.id
                    shareParams.weChat_miniProgram_post_url = toast.data.data.post_url
                    ShareManager.setShareData(shareParams)

                    // The new fields are saved first. The listener used here was set in
                    // onViewCreated by initPlatformListener.
                    ShareManager.shareToWechatMiniProgram(platformListener!!)
                    ShareManager.dismissDialog()
                }

                is ShareVM.SharePosterFailure -> {
                    ToastUtils.showLong(R.string.get_wechat_miniprogram_fail)
                }
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid is built before the listener exists, but onClick does nothing until
        // platformListener is set.
        initRecyclerView()
        initPlatformListener()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initRecyclerView() {

        val bundle = arguments

        // ShareViewPagerAdapter puts the page's channels under "bo"; the cast needs that argument
        // to be present.
        val dto = bundle?.getSerializable("bo") as OwohDto
        val rv = binding.recyclerView
        rv?.let {
            // Five columns: with ten channels per page from ShareViewPagerAdapter, a page has at
            // most two rows.
            it.layoutManager = GridLayoutManager(rv.context, 5, GridLayoutManager.VERTICAL, false)
            it.addItemDecoration(GroupAlbumGridDecoration(18, 5))
            it.adapter = ShareAdapter(dto.shareList, this)
            // 触发分享数据的懒加载
            val commonData = shareParams
        }
    }

    /**
     * Null until initPlatformListener runs, and onClick returns early while it is null.
     */
    private var platformListener: PlatformActionListener? = null

    private fun initPlatformListener() {
        // 初始化分享回调
        platformListener = ShareCallback()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.share_item_view -> {
                val shareChannel = v.tag as ShareChannels.ShareData
                val listener = platformListener ?: return

                // For share type 5 with shareNeedCallApiType above zero, a server call is
                // requested before sharing; sharePendingText narrows this to api type 1 with a
                // non-empty string.
                if (shareParams.shareType == 5 && shareParams.shareNeedCallApiType > 0) {
                    sharePendingText()
                }

                // 记录事件
                recordShare(shareChannel)

                // Every tap is counted above before this branch, even if the image download later
                // fails. OwOhPetFriend and the four international channels take the image step
                // only for shareType 4. The poster and link channels never take it, and every
                // other channel always does.
                when (shareChannel.shareTypeName) {

                    "OwOhPetFriend" -> {

                        // For type 4 the image is fetched first. dispatchShare then sends the
                        // compressed file path as shareUrl instead of the link.
                        if (shareParams.shareType == 4) {
                            context!!.shareViaContext(shareChannel, listener)
                            return
                        }

                        // Owoh 好友
                        forwardManager.addMessage(TIMMessage())
                        // The share details reach the forward screen only through these extras.
                        startActivity(Intent(context, ForwardChatActivity::class.java).apply {
                            putExtra("isFromShare", true)
                            putExtra("shareType", shareParams.shareType)
                            putExtra("shareUrl", shareParams.shareUrl)
                        })
                        // 弹框取消
                        ShareManager.dismissDialog()
                    }

                    "SHARE_POSTER" -> {
                        // Only type 0 opens the poster page, but the dialog is dismissed for every
                        // type.
                        if (shareParams.shareType == 0) {
                            val dto = OwohDto()
                            dto.ShareCommonData = shareParams
                            PageRouter.launchFragment(ShareMatchPosterFragment::class.java, dto)
                        }
                        ShareManager.dismissDialog()
                    }

                    "CopyLinks" -> {
                        ShareManager.copyShareLink(context!!)
                        ShareManager.dismissDialog()
                    }

                    Twitter.NAME,
                    WhatsApp.NAME,
                    Instagram.NAME,
                    Telegram.NAME
                    -> {
                        if (shareParams.shareType == 4) {
                            context!!.shareViaContext(shareChannel, listener)
                            return
                        }
                        ShareManager.shareToInternationalPlatform(context!!, shareChannel.shareTypeName)
                        ShareManager.dismissDialog()
                    }

                    else -> {
                        context!!.shareViaContext(shareChannel, listener)
                    }
                }
            }
        }
    }

    private fun Context.shareViaContext(shareChannel: ShareChannels.ShareData, listener: PlatformActionListener) {

        // Falls back to a fixed remote image when none is set, so the download below always has a
        // source.
        if (shareParams.image.isNullOrEmpty()) {
            shareParams.image = "https://images.example/62cfd3e6268051bbb6803fc07f54df59.png"
        }

        // The loading indicator stays up until the download callback hides it, on success or on
        // error.
        showLoading()

        ToastUtils.showLong(R.string.download_and_compress_the_photos_please_wait)
        ShareImageSaver().loadAndSaveImage(this, shareParams.image, object : CompressListener {
            override fun onSuccess(path: String) {
                hideLoading()
                // The compressed path is saved with setShareData before dispatchShare runs.
                shareParams.compressImagePath = path
                ShareManager.setShareData(shareParams)
                LogUtils.d("************* 分享 path = $path " + "\n" + " ************ 分享 compressImagePath = " + shareParams.compressImagePath)
                dispatchShare(shareChannel, listener)
            }

            // On failure nothing is shared and the dialog stays open.
            override fun onError(e: Throwable?) {
                hideLoading()
                ToastUtils.showLong(R.string.share_image_compression_fail)
            }
        }, 0)
    }

    /**
     * Runs only after the image has been compressed. Most branches call the channel's ShareManager
     * method and then close the dialog. WeChat type 0 only asks the ViewModel to load and leaves
     * the dialog open here, and a WeChat shareType other than 0, 1, 3, 4 or 5 does nothing.
     */
    private fun dispatchShare(shareChannel: ShareChannels.ShareData, listener: PlatformActionListener) {
        when (shareChannel.shareTypeName) {
            "OwOhPetFriend" -> {
                forwardManager.addMessage(TIMMessage())
                startActivity(Intent(context, ForwardChatActivity::class.java).apply {
                    putExtra("isFromShare", true)
                    putExtra("shareType", shareParams.shareType)
                    // Unlike the forward path in onClick, this sends the compressed image path
                    // under shareUrl.
                    putExtra("shareUrl", shareParams.compressImagePath)
                })
                ShareManager.dismissDialog()
            }

            QQ.NAME -> {
                // Share type 4 switches QQ to its image variant. Below, the same value picks the
                // text variants for WeChat and Moments and the image variants for Facebook and
                // Messenger.
                if (shareParams.shareType == 4) ShareManager.shareImageToQq(listener) else ShareManager.shareToQq(listener)
                ShareManager.dismissDialog()
            }

            QZone.NAME -> {
                ShareManager.shareToQzone(listener)
                ShareManager.dismissDialog()
            }

            Wechat.NAME -> {
                when (shareParams.shareType) {
                    0 -> {
                        viewModel.loadCircleShare()
                    }

                    3 -> {
                        ShareManager.shareToWechat(listener)
                        ShareManager.dismissDialog()
                    }

                    4 -> {
                        ShareManager.shareToWechatText(listener)
                        ShareManager.dismissDialog()
                    }

                    1, 5 -> {
                        if (shareParams.isShareMiniProgram){
                            // The event path carries the share id, e.g. id 7 gives
                            // "...activityDetails?eventID=7". It is saved before the mini-program
                            // share call.
                            shareParams.weChat_miniProgram_event_root = "pages/activityDetails/activityDetails?eventID=${shareParams.id}"
                            ShareManager.setShareData(shareParams)
                            // 分享小程序
                            ShareManager.shareToWechatMiniProgram(listener)
                            ShareManager.dismissDialog()
                        }else{
                            // 分享活动
                            ShareManager.shareToWechat(listener)
                            ShareManager.dismissDialog()
                        }
                    }
                }
            }

            WechatMoments.NAME -> {
                if (shareParams.shareType == 4) ShareManager.shareToWechatMomentsText(listener) else ShareManager.shareToWechatMoments(
                    listener
                )
                ShareManager.dismissDialog()
            }

            SinaWeibo.NAME -> {
                ShareManager.shareToSinaWeibo(listener)
                ShareManager.dismissDialog()
            }

            Facebook.NAME -> {
                if (shareParams.shareType != 4) ShareManager.shareToFacebook(listener) else ShareManager.shareImageToFacebook(
                    listener
                )

                ShareManager.dismissDialog()
            }

            FacebookMessenger.NAME -> {
                if (shareParams.shareType != 4) ShareManager.shareToFacebookMessenger(listener) else ShareManager.shareImageToFacebookMessenger(
                    listener
                )
                ShareManager.dismissDialog()
            }


            // Only reached for shareType 4, because onClick sends other types for these channels
            // straight to shareToInternationalPlatform.
            Twitter.NAME,
            WhatsApp.NAME,
            Instagram.NAME,
            Telegram.NAME
            -> {
                ShareManager.shareToInternationalPlatform(context!!, shareChannel.shareTypeName)
                ShareManager.dismissDialog()
            }
        }
    }

    private fun sharePendingText() {
        // Needs both api type 1 and a non-empty string; other api types do nothing here.
        if (shareParams.shareNeedCallApiType == 1 && shareParams.shareNeedCallApiStr.isNotEmpty()) {
            viewModel.loadDuibaShare(shareParams.shareNeedCallApiStr)
        }
    }

    private fun recordShare(shareChannel: ShareChannels.ShareData) {
        // Only types 0, 1 and 5 are tracked. Type 5 is tagged "DUIBA" when shareNeedCallApiType is
        // 1 and "H5" otherwise.
        when (shareParams.shareType) {
            0, 1 -> {
                StatsManager.trackPostShare(context!!, shareParams.id, getShareTypeName(shareChannel))
            }

            5 -> {
                StatsManager.trackH5Share(
                    context!!,
                    if (shareParams.shareNeedCallApiType == 1) "DUIBA" else "H5",
                    shareParams.shareUrl,
                    shareParams.id,
                    getShareTypeName(shareChannel)
                )
            }
        }
    }

    private fun getShareTypeName(shareChannel: ShareChannels.ShareData): String {
        // Channels not listed here, including all the international ones and WeChat Moments, give
        // an empty label.
        return when (shareChannel.shareTypeName) {
            Wechat.NAME -> {
                "wechat"
            }

            QQ.NAME -> {
                "qq"
            }

            QZone.NAME -> {
                "qqArea"
            }

            "CopyLinks" -> {
                "link"
            }

            "SHARE_POSTER" -> {
                "poster etc"
            }

            else -> ""
        }
    }

    /**
     * Success, cancel and error all just close the dialog. The call is posted to the UI thread so
     * it runs there whichever thread calls back.
     */
    class ShareCallback : PlatformActionListener {
        override fun onComplete(platform1: Platform, i: Int, hashMap: HashMap<String, Any>) {
            ThreadUtils.runOnUiThread(Runnable { ShareManager.dismissDialog() })
        }

        override fun onCancel(platform1: Platform, i: Int) {
            // 取消
            ThreadUtils.runOnUiThread(Runnable { ShareManager.dismissDialog() })
        }

        override fun onError(platform1: Platform, i: Int, throwable: Throwable) {
            ThreadUtils.runOnUiThread(Runnable { ShareManager.dismissDialog() })
        }
    }

    override fun getVariableId(): Int = 9

    override fun getLayoutRes(): Int = R.layout.dialog_share_list_fragment

    /**
     * Koin supplies the ShareVM lazily to the base class.
     */
    override fun createViewModelLazy(): Lazy<ShareVM> = viewModel<ShareVM>()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
