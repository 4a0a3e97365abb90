/*
 * Builds the list of share targets a share panel offers, picking one of six fixed channel sets
 * from the stored region and the current share type. Each set is three parallel lists (icon
 * resource, channel type name, label), and buildShareList zips them by index into ShareData items.
 * All labels are resolved through AppProviders.resourceProvider when the object is first
 * initialized, not on each call. Type names are either ShareSDK platform NAME constants or plain
 * strings such as "OwOhPetFriend", "SHARE_POSTER" and "CopyLinks".
 */
package com.calsatra.ui.share

import com.calsatra.AppProviders
import com.calsatra.R

import cn.sharesdk.facebook.Facebook
import cn.sharesdk.facebookmessenger.FacebookMessenger
import cn.sharesdk.instagram.Instagram
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.telegram.Telegram
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.twitter.Twitter
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.sharesdk.whatsapp.WhatsApp

import java.io.Serializable

/**
 * @ desc: 各分享方式UI数据
 */
object ShareChannels {

    /**
     * Post set: these three lists must keep the same length and order, because buildShareList
     * reads types and images at each label's index; a shorter types or images list would throw
     * IndexOutOfBoundsException. This is the only set with the "SHARE_POSTER" entry.
     */
    private val postImages: ArrayList<Int> = arrayListOf(R.mipmap.share_wechat, R.mipmap.share_friends, R.mipmap.share_qq, R.mipmap.share_qzone, R.mipmap.share_weibo, R.mipmap.share_owoh, R.mipmap.share_poster, R.mipmap.share_interlinkage)
    private val postTypes: ArrayList<String> = arrayListOf(Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME, "OwOhPetFriend", "SHARE_POSTER", "CopyLinks")
    private val postLabels: ArrayList<String> = arrayListOf(AppProviders.resourceProvider.getString(R.string.share_wechat), AppProviders.resourceProvider.getString(R.string.share_wechatmoments), AppProviders.resourceProvider.getString(R.string.share_qq), AppProviders.resourceProvider.getString(R.string.share_qzone), AppProviders.resourceProvider.getString(R.string.share_sinaweibo), AppProviders.resourceProvider.getString(R.string.share_owohpetfriend), AppProviders.resourceProvider.getString(R.string.share_generateposters), AppProviders.resourceProvider.getString(R.string.share_copylinks))

    /**
     * Activity set, used for share types 1 and 5: the post set without the poster entry, giving 7
     * items.
     */
    private val activityImages: ArrayList<Int> = arrayListOf(R.mipmap.share_wechat, R.mipmap.share_friends, R.mipmap.share_qq, R.mipmap.share_qzone, R.mipmap.share_weibo, R.mipmap.share_owoh,R.mipmap.share_interlinkage)
    private val activityTypes: ArrayList<String> = arrayListOf(Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME, "OwOhPetFriend", "CopyLinks")
    private val activityLabels: ArrayList<String> = arrayListOf(AppProviders.resourceProvider.getString(R.string.share_wechat), AppProviders.resourceProvider.getString(R.string.share_wechatmoments), AppProviders.resourceProvider.getString(R.string.share_qq), AppProviders.resourceProvider.getString(R.string.share_qzone), AppProviders.resourceProvider.getString(R.string.share_sinaweibo), AppProviders.resourceProvider.getString(R.string.share_owohpetfriend), AppProviders.resourceProvider.getString(R.string.share_copylinks))

    /**
     * Personal set, used for share type 3; same entries and order as the activity set.
     */
    private val personalImages: ArrayList<Int> = arrayListOf(R.mipmap.share_wechat, R.mipmap.share_friends, R.mipmap.share_qq, R.mipmap.share_qzone, R.mipmap.share_weibo, R.mipmap.share_owoh,R.mipmap.share_interlinkage)
    private val personalTypes: ArrayList<String> = arrayListOf(Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME, "OwOhPetFriend", "CopyLinks")
    private val personalLabels: ArrayList<String> = arrayListOf(AppProviders.resourceProvider.getString(R.string.share_wechat), AppProviders.resourceProvider.getString(R.string.share_wechatmoments), AppProviders.resourceProvider.getString(R.string.share_qq), AppProviders.resourceProvider.getString(R.string.share_qzone), AppProviders.resourceProvider.getString(R.string.share_sinaweibo), AppProviders.resourceProvider.getString(R.string.share_owohpetfriend), AppProviders.resourceProvider.getString(R.string.share_copylinks))

    /**
     * Browse set, used for share type 4 in the china region: the six social channels with no
     * copy-link or poster entry.
     */
    private val browseImages: ArrayList<Int> = arrayListOf(R.mipmap.share_wechat, R.mipmap.share_friends, R.mipmap.share_qq, R.mipmap.share_qzone, R.mipmap.share_weibo, R.mipmap.share_owoh)
    private val browseTypes: ArrayList<String> = arrayListOf(Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME, "OwOhPetFriend")
    private val browseLabels: ArrayList<String> = arrayListOf(AppProviders.resourceProvider.getString(R.string.share_wechat), AppProviders.resourceProvider.getString(R.string.share_wechatmoments), AppProviders.resourceProvider.getString(R.string.share_qq), AppProviders.resourceProvider.getString(R.string.share_qzone), AppProviders.resourceProvider.getString(R.string.share_sinaweibo), AppProviders.resourceProvider.getString(R.string.share_owohpetfriend))

    /**
     * International browse set, used for share type 4 outside the china region.
     */
    private val internationalBrowseImages: ArrayList<Int> = arrayListOf(R.mipmap.share_facebook, R.mipmap.share_instagram, R.mipmap.share_whatsapp, R.mipmap.share_telegram, R.mipmap.share_messager, R.mipmap.share_twitter)
    private val internationalBrowseTypes: ArrayList<String> = arrayListOf(Facebook.NAME, Instagram.NAME, WhatsApp.NAME, Telegram.NAME, FacebookMessenger.NAME,Twitter.NAME)
    private val internationalBrowseLabels: ArrayList<String> = arrayListOf(AppProviders.resourceProvider.getString(R.string.share_facebook), AppProviders.resourceProvider.getString(R.string.share_instagram), AppProviders.resourceProvider.getString(R.string.share_whatsapp), AppProviders.resourceProvider.getString(R.string.share_telegram), AppProviders.resourceProvider.getString(R.string.share_messenger), AppProviders.resourceProvider.getString(R.string.share_twitter))


    /**
     * International default set, used outside the china region for every share type except 4; it
     * also includes WeChat, "OwOhPetFriend" and "CopyLinks".
     */
    private val internationalImages: ArrayList<Int> = arrayListOf(R.mipmap.share_facebook, R.mipmap.share_instagram, R.mipmap.share_whatsapp, R.mipmap.share_wechat,R.mipmap.share_telegram, R.mipmap.share_messager, R.mipmap.share_twitter, R.mipmap.share_owoh, R.mipmap.share_interlinkage)
    private val internationalTypes: ArrayList<String> = arrayListOf(Facebook.NAME, Instagram.NAME, WhatsApp.NAME,Wechat.NAME, Telegram.NAME, FacebookMessenger.NAME, Twitter.NAME, "OwOhPetFriend", "CopyLinks")
    private val internationalLabels: ArrayList<String> = arrayListOf(AppProviders.resourceProvider.getString(R.string.share_facebook), AppProviders.resourceProvider.getString(R.string.share_instagram),AppProviders.resourceProvider.getString(R.string.share_whatsapp),AppProviders.resourceProvider.getString(R.string.share_wechat), AppProviders.resourceProvider.getString(R.string.share_telegram), AppProviders.resourceProvider.getString(R.string.share_messenger), AppProviders.resourceProvider.getString(R.string.share_twitter), AppProviders.resourceProvider.getString(R.string.share_owohpetfriend), AppProviders.resourceProvider.getString(R.string.share_copylinks))


    /**
     * Returns a new list on each call, so callers may change it without affecting these sets.
     */
    fun buildShareList(): List<ShareData> {
        val postList = ArrayList<ShareData>()
        // The region check is an exact, case-sensitive match on "china"; any other value,
        // including an empty one, takes the international branch.
        if (AppProviders.prefs.getRegion() == "china") {
            // No else branch, so a share type not listed here, such as 2, returns an empty list in
            // the china region.
            when (ShareManager.getShareData().shareType) {
                0 ->
                    postLabels.forEachIndexed { index, labelName ->
                    postList.add(ShareData(postTypes[index], labelName, postImages[index]))
                }
                // Example: type 1 yields 7 items, the first being ShareData(Wechat.NAME, the
                // share_wechat label, R.mipmap.share_wechat).
                1, 5 ->
                    activityLabels.forEachIndexed { index, labelName ->
                    postList.add(ShareData(activityTypes[index], labelName, activityImages[index]))
                }
                // Type 3 yields the same 7 items as types 1 and 5.
                3 ->
                    personalLabels.forEachIndexed { index, labelName ->
                    postList.add(ShareData(personalTypes[index], labelName, personalImages[index]))
                }
                // Type 4 yields 6 items and offers no link copy.
                4 ->
                    browseLabels.forEachIndexed { index, labelName ->
                    postList.add(ShareData(browseTypes[index], labelName, browseImages[index]))
                }
            }
        } else {
            // Outside the china region only type 4 is told apart; every other value, including
            // unknown ones, gets the full international set.
            if (ShareManager.getShareData().shareType == 4){
                internationalBrowseLabels.forEachIndexed { index, labelName ->
                    postList.add(ShareData(internationalBrowseTypes[index], labelName, internationalBrowseImages[index]))
                }
            }else{
                // Yields 9 items, starting with Facebook and ending with "CopyLinks".
                internationalLabels.forEachIndexed { index, labelName ->
                    postList.add(ShareData(internationalTypes[index], labelName, internationalImages[index]))
                }
            }

        }
        // Item order follows the list order above.
        return postList
    }

    /**
     * Serializable, so a list of these can be put into an Intent or Bundle; shareTypeName is the
     * channel key, shareName the shown label, drawable the icon resource id.
     */
    data class ShareData(val shareTypeName: String, val shareName: String, val drawable: Int) : Serializable

}
