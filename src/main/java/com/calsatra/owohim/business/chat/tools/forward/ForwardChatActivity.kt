/*
 * Lets the user search for a chat partner and send content that ForwardManager must already hold,
 * either as a forward or as a share link. Typing in the search box is debounced by one second
 * before SearchIMVM searches users. The view model's state LiveData feeds handleState, which shows
 * toasts, toggles loading and routes results into forwardList. The list base class displays that
 * list through the adapter built here. Tapping a result opens ForwardConfirmDialog; this activity
 * is its callback, so it toasts the outcome and finishes, and onDestroy cancels pending searches
 * and clears ForwardManager.
 */
package com.calsatra.owohim.business.chat.tools.forward

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentSearchBinding
import com.calsatra.databinding.SearchFooterViewBinding
import com.calsatra.databinding.SearchHeaderViewBinding
import com.calsatra.di.vm.RoomListVM
import com.calsatra.di.vm.SearchIMVM
import com.calsatra.owohim.SingleMessageCallback
import com.calsatra.owohim.business.base.list.ListActivity
import com.calsatra.owohim.business.base.list.adapter.FootVh
import com.calsatra.owohim.business.base.list.adapter.HeadVh
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.business.search.SearchItem
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.tencent.imsdk.TIMMessage
import com.ralvotro.arch.adapter.ItemClickListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForwardChatActivity : ListActivity<FragmentSearchBinding, SearchIMVM, SearchItem>(), SingleMessageCallback, ItemClickListener<SearchItem> {

    override fun getLayoutId(): Int = R.layout.fragment_search
    override fun getVariableId() = 9

    /**
     * Read lazily from the intent on first use. When the extra is missing it defaults to false,
     * which picks the social_share title in setupViews and is also passed to the confirm dialog.
     */
    private val isFromShare: Boolean by lazy {
        intent.getBooleanExtra("isFromShare", false)
    }

    /**
     * Falls back to an empty string when the intent carries no shareUrl extra.
     */
    private val shareUrl: String by lazy {
        intent.getStringExtra("shareUrl") ?: ""
    }

    private val shareType: Int by lazy {
        intent.getIntExtra("shareType", 0)
    }
    private val roomListVm: RoomListVM by viewModel()
    /**
     * Holds the latest search results only. It is replaced wholesale on each result, and the
     * adapter's header and footer read its size.
     */
    private val forwardList = arrayListOf<SearchItem>()
    private val imManager by lazy {
        ForwardManager.getInstance()
    }

    override fun createViewModelLazy() = lazy { getViewModel<SearchIMVM>() }

    override fun bindViewModel(vm: SearchIMVM) {
        vm.stateLiveData.observe(this, Observer(::handleState))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opening this screen before ForwardManager holds content throws from onCreate and crashes
        // the activity.
        if (imManager.isEmpty()) {
            throw IllegalArgumentException("please add forward message from ForwardMessageHandler first")
        }
        setupViews()
        roomListVm.fetchRoomList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any debounced search still queued, so it cannot run after destruction. Clearing
        // the shared ForwardManager means the next open needs fresh content, or the check in
        // onCreate throws.
        handler.removeCallbacksAndMessages(null)
        imManager.clear()
    }

    private fun setupViews() {

        Log.e("ForwardChat","isFromShare = $isFromShare")
        placeholderView.run {
            smartRefreshLayout.setEnableRefresh(true)
            smartRefreshLayout.setEnableLoadMore(true)
        }

        binding.titleViewIm.binding.title.text = if(isFromShare){
            AppProviders.resourceProvider.getString(R.string.share_in_station_forwarding)
        }else{
            AppProviders.resourceProvider.getString(R.string.social_share)
        }

        binding.searchEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {

                // debounce: only search once typing has paused for a second
                if (searchRunnable != null)
                {
                    handler.removeCallbacks(searchRunnable!!)
                    searchRunnable = null
                }

                // Each keystroke cancels the previous runnable and posts a new one. For example,
                // typing "a" then "b" within a second cancels the "a" search, and only "ab" is
                // searched 1000 ms after the last change.
                searchRunnable = Runnable {
                    viewModel.searchUsers(s.toString(), pageTitle)
                }

                handler.postDelayed(searchRunnable!!, 1000L)
            }
            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    private var searchRunnable: Runnable? = null
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    private val handler: Handler = Handler()

    override fun createAdapter(): RecyclerViewAdapter<SearchItem> {
        return object : RecyclerViewAdapter<SearchItem>(this@ForwardChatActivity, R.layout.item_search, R.layout.search_header_view, R.layout.search_footer_view) {


            override fun onBindHeader(vh: HeadVh<SearchItem>) {
                super.onBindHeader(vh)
                val binding = vh.binding as SearchHeaderViewBinding
                // With no results the header is hidden. Otherwise it joins the "all" string, the
                // count and the "results" string, so three results become the all text, then 3,
                // then the results text.
                if(forwardList.size == 0 ){
                    binding.searchHeaderLl.visibility = View.GONE
                }else{
                    binding.searchHeaderLl.visibility = View.VISIBLE
                    binding.resultNum.text = "${getString(R.string.all)}${forwardList.size}${getString(R.string.results)}"
                }
            }

            override fun onBindFooter(vh: FootVh<SearchItem>) {
                super.onBindFooter(vh)
                val binding = vh.binding as SearchFooterViewBinding
                if(forwardList.size == 0 ){
                    binding.searchFooterLl.visibility = View.GONE
                }else{
                    binding.searchFooterLl.visibility = View.VISIBLE
                }
            }

        }.apply {
            setItemClickListener(this@ForwardChatActivity)
            placeholderView.setEmpty(getString(R.string.go_chat))
            placeholderView.setFail(getString(R.string.received_failed))
            placeholderView.setNoNet(getString(R.string.no_net))
        }
    }

    /**
     * Fetches nothing. A refresh only resets pageTitle, and both refresh and load-more redisplay
     * the current forwardList.
     */
    override fun onLoadData(refresh: Boolean, page: Int) {
        if(refresh)
            pageTitle = ""
        showData(forwardList)
    }

    override fun onItemClick(v: View, item: SearchItem, position: Int) {
        // Search item fields map positionally into RoomBo as id, then profilePicture, then name.
        val from = item.id
        val to = item.name
        val lastMessage = item.profilePicture
        val conversation = RoomBo(from, lastMessage, to)
        ForwardConfirmDialog(this@ForwardChatActivity, conversation, this, isFromShare, shareUrl, shareType).show()
    }

    /**
     * Success and failure both end the screen after their toast.
     */
    override fun onError(code: Int, desc: String) {
        ToastUtils.showShort(getString(R.string.re_send_failed))
        finish()
    }

    override fun onMessage(message: TIMMessage) {
        ToastUtils.showShort(getString(R.string.re_send_suc))
        finish()
    }

    private fun handleState(state: ToastState?) {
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
                    // DismissToastState shows the loading indicator and IdleToastState hides it.
                    showLoading()
                }
                is IdleToastState -> {
                    hideLoading()
                }
                is SearchIMVM.SearchUserResult -> {
                    handleUserResult(it)
                }
            }
        }
    }

    private fun handleUserResult(result: SearchIMVM.SearchUserResult) {
        // A null bo skips the block and falls through to the long failure toast.
        result.bo?.let { bo ->
            if(pageTitle.isEmpty())
                // Set only while pageTitle is empty, so it takes lastPostTime from the first
                // result after a refresh. Later results keep it, and searchUsers sends it with
                // each query.
                pageTitle = bo.lastPostTime?:""

            forwardList.clear()
            bo.users?.let {
                // leave the current user out of the results
                val list = it.filter {
                    // A null current userId is compared as an empty string, so then only items
                    // with an empty id are dropped.
                    it.id != (AppProviders.prefs.user.userId ?: "")
                }
                forwardList.addAll(list)
            }
            showData(forwardList)
        }?:ToastUtils.showLong(getString(R.string.failed_to_search))
    }
}
