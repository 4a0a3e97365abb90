/*
 * Shows one article post: its HTML body in a WebView, plus title, author, read count and a comment
 * and like panel. The post arrives from PostVM as a PostWithArticleResult state, which stores it
 * in currentArticle and calls bindArticle; currentArticle then backs every click handler. Sharing
 * a private post goes through a dialog that asks PostVM to make it public, and the later
 * visibility result triggers the share. After each page load a script wires image taps to the
 * JavaScript bridge registered as "imagelistener", and ListParams events from EventBus adjust the
 * shown comment total.
 */
package com.calsatra.ui.post.article

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyListResult
import com.calsatra.databinding.FragmentPostArticleBinding
import com.calsatra.databinding.ViewCommentLayoutEtBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.PostVM.ListParams
import com.calsatra.di.vm.PostVM.OnPostLikeClick
import com.calsatra.di.vm.PostVM.PostWithArticleResult
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.PostData
import com.calsatra.response.PostVisibilityResponse
import com.calsatra.owohim.event.MomentModel
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.post.video.VideoCommentFragment
import com.calsatra.util.CommentInputPopup
import com.calsatra.util.StatsManager
import com.calsatra.util.extension.setSafeOnClickListener
import com.calsatra.util.ImageBindingAdapters
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jsoup.Jsoup
import org.jsoup.safety.Safelist
import org.jsoup.select.Elements
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostArticleFragment : OwohFragment<FragmentPostArticleBinding, PostVM>() {

    companion object {

    }

    /**
     * Last post bound to the views; null until PostVM delivers one, and read by the click, share
     * and event handlers.
     */
    private var currentArticle : PostData ?= null
    private val shareVm by viewModel<ShareVM>()

    override fun getLayoutId() = R.layout.fragment_post_article

    /**
     * Opts in to EventBus; onEvent below relies on it.
     */
    override fun isEventBusEnabled(): Boolean { return true }

    override fun onDestroyView() {
        // Removes the soft-input listener that bindArticle registers against the activity window.
        KeyboardUtils.unregisterSoftInputChangedListener(owohActivity.window)
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.right_iv_1 -> {
                StatsManager.setCurrentPage("DETAIL")
                // A private post is not shared directly: the dialog first offers to make it
                // public. A null article falls to the share branch, since null == true is false.
                if (currentArticle?.isPrivate == true) {
                    showPrivacyDialog(owohActivity, currentArticle ?: PostData())
                } else {
                    shareVm.sharePost(owohActivity, currentArticle)
                }
            }
            R.id.content -> {
                VideoCommentFragment().show(context, OwohDto(postData = currentArticle, tempPos = 0), f = 0.5f)
            }
            R.id.ivComment -> {
                VideoCommentFragment().show(context, OwohDto(postData = currentArticle, tempPos = 0), f = 0.5f)
            }
            R.id.cIvUserHead -> {
                // isShowOther is true when the author differs from the logged-in user.
                val isNotCurrentUser = currentArticle?.userId != AppProviders.prefs.userAccount.userId
                PageRouter.startFragment(PersonalPageFragment::class.java, OwohDto(userId = currentArticle?.userId, isShowOther = isNotCurrentUser))
            }
        }
    }

    private fun showPrivacyDialog(context: Context, postData: PostData) {
        // On confirm, asks PostVM to make the post public; the outcome comes back as an
        // API_TAG_SETPOSTVISIBILITY AnyListResult handled in observeViewModel.
        OwohDialog().showDialog(AppProviders.resources.getString(R.string.share_post_is_private),
            positiveText = AppProviders.resources.getString(R.string.set_as_public),
            positiveListener = View.OnClickListener { viewModel.updatePostVisibility(postData, true) },
            negativeText = AppProviders.resources.getString(R.string.common_cancel)
        )?.show(context)
    }

    override fun observeViewModel(vm: PostVM) {
        vm.stateLiveData.observe(this, Observer { state ->
            state?.let {
                when (it) {
                    is ErrorToastState -> {
                        ToastUtils.showShort(it.resId)
                    }
                    is FailToastState -> {
                        ToastUtils.showShort(it.resId)
                    }
                    is SuccessToastState -> {
                        ToastUtils.showShort(it.resId)
                    }
                    is DismissToastState -> {
                        // DismissToastState shows the loading indicator and IdleToastState hides
                        // it.
                        showLoading()
                    }
                    is IdleToastState -> {
                        hideLoading()
                    }
                    is OnPostLikeClick -> {
                        binding.commentEtPanel?.like?.setSelected(it.post?.isLikedByMe ?: false)
                    }
                    is PostWithArticleResult -> {
                        it.postData?.let {
                            // Keeps the post for later handlers and redraws every view from it.
                            currentArticle = it
                            bindArticle(currentArticle!!)
                        }
                    }
                    is AnyListResult<*> -> {
                        when(it.apiTag) {
                            "API_TAG_SETPOSTVISIBILITY" -> {
                                // boolean1 marks a successful call. The share runs only when the
                                // post is now public and is still the one on screen, so a reply
                                // for another post is ignored.
                                if(it.boolean1) {
                                    val visibility = it.resultT as PostVisibilityResponse
                                    if(visibility.visibility == "public" && visibility.postID == currentArticle?.id) {
                                        shareVm.sharePost(owohActivity, currentArticle)
                                    }
                                }
                            }
                            "refComment" -> {
                                // Refetches the whole article by id, which rebinds the views
                                // through PostWithArticleResult.
                                vm.getPostArticle(dto.id ?: "")
                            }
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Created on first use, from the keyboard listener in bindArticle.
     */
    val commentDialog by lazy {
        CommentInputPopup().setup(owohActivity, R.layout.view_comment_layout_et, -1, 68)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dto.postData = null
        dto.postData?.let {
            currentArticle = dto.postData
            bindArticle(currentArticle!!)
        } ?: kotlin.run {
            // Loads the post by id; a missing id is sent as an empty string.
            viewModel.getPostArticle(dto.id ?: "")
        }
        binding.webView.apply {
            // JavaScript must be on for the image click script injected after each page load.
            settings.javaScriptEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }

        // The name imagelistener must match window.imagelistener in the script from
        // injectImageClickScript.
        binding.webView.addJavascriptInterface(ArticleJsBridge(owohActivity, shareVm), "imagelistener")
    }

    private fun bindArticle(article: PostData) {
        binding.run {
            // Loads the cleaned article HTML with no base URL; a null detail renders an empty
            // page.
            webView.loadDataWithBaseURL(null, fixImageWidths(article.detail?: ""), "text/html", "utf-8", null)
            tvTile.text = article.content
            tvUserName.text = article.name
            tvPublishTime.text = article.createdDate
            tvReadNum.text = getString(R.string.feed_read_count, article.readCount ?: 0)
            ImageBindingAdapters.loadWhatSticker(cIvUserHead, article.profilePic, null)
            commentEtPanel.like.isSelected = article.isLikedByMe
            commentEtPanel.tvLikeNum.text = article.likeCountText
            commentEtPanel.tvCommentNum.text = "${article.totalComment}"
            setOnClickListeners(barView.binding.rightIv1, commentEtPanel.content,
                    commentEtPanel.ivComment, cIvUserHead, commentEtPanel.root)

            // bindArticle runs again on each refetch, so the old listener is dropped before a new
            // one is added.
            KeyboardUtils.unregisterSoftInputChangedListener(owohActivity.window)
            KeyboardUtils.registerSoftInputChangedListener(owohActivity) { height ->
                if(height == 0) {
                    val editText = commentDialog?.binding as ViewCommentLayoutEtBinding
                    if (editText.content.text.isEmpty()) {
                        commentEtPanel.content?.text = "说点什么..."
                    } else {
                        commentEtPanel.content?.text = editText.content.text
                    }
                    commentDialog?.dismiss()
                }
            }

            commentEtPanel.like?.setSafeOnClickListener(article) {
                // Posted before the login check, so it fires even when the user is not logged in.
                EventBus.getDefault().post(MomentModel())
                AppProviders.prefs.userAccount.checkLoginBeforeAction(R.string.owoh_login_remind_2) {
                    commentEtPanel.tvLikeNum?.text = article.likeCountText
                    // PostVM reports the outcome as OnPostLikeClick, which sets the like icon's
                    // selected state.
                    viewModel.likePost(article.id, binding.commentEtPanel.like)
                    StatsManager.trackPostLike(owohActivity, "", "DETAIL", article.id)
                }
            }

            webView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    // Link taps are handed to PageRouter; returning true keeps the WebView from
                    // navigating, and the article HTML is loaded again.
                    PageRouter.routeUrl(url)
                    webView.loadDataWithBaseURL(null, fixImageWidths(article.detail?: ""), "text/html", "utf-8", null)
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // Image handlers are added after every load, since each load replaces the
                    // document.
                    super.onPageFinished(view, url)
                    // 页面加载完成后设置 img的点击事件
                    injectImageClickScript()
                }
            }
        }
    }
    private fun fixImageWidths(html: String): String {
        // Cleans the HTML to Jsoup's relaxed allowlist, which strips scripts and unlisted
        // attributes, then parses it into a document so images can be edited.
        val doc = Jsoup.parse(Jsoup.clean(html, Safelist.relaxed()))
        val imgs: Elements = doc.getElementsByTag("img")
        for (img in imgs) {
            // Overrides any fixed width, e.g. width="800" becomes width="100%", so images scale to
            // the WebView.
            img.attr("width", "100%")
        }
        // Returns the full document, including the html and body wrappers added by parsing.
        return doc.toString()
    }

    private fun injectImageClickScript() {
        // 增加点击事件监听，方便获取点击点
        val jsCode = """
            javascript:(function(){
                var objs = document.getElementsByTagName("img");
                var urlArr = [];
                for(var i = 0; i < objs.length; i++) {
                    urlArr.push(objs[i].src);
                    if(objs[i].parentNode.tagName.toLowerCase() !== "a") {
                        objs[i].onclick=function() {
                            window.imagelistener.openImage(this.src, urlArr);
                        }
                    }else {
                        
                    }
                }
            })()
        """
        // Runs the script in the current page. Every image src is gathered into urlArr, which is
        // passed with each tap; images inside a link get no handler, so a tap on them follows the
        // link instead.
        binding.webView.loadUrl(jsCode)
    }

    @Subscribe
    fun onEvent(event: ListParams) {
        // Adds event.page to the comment count, treating missing values as 0; e.g. 4 comments and
        // page 1 give 5.
        currentArticle?.totalComment = (currentArticle?.totalComment?.toInt() ?: 0) + (event.page?: 0)
        // Only the count text is updated; the post is not refetched.
        binding.commentEtPanel.tvCommentNum?.text = currentArticle?.totalComment.toString()
    }
}
