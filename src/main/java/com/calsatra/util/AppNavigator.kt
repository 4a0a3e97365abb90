/*
 * Opens screens and system actions from anywhere in the app. Most routes call
 * PageRouter.startFragment with an OwohDto that carries the arguments. Opening one's own profile,
 * publishing and chatting run inside the account's checkLoginBeforeAction, so their navigation
 * happens only through that login check. Chat rooms take their id from the stored region, and
 * sharing and external links use plain Android intents.
 */
package com.calsatra.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.PostData
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.FasterHomeFragment
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.home.personal.pet.PetsFragment
import com.calsatra.ui.post.article.PostArticleFragment
import com.calsatra.ui.post.comment.PostImageDetailsFragment
import com.calsatra.ui.post.create.PublishFragment
import com.calsatra.ui.post.video.VideoDetailsFragment
import com.ralvotro.arch.App
import com.ralvotro.arch.binding.view.setSafeOnClickListener

object AppNavigator {

    /**
     * Only registers the click handler. The routing is decided at click time, so the account
     * identity and pet ownership are read on each click, not when the view is bound.
     */
    fun bindProfileClick(clickView: View, uid: String?, pid: String? = null, postID: String = "") {
        clickView.setSafeOnClickListener {
            // A non-blank pid takes priority: the click opens the pet page even when uid is also
            // set.
            if (pid.isNullOrBlank()) {
                // Any uid that differs from the logged-in identity opens the other-user view
                // without a login check, and that includes a null uid when an identity exists.
                if (uid != AppProviders.getPrefs().getUserAccount().getIdentity()) {//点击别人的头像
                    println("***********************看他人")
                    PageRouter.startFragment(PersonalPageFragment::class.java, OwohDto(userId = uid, isShowOther = true))
                } else {
                    println("***********************看自己")
                    // Of the three branches, only viewing one's own page is gated by the login
                    // check.
                    AppProviders.getPrefs().getUserAccount().checkLoginBeforeAction {
                        PageRouter.startFragment(PersonalPageFragment::class.java, OwohDto(userId = uid, isShowOther = false))
                    }
                }
            } else {
                println("***********************看宠物")
                PageRouter.startFragment(
                    PetsFragment::class.java,
                    OwohDto().apply {
                        petId = pid
                        // isShowOther is false only for the current user's own pets.
                        isShowOther = !AppProviders.getPrefs().currentUser.hasPet(pid)
                    }
                )
            }
        }

    }

    /**
     * With clearTask, CLEAR_TOP and NEW_TASK are added through the intent callback, so activities
     * above an existing home instance are dropped. Without it, the intent is left as PageRouter
     * builds it.
     */
    fun openHome(clearTask: Boolean = false, context: Context = App.context) {
        PageRouter.startFragment(
            FasterHomeFragment::class.java,
            intentCallback = { intent ->
                if (clearTask) {
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }
            },
            context = context
        )
    }
    /**
     * 跳转到帖子详情（自动判断类型：视频或文章或图文）
     */
    fun openPostDetail(context: Context, postData: PostData,intent: String? =null) {
        // 判断帖子类型
        when {
            // This is checked first, so a post whose first media item is a video opens video
            // details even when its type is "article". A post with no images falls through to the
            // type check.
            postData.images?.firstOrNull()?.mediaType == "video"-> {
                PageRouter.startFragment(
                    VideoDetailsFragment::class.java,
                    OwohDto().apply {
                        this.postData = postData
                        id = postData.id
                        userId = postData.userId
                        // A missing pet id is passed as an empty string, not null.
                        petId = postData.petId ?: ""
                        modeType = 2  // 视频详情模式
                        pageFrom = "OTHER"
                    }
                )
            }
            // Only the id is passed here, while the other two branches pass the whole post.
            postData.type == "article" -> {
                PageRouter.startFragment(
                    PostArticleFragment::class.java,
                    OwohDto(
                        id = postData.id
                    )
                )
            }
            else -> {
                // 图片帖子详情
                PageRouter.startFragment(
                    PostImageDetailsFragment::class.java,
                    OwohDto(
                        postData = postData
                    )
                )
            }
        }
    }

    fun openPublish(context: Context, topic: String) {
        AppProviders.getPrefs().getUserAccount().checkLoginBeforeAction {
            PageRouter.startFragment(PublishFragment::class.java)
        }
    }


    fun shareText(context: Context, subject: String,description: String,share_url:String ) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            // Subject, description and URL are joined by newlines, so "A", "B" and "u" give
            // "A\nB\nu".
            putExtra(Intent.EXTRA_TEXT,subject+"\n"+description+"\n"+share_url)
            type = "text/plain"
        }
        // The chooser shows the app picker each time, even if the user has a default share target.
        val shareIntent = Intent.createChooser(sendIntent, "Share with")
        context.startActivity(shareIntent)
    }

    /**
     * 打开聊天
     */
    fun openChat(context: Context) {
        AppProviders.getPrefs().getUserAccount().checkLoginBeforeAction{
            // The room id is the region code: region "china" gives "3", and any other region gives
            // "1".
            val room = RoomBo(
                roomId = getRegionCode(),
                head = "https://cdn.example/6ae25fdcd6863b945d2d20d99e4d74ee.jpeg",
                name = context.getString(R.string.owohhelper_item),
                isGroup = false
            )
            val intent = Intent(context, ChatFragment::class.java).apply {
                // The room is sent as a JSON string under the key "bo", and the receiving screen
                // must read and parse that same key.
                putExtra("bo", com.blankj.utilcode.util.GsonUtils.toJson(room))
            }
            context.startActivity(intent)
        }
    }


    fun openExternalUrl(context: Context, url: String) {
        try {
            // Any exception from starting the view intent, such as no app handling the URI, leads
            // to the dialog.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            // The dialog's positive button opens a fixed fallback page with a second view intent.
            AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.alipay_not_found))
                .setPositiveButton(context.getString(R.string.common_ok)) { _, _ ->
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://d.alipay.com")))
                }
                .setNegativeButton(context.getString(R.string.common_cancel), null)
                .show()
        }
    }


    fun getRegionCode(): String {
        // Only the exact string "china" maps to "3", and everything else maps to "1".
        val regionCode = when (AppProviders.getPrefs().getRegion()) {
            "china" -> "3"
            else -> "1"
        }
        return regionCode
    }

    /**
     * Gives the same mapping as getRegionCode.
     */
    fun getRegionCodeOrDefault(): String {
        val region = AppProviders.getPrefs().getRegion()
        // 默认 "1"（海外）
        return if (region == "china") "3" else "1"
    }
}

// AppNavigator.bindProfileClick in the forms the screens call it: on the view, or as a plain function.
fun View.bindProfileClick(uid: String?, pid: String? = null, postId: String = "") =
    AppNavigator.bindProfileClick(this, uid, pid, postId)

/**
 * Without a distinct JVM name, this function and the View extension above would have the same JVM
 * signature, because an extension's receiver becomes its first parameter.
 */
@JvmName("bindProfileClickOn")
fun bindProfileClick(clickView: View, uid: String?, pid: String? = null, postId: String = "") =
    AppNavigator.bindProfileClick(clickView, uid, pid, postId)
