package com.calsatra.ui.basenew

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.RouteShareData
import com.calsatra.model.ShareCommonData
import com.calsatra.ui.WebActivity
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.EventDetailsFragment
import com.calsatra.ui.event.EventsFragment
import com.calsatra.ui.matching.PetMatchingFragment
import com.calsatra.ui.matching.chat.MatchChatListFragment
import com.calsatra.ui.post.article.PetsInfoFragment
import com.calsatra.ui.stickermaker.MakeStickerFragment
import com.calsatra.ui.topic.TopicSquareFragment
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.post.article.PostArticleFragment
import com.calsatra.ui.post.comment.PostImageDetailsFragment
import com.calsatra.ui.post.create.PublishFragment
import com.calsatra.ui.post.video.VideoDetailsFragment
import com.calsatra.ui.share.ShareManager
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.ui.web.ShopFragment
import com.calsatra.util.ServerConfig
import java.io.Serializable

/**
 * Holds no state of its own; the private action lambdas below are fixed launch recipes that
 * routeUrl reuses for routes without query data.
 */
object PageRouter {
    /**
     * CLEAR_TOP with SINGLE_TOP makes Android reuse an existing OwohFragmentActivity below the
     * top, delivering the intent to it instead of stacking a second instance; activities above it
     * are finished.
     */
    private val EventHomeAction = {
        PageRouter.startFragment(
            EventsFragment::class.java,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
    }
    private val WhatStickerAction = {
        PageRouter.startFragment(
            MakeStickerFragment::class.java,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }
    private val MatchingImAction = {
        PageRouter.startFragment(MatchChatListFragment::class.java)
    }
    private val ArticleHomeAction = {
        PageRouter.startFragment(PetsInfoFragment::class.java)
    }
    private val MatchingSuggestAction = {
        PageRouter.startFragment(
            PetMatchingFragment::class.java,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }
    private val MatchingAction = {
        PageRouter.startFragment(
            PetMatchingFragment::class.java,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }
    private val HashtagHomeAction: () -> Unit = {
        PageRouter.startFragment(TopicSquareFragment::class.java)
    }

    /**
     * The default context is evaluated on every call, so it is the activity on top at that moment;
     * callers from a Service or Application context should pass one explicitly.
     */
    @JvmStatic
    fun startFragment(
        fragment: Class<out Fragment>,
        dto: OwohDto = OwohDto(),
        flags: Int = 0,
        intentCallback: (Intent) -> Unit = {},
        context: Context? = ActivityUtils.getTopActivity()
    ) {
        // Only the class name travels, so the target fragment must be found by name on the
        // receiving side.
        startFragmentByName(fragment.name, dto, flags, intentCallback, context)
    }

    @JvmStatic
    fun startFragmentByName(
        fName: String,
        dto: OwohDto,
        flags: Int,
        intentCallback: (Intent) -> Unit,
        context: Context?
    ) {
        // With a null context the intent is still built, but the safe call at the end skips
        // startActivity, so the call does nothing.
        val intent = Intent(context, OwohFragmentActivity::class.java)
        // The callback runs first, so a non-zero flags argument replaces any flags it set, and a
        // "bo" extra it adds is overwritten by the dto.
        intentCallback(intent)
        // Mutates the caller's dto; reusing one OwohDto for two pages carries the second fragment
        // name in both.
        dto.fName = fName
        intent.putExtra("bo", dto)
        // Zero means "leave the intent's flags alone", which keeps whatever intentCallback set.
        if (flags != 0) {
            intent.flags = flags
        }
        context?.startActivity(intent)
    }

    /** Same as startFragment: opens [targetFragment] as a page of OwohFragmentActivity. */
    @JvmStatic
    fun launchFragment(targetFragment: Class<out Fragment>, dto: OwohDto = OwohDto(), flags: Int = 0) =
        startFragment(targetFragment, dto, flags)

    /** Same as startFragment. */
    @JvmStatic
    fun open(fragment: Class<out Fragment>, dto: OwohDto = OwohDto()) = startFragment(fragment, dto)

    /** Same as startFragment. */
    @JvmStatic
    fun startActivityDefault(fragment: Class<out Fragment>, dto: OwohDto = OwohDto()) = startFragment(fragment, dto)

    /** Same as startFragmentForResult; a null dto opens the page with an empty one. */
    @JvmStatic
    fun launchFragmentForResult(activity: Activity, fragment: Class<out Fragment>, dto: OwohDto? = null, requestCode: Int = 0) =
        startFragmentForResult(activity, fragment, dto ?: OwohDto(), requestCode)

    /** Same as startFragmentForResult. */
    @JvmStatic
    fun startForResult(activity: Activity, fragment: Class<out Fragment>, dto: OwohDto = OwohDto(), requestCode: Int = 0) =
        startFragmentForResult(activity, fragment, dto, requestCode)

    /** Same as startFragmentForResult. */
    @JvmStatic
    fun openForResult(activity: Activity, fragment: Class<out Fragment>, dto: OwohDto = OwohDto(), requestCode: Int = 0) =
        startFragmentForResult(activity, fragment, dto, requestCode)

    /** Same as startActivityForResult. */
    @JvmStatic
    fun launchActivityForResult(activity: Activity, cls: Class<out AppCompatActivity>, dto: OwohDto = OwohDto(), requestCode: Int = 0) =
        startActivityForResult(activity, cls, dto, null, requestCode)

    /** Same as routeUrl with no page of origin. */
    @JvmStatic
    fun routeUrlDefault(url: String?) = routeUrl(url)

    /** Same as routeUrl with no page of origin. */
    @JvmStatic
    fun openRoute(url: String?) = routeUrl(url)

    /**
     * Both the model and the bundle are optional. Bundle entries are added after the model, so a
     * "model" key in the bundle replaces the Serializable.
     */
    @JvmStatic
    fun startActivityWithModel(
        cls: Class<out AppCompatActivity>,
        model: Serializable? = null,
        bundle: Bundle? = null
    ) {
        // The intent's context comes from ActivityUtils, while the launch below uses
        // App.getInstance().topActivity; when that is null nothing is started.
        val context = ActivityUtils.getTopActivity()
        val intent = Intent(context, cls)
        model?.let { intent.putExtra("model", it) }
        bundle?.let { intent.putExtras(it) }
        App.getInstance().topActivity?.startActivity(intent)
    }

    @JvmStatic
    fun openEshopWebView() {
        val activity: Activity? = ActivityUtils.getTopActivity()
        val intent = Intent(activity, WebActivity::class.java)
        // A null token yields an empty token value rather than the text "null".
        val url = ServerConfig.mallUrl + "/?token=" + (AppProviders.getPrefs().userAccount.token ?: "")
        intent.apply {
            putExtra("url", url)
            putExtra("type", "eshop")
        }

        activity?.startActivity(intent)
        // Called right after startActivity, so the slide-up animation applies to this transition
        // only.
        activity?.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
    }

    fun isMallUrl(url: String): Boolean {
        val mall = Uri.parse("${ServerConfig.mallUrl}")
        // If the configured mall URL has no host, no link counts as a mall link.
        val mallHost = mall.host ?: return false
        val target = Uri.parse(url)
        return mallHost.equals(target.host, ignoreCase = true) &&
            mall.scheme.equals(target.scheme, ignoreCase = true)
    }

    /**
     * Same packing as startFragmentByName, but the result returns to the given activity's
     * onActivityResult under requestCode, which defaults to 0.
     */
    @JvmStatic
    fun startFragmentForResult(
        activity: Activity,
        fragment: Class<out Fragment>,
        dto: OwohDto = OwohDto(),
        requestCode: Int = 0,
        flags: Int = 0
    ) {
        val intent = Intent(activity, OwohFragmentActivity::class.java)
        dto.fName = fragment.name
        intent.putExtra("bo", dto)
        if (flags != 0) {
            intent.flags = flags
        }
        // Uses the platform Activity.startActivityForResult, so results arrive on the activity,
        // not on a calling fragment.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Unlike the fragment launchers, fName is not set here; the dto is passed as is. Bundle extras
     * added afterwards can replace the "bo" entry.
     */
    @JvmStatic
    fun startActivityForResult(
        activity: Activity,
        cls: Class<out AppCompatActivity>,
        dto: OwohDto = OwohDto(),
        bundle: Bundle? = null,
        requestCode: Int = 0
    ) {
        val intent = Intent(activity, cls)
        intent.putExtra("bo", dto)
        bundle?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun routeUrl(url: String?, pageFrom: String? = null, shareData: RouteShareData? = null) {
        // Null or empty links are ignored silently.
        if (url.isNullOrEmpty()) return

        val uri = Uri.parse(url)
        var route = url
        // owoh:// links with a query are matched by scheme and host only
        if (url.startsWith("owoh://") && url.contains("?")) route = "${uri.scheme}://${uri.host}"
        else if (url.startsWith("http") || url.startsWith("www")) route = "INT_BROWSER"

        Log.d("pageRouting", "pageRouting: $url")
        Log.d("pageRouting", "route: $route")

        when (route) {
            // matching
            "owoh://matching" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                MatchingAction()
            }
            "owoh://matching_suggest" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                MatchingSuggestAction()
            }
            // matching im
            "owoh://matching_im" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                MatchingImAction()
            }

            // sticker
            "owoh://whatsticker" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                WhatStickerAction()
            }

            // event
            "owoh://event_home" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                EventHomeAction()
            }
            "owoh://event_detail" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                // A missing id becomes an empty string, and the details page still opens with it.
                val id = uri.getQueryParameter("id") ?: ""
                Log.d("pageRouting", "id: $id")
                startFragment(EventDetailsFragment::class.java, OwohDto(eventBo = Event().apply {
                    this.id = id
                }))
            }

            // article
            "owoh://article_home" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                ArticleHomeAction()
            }
            "owoh://article_detail" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                val id = uri.getQueryParameter("id") ?: ""
                Log.d("pageRouting", "id: $id")
                startFragment(PostArticleFragment::class.java, OwohDto(id = id))
            }

            // hashtag
            "owoh://hashtag_home" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                HashtagHomeAction()
            }
            "owoh://hashtag" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                val name = uri.getQueryParameter("name") ?: ""
                val id = uri.getQueryParameter("id") ?: ""
                Log.d("pageRouting", "name: $name")
                startFragment(TopicDetailsTabFragment::class.java, OwohDto(id = id, hashTag = name))
            }

            // image
            "owoh://post_picture" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                val id = uri.getQueryParameter("id") ?: ""
                startFragment(PostImageDetailsFragment::class.java, OwohDto(id = id))
            }
            // video
            "owoh://post_video" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                val id = uri.getQueryParameter("id") ?: ""
                startFragment(VideoDetailsFragment::class.java, OwohDto(id = id))
            }

            // open eshop int'l
            "owoh://eshop_international" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                val intent = Intent(App.getInstance(), WebActivity::class.java)
                intent.apply {
                    val url = uri.getQueryParameter("url") ?: ""
                    val token = if (isMallUrl(url)) AppProviders.getPrefs().userAccount.token else null
                    putExtra("url", url.replace("{token}", token ?: ""))
                }
                ActivityUtils.getTopActivity().startActivity(intent)
            }

            // open eshop china
            "owoh://eshop_china" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                val url = uri.getQueryParameter("url") ?: ""
                // isChinaOnly is true exactly when a non-blank url parameter was given.
                startFragment(ShopFragment::class.java, OwohDto(url = url, isChinaOnly = url.isNotBlank()))
            }

            // duiba
            "owoh://duiba" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                val redirect = uri.getQueryParameter("redirect") ?: ""
                val eid = uri.getQueryParameter("id") ?: ""
                val share = uri.getQueryParameter("share") ?: ""
                val shareBy = uri.getQueryParameter("shareby") ?: ""
                val intent = Intent(App.getInstance(), WebActivity::class.java)
                intent.apply {
                    putExtra("url", redirect)
                    putExtra("pageFrom", "owoh://duiba")
                    putExtra("type", "eshop")
                    putExtra("eid", eid)
                    // Any non-empty share parameter, including share=0, sends 1; only an absent or
                    // empty one sends 0.
                    putExtra("share", if (share.isEmpty()) 0 else 1)
                    putExtra("shareby", shareBy)
                }
                ActivityUtils.getTopActivity().startActivity(intent)
            }

            "INT_BROWSER" -> {
                if (url.contains("share.owoh") && url.contains("/p/")) {
                    val id = url.substring(url.lastIndexOf('/') + 1).substringBefore('?')
                    val postType = uri.getQueryParameter("postType") ?: ""
                    if (id.isNotBlank()) {
                        // A postType other than article, image or video, or a blank id, leads to
                        // no navigation.
                        when (postType) {
                            "article" -> routeUrl("owoh://article_detail?id=$id")
                            "image" -> routeUrl("owoh://post_picture?id=$id")
                            "video" -> routeUrl("owoh://post_video?id=$id")
                        }
                    }
                } else if (url.contains("campaign.owohpet") && url.contains("activity")) {
                    // Campaign links route to the event details by their id query parameter;
                    // without an id nothing opens.
                    val id = uri.getQueryParameter("id") ?: ""
                    if (id.isNotBlank()) {
                        routeUrl("owoh://event_detail?id=$id")
                    }
                } else {
                    // Every other web link opens inside WebActivity; pageFrom may be null here.
                    val intent = Intent(App.getInstance(), WebActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("pageFrom", pageFrom)
                    ActivityUtils.getTopActivity().startActivity(intent)
                }
            }

            // create post
            "owoh://create-post" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                val hashtag = uri.getQueryParameter("hashtag") ?: ""
                startFragment(PublishFragment::class.java, OwohDto(hashTag = hashtag))
            }

            "owoh://browser" -> {
                // Hands the url to any installed app for ACTION_VIEW; if none can handle it, the
                // exception is only logged and nothing opens.
                val url = uri.getQueryParameter("url") ?: ""
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    ActivityUtils.getTopActivity().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.d("pageRouting", "no handler for: $url")
                }
            }

            "owoh://user_page" -> AppProviders.getPrefs().userAccount.checkLoginBeforeAction {
                val id = uri.getQueryParameter("id") ?: ""
                // isShowOther marks the page as someone else's whenever the requested id differs
                // from the logged-in account id.
                val myId = AppProviders.getPrefs().userAccount.accountId
                startFragment(
                    PersonalPageFragment::class.java,
                    OwohDto(userId = id, isShowOther = myId != id)
                )
            }

            // share
            "owoh://share" -> {
                val subject = uri.getQueryParameter("subject") ?: ""
                val description = uri.getQueryParameter("description") ?: ""
                val shareUrl = uri.getQueryParameter("url") ?: ""
                val shareImage = uri.getQueryParameter("shareImage") ?: ""

                Log.d("pageRouting", "subject: $subject, description: $description, URL: $shareUrl, shareImage: $shareImage")
                // Without shareData, the share uses type 1, call type 0 and an empty id string.
                Log.d("pageRouting", "shareNeedCallApiType: ${shareData?.isShare ?: 0}, shareNeedCallApiStr: ${shareData?.eId ?: ""}")

                // The share dialog opens without a login check, using only the query values and
                // shareData.
                ShareManager.showShareDialog(
                    ShareCommonData(
                        shareUrl = shareUrl,
                        title = subject,
                        image = shareImage,
                        postContent = description,
                        shareType = shareData?.shareType ?: 1,
                        shareNeedCallApiType = shareData?.isShare ?: 0,
                        shareNeedCallApiStr = shareData?.eId ?: ""
                    ),
                    ActivityUtils.getTopActivity(),
                )
            }
        }
    }
}

/** Same as PageRouter.startFragment. */
fun launchFragment(targetFragment: Class<out Fragment>, dto: OwohDto = OwohDto(), flags: Int = 0) =
    PageRouter.startFragment(targetFragment, dto, flags)
