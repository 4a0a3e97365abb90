/*
 * Builds share requests from one stored ShareCommonData and sends them to ShareSDK platforms, to
 * an Android send intent for four apps, or to the clipboard. A caller first stores the data,
 * either with setShareData or with showShareDialog, which also starts a permission request and
 * opens a ShareDialog only when ShareDialogListener.onGranted runs. Every share method then reads
 * that same stored value. Each ShareSDK method checks the fields its share needs; if one is empty
 * it shows a toast and returns. Otherwise it fills a fresh Platform.ShareParams, attaches the
 * caller's PlatformActionListener and calls share, so results come back only through that
 * listener.
 */
package com.calsatra.ui.share

import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.FileProvider
import cn.sharesdk.facebook.Facebook
import cn.sharesdk.facebookmessenger.FacebookMessenger
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.instagram.Instagram
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.telegram.Telegram
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.twitter.Twitter
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.sharesdk.whatsapp.WhatsApp
import com.blankj.utilcode.util.ToastUtils
import com.mob.MobSDK
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.ShareCommonData
import com.ralvotro.arch.binding.PermissionHelper
import java.io.File

/**
 * Holds a single object, so the stored data and dialog are shared by every caller, and the last
 * data stored is what all later share calls use.
 */
object ShareManager {
    private val TAG = "MobShareManager"

    /**
     * Set only in ShareDialogListener.onGranted, so it stays null until the first granted request.
     */
    private var dialog: ShareDialog? = null

    /**
     * Must be assigned through showShareDialog or setShareData before any share, copy or
     * getShareData call, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var shareData: ShareCommonData

    /**
     * Initialises MobSDK with the given context; the ShareSDK calls below run through that SDK.
     */
    fun init(context: Context){
        MobSDK.init(context)
    }

    fun showShareDialog(shareData: ShareCommonData ,context: Context){
        // Stored before the permission request because the dialog opens later in onGranted and
        // reads this value; a second call made before the grant replaces it.
        this.shareData = shareData
        // Nothing is shown here. The dialog appears only if the listener's onGranted runs, and a
        // denial leaves the data stored with no dialog.
        PermissionHelper.checkAndRequest(context, 2, ShareDialogListener(context))

    }

    fun dismissDialog() {
        // The safe call makes this a no-op when no dialog has been created yet.
        dialog?.cancel()
    }

    fun getShareData(): ShareCommonData {
        return shareData
    }

    fun setShareData(shareData: ShareCommonData) {
        this.shareData = shareData
    }
    /**
     * 分享至微信
     *
     */
    fun shareToWechat(platformActionListener: PlatformActionListener) {
        // A webpage share needs a link, so an empty shareUrl stops here with a toast and the
        // listener is never called.
        if(shareData.shareUrl.isEmpty()){
            ToastUtils.showShort(R.string.share_content_not_empty)
            return
        }
        val sp = Platform.ShareParams()
        // An empty title falls back to the app_name string, so a title of "" is sent as the app's
        // name. Title "Final" is sent as "Final".
        sp.setTitle(if(shareData.title.isEmpty()) AppProviders.getResourceProvider().getString(R.string.app_name) else shareData.title)//title
        sp.setText(shareData.postContent)//描述
        // A local compressed image wins over any URL. With no image path, a non-empty appLogo is
        // used, and only when both are empty does the fixed default image URL apply.
        if(shareData.compressImagePath.isNotEmpty())
        {
            sp.setImagePath(shareData.compressImagePath)
        }
        else{
            sp.setImageUrl(if(shareData.appLogo.isEmpty())"https://res.example/62cfd3e6268051bbb6803fc07f54df59.png" else shareData.appLogo)//设置缩略图
        }
        sp.setUrl(shareData.shareUrl)//链接
        sp.setShareType(Platform.SHARE_WEBPAGE)//分享类型：链接
        val data = sp.toMap()
        // Logs the whole parameter map, including title, text and link, at debug level.
        Log.d("ShareSDK", data.toString())
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        // The listener is attached before share so the callbacks for this share reach it.
        platform.platformActionListener = platformActionListener
        platform.share(sp)
    }

    /**
     * 分享至微信
     *
     */
    fun shareToWechatText(platformActionListener: PlatformActionListener) {
        // Unlike shareToWechat, this method does not check shareUrl and never sets a link; it
        // sends an image-type share built from title, text and image.
        val sp = Platform.ShareParams()
        sp.setTitle(if(shareData.title.isEmpty()) AppProviders.getResourceProvider().getString(R.string.app_name) else shareData.title)//title
        sp.setText(shareData.postContent)//描述
        if(shareData.compressImagePath.isNotEmpty())
        {
            sp.setImagePath(shareData.compressImagePath)
        }
        else{
            sp.setImageUrl(if(shareData.appLogo.isEmpty())"https://res.example/62cfd3e6268051bbb6803fc07f54df59.png" else shareData.appLogo)//设置缩略图
        }
        sp.setShareType(Platform.SHARE_IMAGE)
        val data = sp.toMap()
        Log.d("ShareSDK", data.toString())
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.platformActionListener = platformActionListener
        platform.share(sp)
    }

    fun shareToWechatMiniProgram(platformActionListener: PlatformActionListener) {
        val sp = Platform.ShareParams()
        sp.setTitle(if(shareData.title.isEmpty()) AppProviders.getResourceProvider().getString(R.string.app_name) else shareData.title)
        // An empty weChat_miniProgram_id falls back to the literal string written here.
        sp.setWxUserName(if(shareData.weChat_miniProgram_id.isEmpty()) "YOUR_WECHAT_MINI_PROGRAM_ID" else shareData.weChat_miniProgram_id) //【跳转微信小程序的原始ID】需要从小程序获取,每个小程序都有唯一的一个原始ID
        // 小程序页面路径按分享类型选取
        sp.setWxPath(
            when(shareData.shareType){
                // shareType selects the page path: 0 gives the post root, 1 the event root and 2
                // the match root. Any other value gives "", which the check before sending
                // rejects.
                0 -> shareData.weChat_miniProgram_post_root
                1 -> shareData.weChat_miniProgram_event_root
                2 -> shareData.weChat_miniProgram_match_root
                else -> ""
            }
            )
        // Uses the same 0, 1, 2 mapping for the link. Any other type gives "", which the next
        // check replaces.
        sp.setUrl(
            when(shareData.shareType){
                0 -> shareData.weChat_miniProgram_post_url
                1 -> shareData.weChat_miniProgram_event_url
                2 -> shareData.weChat_miniProgram_match_url
                else -> ""
            }
        )
        // A missing link for the chosen type is replaced with the fixed fallback URL, so the share
        // still carries a link.
        if(sp.url.isEmpty()){
            sp.setUrl("https://share.example/")
        }
        sp.setText(shareData.postContent)//描述
        if(shareData.compressImagePath.isNotEmpty())
        {
            sp.setImagePath(shareData.compressImagePath)
        }
        else{
            sp.setImageUrl(if(shareData.appLogo.isEmpty())"https://res.example/62cfd3e6268051bbb6803fc07f54df59.png" else shareData.appLogo)//设置缩略图
        }
        sp.shareType = Platform.SHARE_WXMINIPROGRAM
        // The mini program type comes from a string resource and is parsed with toInt, which
        // throws NumberFormatException if the resource is not a whole number.
        sp.wxMiniProgramType = AppProviders.getResourceProvider().getString(R.string.wxMiniProgramType).toInt()
        val data = sp.toMap()
        Log.d("ShareSDK", data.toString())
        // The empty-path check runs after the params are built and logged. It shows a long toast
        // and returns without calling share, so the listener gets no callback.
        if(sp.wxPath.isEmpty()) {
            ToastUtils.showLong("分享失败,小程序路径为空")
            return
        }
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.platformActionListener = platformActionListener
        platform.share(sp)
    }

    /**
     * 分享至微信朋友圈
     *
     */
    fun shareToWechatMoments(platformActionListener: PlatformActionListener) {
        // Same as shareToWechat, except that the params go to the WechatMoments platform.
        if(shareData.shareUrl.isEmpty()){
            ToastUtils.showShort(R.string.share_content_not_empty)
            return
        }
        val sp = Platform.ShareParams()
        sp.setTitle(if(shareData.title.isEmpty()) AppProviders.getResourceProvider().getString(R.string.app_name) else shareData.title)//title
        sp.setText(shareData.postContent)//描述
        if(shareData.compressImagePath.isNotEmpty())
        {
            sp.setImagePath(shareData.compressImagePath)
        }
        else{
            sp.setImageUrl(if(shareData.appLogo.isEmpty())"https://res.example/62cfd3e6268051bbb6803fc07f54df59.png" else shareData.appLogo)//设置缩略图
        }
        sp.setUrl(shareData.shareUrl)//链接
        sp.setShareType(Platform.SHARE_WEBPAGE)//分享类型：链接
        val data = sp.toMap()
        Log.d("ShareSDK", data.toString())
        val platform = ShareSDK.getPlatform(WechatMoments.NAME)
        platform.platformActionListener = platformActionListener
        platform.share(sp)
    }

    /**
     * 分享至微信朋友圈
     *
     */
    fun shareToWechatMomentsText(platformActionListener: PlatformActionListener) {
        // Sets the link even though the share type is image, and it performs no empty checks on
        // shareUrl or the image.
        val sp = Platform.ShareParams()
        sp.setTitle(if(shareData.title.isEmpty()) AppProviders.getResourceProvider().getString(R.string.app_name) else shareData.title)//title
        sp.setText(shareData.postContent)//描述
        if(shareData.compressImagePath.isNotEmpty())
        {
            sp.setImagePath(shareData.compressImagePath)
        }
        else{
            sp.setImageUrl(if(shareData.appLogo.isEmpty())"https://res.example/62cfd3e6268051bbb6803fc07f54df59.png" else shareData.appLogo)//设置缩略图
        }
        sp.setUrl(shareData.shareUrl)//链接
        sp.setShareType(Platform.SHARE_IMAGE)
        val data = sp.toMap()
        Log.d("ShareSDK", data.toString())
        val platform = ShareSDK.getPlatform(WechatMoments.NAME)
        platform.platformActionListener = platformActionListener
        platform.share(sp)
    }

    /**
     * 分享至QQ
     *
     */
    fun shareToQq(platformActionListener: PlatformActionListener) {
        // The link check wraps the whole body here, rather than returning early; an empty shareUrl
        // only shows the toast.
        if(shareData.shareUrl.isNotEmpty()){
            val sp = Platform.ShareParams()
            sp.setTitle(if(shareData.title.isEmpty()) AppProviders.getResourceProvider().getString(R.string.app_name) else shareData.title)//title
            // QQ takes the link as the title URL instead of setUrl.
            sp.setTitleUrl(shareData.shareUrl)//标题链接
            sp.setText(shareData.postContent)//描述
            if(shareData.compressImagePath.isNotEmpty())
            {
                sp.setImagePath(shareData.compressImagePath)
            }
            else{
                sp.setImageUrl(if(shareData.appLogo.isEmpty())"https://res.example/62cfd3e6268051bbb6803fc07f54df59.png" else shareData.appLogo)//设置缩略图
            }
            // The share type is given as the literal 14, the same value shareToFacebookMessenger
            // uses.
            sp.setShareType(14)
            val data = sp.toMap()
            Log.d("ShareSDK", data.toString())
            val platform = ShareSDK.getPlatform(QQ.NAME)
            platform.platformActionListener = platformActionListener
            platform.share(sp)
        }
        else {
            ToastUtils.showShort(R.string.share_content_not_empty)
        }
    }

    /**
     * 分享图片至QQ
     *
     */
    fun shareImageToQq(platformActionListener: PlatformActionListener) {
        // Sends only the local image, with no title or text, so the image path is the one required
        // field.
        if(shareData.compressImagePath.isEmpty()){
            ToastUtils.showShort(R.string.share_image_not_empty)
            return
        }
        val sp = Platform.ShareParams()
        sp.setImagePath(shareData.compressImagePath)
        sp.shareType = Platform.SHARE_IMAGE
        val platform = ShareSDK.getPlatform( QQ.NAME )
        platform.platformActionListener = platformActionListener
        // 执行图文分享
        platform.share(sp)
    }

    /**
     * 分享至QQ空间
     *
     */
    fun shareToQzone(platformActionListener: PlatformActionListener) {
        // shareType 4 is handled as an image share and needs a compressed image path. Every other
        // type needs a link, so each case is rejected with its own toast.
        if(shareData.shareType == 4){
            if(shareData.compressImagePath.isEmpty()){
                ToastUtils.showShort(R.string.share_image_not_empty)
                return
            }
        }
        else{
            if(shareData.shareUrl.isEmpty()){
                ToastUtils.showShort(R.string.share_content_not_empty)
                return
            }
        }
        val sp = Platform.ShareParams()
        sp.setTitle(if(shareData.title.isEmpty()) AppProviders.getResourceProvider().getString(R.string.app_name) else shareData.title)//title
        sp.setTitleUrl(shareData.shareUrl)//标题链接
        sp.setText(shareData.postContent)//描述
        // The site name reuses the same title-or-app-name fallback, and the site link reuses
        // shareUrl.
        sp.setSite(if(shareData.title.isEmpty()) AppProviders.getResourceProvider().getString(R.string.app_name) else shareData.title) //站点
        sp.setSiteUrl(shareData.shareUrl) //站点链接
        if(shareData.compressImagePath.isNotEmpty())
        {
            sp.setImagePath(shareData.compressImagePath)
        }
        else{
            sp.setImageUrl(if(shareData.appLogo.isEmpty())"https://res.example/62cfd3e6268051bbb6803fc07f54df59.png" else shareData.appLogo)//设置缩略图
        }
        sp.setShareType(Platform.SHARE_IMAGE)
        val data = sp.toMap()
        Log.d("ShareSDK", data.toString())
        val platform = ShareSDK.getPlatform(QZone.NAME)
        platform.platformActionListener = platformActionListener
        platform.share(sp)
    }

    /**
     * 分享至新浪微博
     *
     */
    fun shareToSinaWeibo(platformActionListener: PlatformActionListener) {
        // Applies the same validation as shareToQzone: type 4 needs an image, and all others need
        // a link.
        if(shareData.shareType == 4){
            if(shareData.compressImagePath.isEmpty()){
                ToastUtils.showShort(R.string.share_image_not_empty)
                return
            }
        }
        else{
            if(shareData.shareUrl.isEmpty()){
                ToastUtils.showShort(R.string.share_content_not_empty)
                return
            }
        }
        val sp = Platform.ShareParams()
        sp.setText(shareData.title + shareData.shareUrl)
        if(shareData.compressImagePath.isNotEmpty())
        {
            sp.setImagePath(shareData.compressImagePath)
        }
        else{
            sp.setImageUrl(if(shareData.appLogo.isEmpty())"https://res.example/62cfd3e6268051bbb6803fc07f54df59.png" else shareData.appLogo)//设置缩略图
        }
        sp.setShareType(Platform.SHARE_IMAGE)
        val platform = ShareSDK.getPlatform(SinaWeibo.NAME)
        platform.platformActionListener = platformActionListener
        platform.share(sp)
    }

    /**
     * 分享至FaceBook
     *
     */
    fun shareToFacebook(platformActionListener: PlatformActionListener) {
        if(shareData.shareUrl.isEmpty()){
            ToastUtils.showShort(R.string.share_content_not_empty)
            return
        }
        val sp = Platform.ShareParams()
        // The quote is built from the title, or from the app name when the title is empty, with
        // the link appended directly.
        sp.setQuote(if(shareData.title.isEmpty()) (AppProviders.getResourceProvider().getString(R.string.app_name) + shareData.shareUrl) else (shareData.title + shareData.shareUrl) ) //分享链接的描述
        sp.setUrl(shareData.shareUrl) //分享的url地址
        sp.setShareType(Platform.SHARE_WEBPAGE) //分享类型：链接
        val platform = ShareSDK.getPlatform(Facebook.NAME)
        platform.setPlatformActionListener(platformActionListener)
        platform.share(sp)
    }

    /**
     * 分享图片至FaceBook
     *
     */
    fun shareImageToFacebook(platformActionListener: PlatformActionListener) {
        if(shareData.compressImagePath.isEmpty()){
            ToastUtils.showShort(R.string.share_image_not_empty)
            return
        }
        val sp = Platform.ShareParams()
        // With an image share, the only text attached is the app name, set as the hashtag.
        sp.setHashtag(AppProviders.getResourceProvider().getString(R.string.app_name))
        sp.setShareType(Platform.SHARE_IMAGE)
        sp.imagePath = shareData.compressImagePath
        val platform = ShareSDK.getPlatform( Facebook.NAME )
        platform.setPlatformActionListener(platformActionListener)
        // 执行图文分享
        platform.share(sp)
    }

    /**
     * 分享至FaceBook Messenger
     *
     */
    fun shareToFacebookMessenger(platformActionListener: PlatformActionListener) {
        if(shareData.shareUrl.isEmpty()){
            ToastUtils.showShort(R.string.share_content_not_empty)
            return
        }
        val sp = Platform.ShareParams()
        sp.setText(shareData.postContent)
        // The title is passed as is here, without the app-name fallback the other methods use.
        sp.title = shareData.title
        if(shareData.compressImagePath.isNotEmpty())
        {
            sp.setImagePath(shareData.compressImagePath)
        }
        else{
            sp.setImageUrl(if(shareData.appLogo.isEmpty())"https://res.example/62cfd3e6268051bbb6803fc07f54df59.png" else shareData.appLogo)//设置缩略图
        }
        sp.url = shareData.shareUrl
        sp.shareType = 14
        val platform = ShareSDK.getPlatform( FacebookMessenger.NAME )
        platform.setPlatformActionListener(platformActionListener)
        // 执行图文分享
        platform.share(sp)
    }

    /**
     * 分享图片至 Messenger
     *
     */
    fun shareImageToFacebookMessenger(platformActionListener: PlatformActionListener) {
        // Sends the local image alone; no text or link is attached.
        if(shareData.compressImagePath.isEmpty()){
            ToastUtils.showShort(R.string.share_image_not_empty)
            return
        }
        val sp = Platform.ShareParams()
        sp.imagePath = shareData.compressImagePath
        sp.shareType = Platform.SHARE_IMAGE
        val platform = ShareSDK.getPlatform( FacebookMessenger.NAME )
        platform.setPlatformActionListener(platformActionListener)
        // 执行图文分享
        platform.share(sp)
    }

    /**
     * 分享至其他国际版应用
     *
     */
    fun shareToInternationalPlatform(context: Context, shareName:String) {
        // Applies the same type 4 image check and link check as the QQ Zone and Weibo shares,
        // before any intent is built.
        if(shareData.shareType == 4){
            if(shareData.compressImagePath.isEmpty()){
                ToastUtils.showShort(R.string.share_image_not_empty)
                return
            }
        }
        else{
            if(shareData.shareUrl.isEmpty()){
                ToastUtils.showShort(R.string.share_content_not_empty)
                return
            }
        }
        // Maps the ShareSDK platform name to the app package that the intent is aimed at. Any
        // other name yields an empty package name.
        var packageName = when(shareName){
            Twitter.NAME -> "com.twitter.android"
            WhatsApp.NAME -> "com.whatsapp"
            Instagram.NAME -> "com.instagram.android"
            Telegram.NAME -> "org.telegram.messenger"
            else -> ""
        }
        // A missing app produces the "not installed" toast prefixed with shareName, and no intent
        // is sent.
        if(isPackageInstalled(context,packageName)){
            try {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.setPackage(packageName)
                // Non-image types send only shareUrl as plain text. Type 4 sends the compressed
                // file as a content URI from FileProvider, whose authority is the app's package
                // name plus ".provider"; that authority must match a provider declared for the
                // app, and getUriForFile throws IllegalArgumentException for a file outside its
                // configured paths.
                if(shareData.shareType != 4){
                    //如果是纯文本
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareData.shareUrl)
                }
                else{
                    //如果是图片
                    sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".provider", File(shareData.compressImagePath)))
                    sendIntent.type = "image/*"
                }
                // If the target app has no activity for this send, ActivityNotFoundException is
                // caught. It is logged and shown with the same toast as an uninstalled app.
                context.startActivity(sendIntent)
            } catch (anf: ActivityNotFoundException) {
                Log.d(TAG, "[internationalPlatformShare] ActivityNotFoundException")
                ToastUtils.showShort( shareName + " " + AppProviders.getResourceProvider().getString(R.string.share_have_not_been_installed))
            }
        }
        else{
            ToastUtils.showShort( shareName + " " + AppProviders.getResourceProvider().getString(R.string.share_have_not_been_installed))
        }
    }

    /**
     * Returns true when the package manager finds the package, and false when getPackageInfo
     * throws NameNotFoundException.
     */
    private fun isPackageInstalled(context: Context,packageName:String):Boolean {
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(packageName, 1)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 复制链接
     *
     */
    fun copyShareLink(context: Context) {
        // Copies only shareUrl to the clipboard, replacing what was there, and then shows a
        // success toast.
        val cmb: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.text = shareData.shareUrl
        ToastUtils.showShort( R.string.share_copy_link_success )
    }


   /**
    * Declared inside the object, so it can assign the object's dialog field directly. It holds the
    * context that showShareDialog passed, for use when the dialog opens.
    */
   class ShareDialogListener(private val context: Context): PermissionHelper.PermissionListener{
        /**
         * Only calls the interface's default behaviour, so a denial opens no dialog and leaves the
         * stored share data in place.
         */
        override fun onDenied() {
            super.onDenied()
        }
        override fun onGranted() {
            super.onGranted()
            // The dialog returned by resetPosition is kept so dismissDialog can cancel it later.
            // It is then shown with the context given to showShareDialog.
            dialog = ShareDialog().resetPosition()
            dialog?.showDialog(context)
        }
    }
}
