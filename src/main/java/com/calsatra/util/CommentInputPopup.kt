/*
 * Wraps one PopupWindow built from an inflated data-binding layout and drives it in one of two
 * roles: a bottom comment box that posts through PostVM, or a hashtag picker that pages and
 * searches through CircleVM. setup must run first, since it stores the context and creates the
 * binding and popupWindow that every other method reads. Each show method casts the binding to the
 * layout it expects. Any dismissal restores the activity window's opacity through DismissListener.
 * The picker's debounce state, keyword, topic list and adapter live here and are shared with
 * SearchTextWatcher and LoadMoreListener, while ScrollToInputRunnable reads context and
 * popupWindow after the box appears.
 */
package com.calsatra.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.PopSelectEventTopicBinding
import com.calsatra.databinding.ViewCommentLayoutEtBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.di.vm.PostVM
import com.calsatra.ui.event.EventTopicAdapter
import com.calsatra.ui.event.HashTagBo
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import kotlin.jvm.internal.Ref

class CommentInputPopup {
    /**
     * Holds whichever layout setup inflated; showCommentInput and the topic methods cast it to
     * their own binding class, so calling the wrong one throws a ClassCastException.
     */
    lateinit var binding: ViewDataBinding
    var popupWindow: PopupWindow? = null
        private set
    internal var context: Context? = null
    /**
     * Resolved on first use from context, so it must not be read before setup has stored one.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    /**
     * Debounce state shared with SearchTextWatcher: the search that is posted but has not yet run,
     * and the Handler for the looper of the thread that built this object.
     */
    internal var pendingRunnable: Runnable? = null
    internal val handler = Handler()

    /**
     * Backing list for the adapter; updateEventTopics replaces or extends it in place, so the
     * adapter keeps the same list instance.
     */
    val eventTopics = mutableListOf<HashTagBo>()
    /**
     * Created on first access with context!!, so it throws if it is touched before setup.
     */
    val eventTopicAdapter by lazy {
        EventTopicAdapter(context!!, eventTopics)
    }

    /**
     * Last debounced search text, empty until the user types; refresh and load-more reuse it so
     * that they stay within the current search.
     */
    var searchKeyword: String = ""

    @SuppressLint("InflateParams")
    fun setup(context: Context, layout: Int, width: Int, height: Int): CommentInputPopup {
        this.context = context
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false)
        // Positive sizes go through dp2px. Zero and negative values such as MATCH_PARENT or
        // WRAP_CONTENT pass unchanged. The last argument makes the popup focusable.
        popupWindow = PopupWindow(
            binding.root,
            if (width > 0) SizeUtils.dp2px(width.toFloat()) else width,
            if (height > 0) SizeUtils.dp2px(height.toFloat()) else height,
            true
        )
        popupWindow?.run {
            // 设置PopupWindow可触摸
            isTouchable = true
            // Returns false for every touch, so the popup still handles touches normally.
            setTouchInterceptor(PassThroughTouchListener)
            // A transparent background gives the popup no visible frame of its own.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Every dismissal path, whether send, an outside tap or dismiss(), restores full
            // window opacity.
            setOnDismissListener(DismissListener())
        }
        return this
    }

    /**
     * Dims or restores the whole activity behind the popup, using 0.25 while the topic picker is
     * open and 1 on dismiss. The context must be an Activity, or the cast throws.
     */
    fun setWindowAlpha(alpha: Float) {
        val window = (context as Activity).window
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    private inner class DismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            setWindowAlpha(1f)
        }
    }

    /**
     * replyId stays empty for a top-level comment, and position defaults to -1 before it reaches
     * addComment. The listeners are reassigned on every call, so they capture the latest post and
     * reply.
     */
    fun showCommentInput(
        view: View,
        recyclerView: RecyclerView,
        postVM: PostVM,
        postId: String,
        replyId: String = "",
        hint: String = context?.getString(R.string.social_comment) ?: AppProviders.resourceProvider.getString(R.string.del_post),
        position: Int = -1,
        isNewsFeedPage: Boolean = true
    ) {
        // Does nothing when setup has not created the popup.
        popupWindow?.run {
            val binding = binding as ViewCommentLayoutEtBinding
            // Makes the root clickable with a no-op handler, so taps on its empty areas do
            // nothing.
            binding.root.setOnClickListener(EmptyClickListener)
            // Resizes the window for the keyboard and requires the input method, so the box sits
            // directly above the keyboard.
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            binding.send.setSafeOnClickListener { _ ->
                AppProviders.prefs.user.checkLoginBeforeAction {
                    val editText = binding.content
                    // Text that is only whitespace is ignored: nothing is sent and the box stays
                    // open. After a send, the popup closes and the field is cleared for the next
                    // opening.
                    editText.text.toString().trim().run {
                        if (isNotEmpty()) {
                            postVM.addComment(postId, this, replyId, pos = position)
                            popupWindow?.dismiss()
                            editText.text.clear()
                        }
                    }
                }
            }
            // Hides the keyboard, opens SendFaceFragment with the same post, reply, hint and
            // position under a tag made from the current time, and closes this popup half a second
            // later.
            binding.face.setSafeOnClickListener { _ ->
                AppProviders.prefs.user.checkLoginBeforeAction {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                    val faceFragment = SendFaceFragment()
                    faceFragment.setParams(view, recyclerView, postVM, postId, replyId, hint, position)
                    faceFragment.show((context as AppCompatActivity).supportFragmentManager, System.currentTimeMillis().toString())
                    view.postDelayed({
                        this@CommentInputPopup.dismiss()
                    }, 500)
                }
            }
            ImageBindingAdapters.loadHeadImage(binding.head, AppProviders.prefs.user.profilePicture)
            isOutsideTouchable = true
            isFocusable = true


            binding.content.hint = hint
            // Only the first show focuses the input and toggles the keyboard; if the popup is
            // already showing, only the hint changes.
            if (!isShowing) {
                showAtLocation(view, Gravity.BOTTOM, 0, 0)
                binding.content.run {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    findFocus()
                }
                isFocusable = true
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                if (isNewsFeedPage) { // 評論功能，滾到輸入出用
                    // Screen Y of the post item's top edge, read before any scrolling happens.
                    val pos = IntArray(2)
                    view.getLocationOnScreen(pos)
                    val postY: Int = pos[1]

                    // Shared with ScrollToInputRunnable, which writes the measured top of the
                    // input box into it.
                    val offset = Ref.IntRef()
                    offset.element = 0

                    if (offset.element != 0 && offset.element != ScreenUtils.getScreenHeight() - binding.root.height) {
                        // 滑到输入出
                        recyclerView.smoothScrollBy(0, postY - offset.element + view.height)
                        return
                    }
                    // Measure where the input ended up once it is shown, then scroll the post above it
                    view.postDelayed(
                        ScrollToInputRunnable(
                            offset, postY, this@CommentInputPopup, postVM, postId, replyId,
                            position, view, recyclerView, hint, isNewsFeedPage
                        ), 500
                    )
                }
            }
        }
    }


    /**
     * Update event topics data list
     */
    fun updateEventTopics(isNew: Boolean, list: List<HashTagBo>) {
        // Set keyword if searched hash tag not found
        val binding = binding as PopSelectEventTopicBinding
        if (list.isEmpty()) {
            eventTopicAdapter.hashTag = binding.search.text.toString()
        }
        // The third argument is true when the page has fewer than 10 items: 7 items give true, 10
        // give false.
        binding.placeholder.showData(isNew, list, list.size < 10, true)
        // Update data list
        if (isNew) {
            // A new search or refresh replaces the list, while a load-more page is appended.
            eventTopics.clear()
        }
        eventTopics.addAll(list)
        // Rebinds everything, because the list was changed in place.
        eventTopicAdapter.notifyDataSetChanged()
    }

    /**
     * Show event topic popup
     */
    fun showEventTopicPopup(
        anchor: View,
        circleVM: CircleVM,
        flowList: List<HashTagBo>,
        l: ItemClickListener<HashTagBo>,
        lastPostTime: String
    ) {
        // Dims the activity until DismissListener restores it.
        setWindowAlpha(0.25f)
        popupWindow?.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)

        val binding = binding as PopSelectEventTopicBinding
        // Loads the first page at offset 0 without passing a keyword.
        circleVM.searchHashTags(true, 0, lastPostTime = lastPostTime)

        // Pull down to refresh
        binding.placeholder.onRefreshListener = OnRefreshListener {
            // A refresh restarts at offset 0 but keeps the current keyword.
            circleVM.searchHashTags(true, 0, searchKeyword, lastPostTime)
        }

        // Pull up to load more
        binding.placeholder.onLoadMoreListener = LoadMoreListener(binding, this, circleVM, lastPostTime, flowList, l)

        // Input search
        binding.search.addTextChangedListener(SearchTextWatcher(binding, this, circleVM, lastPostTime, flowList, l))

        // Show event topic list
        with(eventTopicAdapter) {
            // Passes the topics already chosen to the adapter.
            selectedTopics = flowList
        }
        binding.placeholder.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.placeholder.recyclerView.adapter = eventTopicAdapter
        eventTopicAdapter.apply {
            itemClickListener = l
        }
    }
}
