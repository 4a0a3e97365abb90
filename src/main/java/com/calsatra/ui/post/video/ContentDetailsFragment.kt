/*
 * Shows a post's text, tags, like and comment counts and creation time in a full-screen
 * transparent dialog that slides in from the bottom and closes when the outer areas or the top
 * strip are tapped. onViewCreated takes the PostData from the dto and fills the views. Tapping a
 * tag calls into PostVM, whose state and event streams are watched in observeViewModel. A '#' tag
 * leads to a group lookup whose GetGroupInfoResult opens the topic page. A user tag leads to
 * goToDetails, whose GoToDetailsResult event ProfileEventObserver handles by opening a personal
 * page; the window styling is applied in onStart.
 */
package com.calsatra.ui.post.video

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentContentDetailBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.model.PostData
import com.calsatra.ui.EmptyState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohBaseDialogFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.CountFormatter
import com.calsatra.util.HashTagHelper

class ContentDetailsFragment : OwohBaseDialogFragment<FragmentContentDetailBinding, PostVM>() {

    /**
     * A single shared observer of eventLiveData; it reacts only to GoToDetailsResult and ignores
     * every other event, including null.
     */
    object ProfileEventObserver :
        Observer<EmptyState> {
        override fun onChanged(it: EmptyState?) {
            handleEvent(it)
        }

        private fun handleEvent(it: EmptyState?) {
            when (it) {
                is PostVM.GoToDetailsResult -> {
                    val otherAccount = it.id
                    // isOther is false when the target id equals the signed-in account's
                    // getIdentity(), so the personal page opens as the user's own page.
                    val isOther = it.id != AppProviders.getPrefs().userAccount.getIdentity()

                    PageRouter.launchFragment(PersonalPageFragment::class.java, OwohDto(userId = otherAccount, isShowOther = isOther))
                }

            }
        }
    }

    /**
     * Assigned in onViewCreated and read later by the tag click listener; touching it before
     * onViewCreated throws because it is lateinit.
     */
    lateinit var postData: PostData
    /**
     * One parser instance both extracts the tags and styles the content, so the tag list passed to
     * applyTagsWithColor comes from the same parser.
     */
    private val hashTagParser = HashTagHelper()

    override fun getLayoutId(): Int = R.layout.fragment_content_detail


    override fun observeViewModel(viewModel: PostVM) {
        // Toast states show their string resource; DismissToastState and IdleToastState show or
        // dismiss the loading indicator only when the host context is an OwohFragmentActivity.
        viewModel.stateLiveData.observe(this, Observer {
            when (it) {
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> if (context is OwohFragmentActivity<*>) {
                    showLoading()
                }
                is IdleToastState -> if (context is OwohFragmentActivity<*>) {
                    dismissDialog()
                }
                is PostVM.GetGroupInfoResult ->{
                    // A null result stands for a group that could not be loaded, so a failure
                    // toast is shown instead of opening the topic page.
                    it.result?.let {
                        PageRouter.launchFragment(
                            TopicDetailsTabFragment::class.java,
                            OwohDto(
                                id = it.id,
                                pageFrom = "GROUP",
                                hashTag = it.hashtag
                            )
                        )


                    } ?: ToastUtils.showShort(R.string.group_chat_load_fail)
                }
            }
        })
        viewModel.eventLiveData.observe(this, ProfileEventObserver)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // The two outer areas and the top view act as the tap-outside region that closes the
            // dialog.
            R.id.outer, R.id.outer2, R.id.top ->
                dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty PostData when the dto carries none, so the code below runs on
        // default values.
        postData = dto?.postData?: PostData()
        setOnClickListeners(binding.outer, binding.outer2, binding.top)
        // The view count is added only for the post's author and only when readCount is set and not 0.
        // Everyone else sees likes and comments only.
        if (postData.userId == AppProviders.getPrefs().userAccount.getIdentity() && (postData.readCount ?: 0) != 0) {
            binding.likeComment.text = context?.getString(
                R.string.like_comment_view_num,
                CountFormatter.formatCount(postData.like),
                CountFormatter.formatCount(postData.totalComment!!),
                CountFormatter.formatCount(postData.readCount!!)
            )
        } else {
            binding.likeComment.text = context?.getString(
                R.string.like_comment_num,
                CountFormatter.formatCount(postData.like),
                CountFormatter.formatCount(postData.totalComment!!)
            )
        }
        binding.hashTag.visibility = View.GONE
        val hashTagList = hashTagParser.extractTags(postData.content)
        val text = StringBuffer("")
        // Joins the tags with two spaces and no trailing gap, e.g. ["#a", "#b"] becomes "#a  #b".
        hashTagList.forEachIndexed { index, s ->
            if (index == hashTagList.size - 1) text.append(s) else text.append("$s  ")
        }
        val tagListener = object : HashTagHelper.TagClickListener {
            override fun onTagClicked(tag: String) {
                // A tag starting with '#' names a group and is looked up without the '#'; any
                // other tag has its first character dropped and is matched against the post's
                // usertags by name.
                if (tag.startsWith("#")) {
                    viewModel.getGroupInfo(tag.substring(1), true)
                } else {
                    postData.usertags?.run {
                        // findTarget lets only the first usertag whose name matches open a
                        // profile, even when several share that name; a null usertags list does
                        // nothing.
                        var findTarget = false
                        forEach {
                            if (it.name == tag.substring(1)) {
                                if (!findTarget) {
                                    findTarget = true
                                    viewModel.goToDetails(
                                        it.id,
                                        it.id != AppProviders.getPrefs().userAccount.getIdentity()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Colors the extracted tags with the given hex color and wires them to tagListener;
        // usertags is passed along for the tags that do not start with '#'.
        hashTagParser.applyTagsWithColor(
            binding.content, postData.content, hashTagList, tagListener,
            "#34A1E6", postData.usertags
        )
        // Keeps the first 16 characters of createdDate and appends the post-created label; a date
        // string shorter than 16 characters makes substring throw.
        binding.time.text = postData.createdDate?.substring(0, 16) + resources.getString(
            R.string.social_create_post
        )
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog and its window exist by then; a null dialog or
        // window skips the styling.
        applyDialogWindowStyle()
    }

    private fun applyDialogWindowStyle() {
        dialog?.window?.let {
            val windowParams = it.attributes
            // With no dimming and a transparent background, whatever lies behind the full-size
            // window stays visible.
            windowParams.dimAmount = 0f
            it.setBackgroundDrawable(ColorDrawable(0x00000000))

            windowParams.gravity = Gravity.BOTTOM
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.windowAnimations = R.style.BottomInAndOutStyle

            it.attributes = windowParams
            it.setBackgroundDrawableResource(R.color.transparent)
        }
        // Lets a back press or an outside touch cancel the dialog.
        isCancelable = true
    }
}
