/*
 * Searches either users or hashtags, chosen by dto.typeStr ("friend" or "hash_tag"), and returns
 * the tapped item to the caller as an Intent result. onViewCreated picks one adapter, wires its
 * click and load-more listeners, and fires an initial empty-keyword search. A TextWatcher waits
 * until typing pauses for one second, then clears the list and searches again. Results come back
 * through the view model's stateLiveData into handleState, which appends to userList or
 * hashTagList, updates the count label and tells the adapter whether more pages remain. The one
 * handler holds both the delayed keyboard call and the pending search, and onDestroyView clears
 * it.
 */
package com.calsatra.ui.post.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.R
import com.calsatra.model.FollowersItem
import com.calsatra.model.HashTag
import com.calsatra.databinding.ActivityPublishSearchBinding
import com.calsatra.di.vm.PublishSearchVM
import com.calsatra.di.vm.PublishSearchVM.GetSearchHashTagResult
import com.calsatra.di.vm.PublishSearchVM.GetSearchUserResult
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.post.create.adapter.HashTagSearchAdapter
import com.calsatra.ui.post.create.adapter.UserSearchAdapter
import com.calsatra.util.StatsManager
import com.ralvotro.arch.adapter.ItemClickListener

class PublishSearchFragment : OwohFragment<ActivityPublishSearchBinding, PublishSearchVM>(),
    View.OnClickListener,
    ItemClickListener<FollowersItem> {

    /**
     * Lateinit, and only one of the two adapters is created in onViewCreated, depending on the
     * search type.
     */
    private lateinit var userAdapter: UserSearchAdapter

    private lateinit var hashTagAdapter: HashTagSearchAdapter

    /**
     * Kept so that the next edit can cancel this search before it runs.
     */
    private var searchRunnable: Runnable? = null

    /**
     * Handed to UserSearchAdapter; its size is the offset for the next page and is compared with
     * result.count to detect the last page.
     */
    private val userList = arrayListOf<FollowersItem>()

    private val hashTagList = arrayListOf<HashTag>()

    /**
     * The last searched text; load-more requests reuse it so that later pages match the first one.
     */
    var keyword: String = ""

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private val handler: Handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_search
    }

    override fun bindViewModel(vm: PublishSearchVM) {
        vm.stateLiveData.observe(this, Observer { handleState(it) })
    }

    /**
     * A null state is ignored; IdleToastState hides the loading indicator and DismissToastState
     * shows it.
     */
    private fun handleState(state: ToastState?) {
        state?.run {
            when (this) {
                is IdleToastState -> {
                    hideLoading()
                }
                is ErrorToastState -> {
                    ToastUtils.showShort(resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(resId)
                }

                is DismissToastState -> {
                    showLoading()
                }

                is GetSearchUserResult -> {
                    // Results are appended, so pages pile up; a new keyword search clears the list
                    // first in the text watcher.
                    userList.addAll(result.users)
                    binding.headSearch.searchResult.text =
                        result.count.toString() + getString(R.string.search_result_count)
                    // pageTag is only set while it is empty, so later responses never overwrite
                    // it.
                    if (pageTag.isEmpty())
                        pageTag = result.lastPostTime ?: ""
                    userAdapter.notifyDataSetChanged()
                    // With count 45 and pages of 20, the sizes 20 and 40 call loadMoreComplete,
                    // and 45 calls loadMoreEnd, which stops further requests.
                    if (userList.size == result.count)
                        userAdapter.loadMoreEnd()
                    else
                        userAdapter.loadMoreComplete()
                }

                is GetSearchHashTagResult -> {
                    if (pageTag.isEmpty())
                        pageTag = result.lastPostTime ?: ""
                    // For count 0 and keyword "travel", the list gets a single HashTag "travel"
                    // while the label shows 0; with an empty keyword the list stays empty.
                    if (result.count == 0) {
                        // Offer the typed keyword as a new hashtag when nothing matches
                        if (keyword.isNotEmpty()) {
                            val hashTag = HashTag()
                            hashTag.hashtag = keyword
                            hashTagList.add(hashTag)
                        }
                        hashTagAdapter.loadMoreEnd()
                    } else {
                        // A non-zero count is expected to come with a non-null hashtag list; the
                        // !! throws otherwise.
                        hashTagList.addAll(result.hashtag!!)
                        if (hashTagList.size == result.count)
                            hashTagAdapter.loadMoreEnd()
                        else
                            hashTagAdapter.loadMoreComplete()
                    }

                    binding.headSearch.searchResult.text =
                        result.count.toString() + getString(R.string.search_result_count)
                    hashTagAdapter.notifyDataSetChanged()
                }


            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            init()
        }

        binding.headSearch.searchEt.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }

        // Posted on the main handler 200 ms after the view is created; onDestroyView removes it.
        handler.postDelayed({
            KeyboardUtils.showSoftInput(owohActivity)
        }, 200)

        val manager = LinearLayoutManager(owohActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.rv.layoutManager = manager

        // A null typeStr becomes "", which matches neither branch, so no adapter or initial search
        // is set up.
        when (dto.typeStr ?: "") {
            "friend" -> {
                binding.headSearch.searchEt.setHint(R.string.common_search)

                binding.headSearch.relative.text = resources.getString(R.string.related_user)
                userAdapter = UserSearchAdapter(owohActivity, userList)
                binding.rv.adapter = userAdapter

                userAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int
                    ) {
                        // position is used directly as an index into userList.
                        if (userList.size > 0 && position >= 0) {
                            val intent = Intent()
                            intent.putExtra("result_type", dto.typeStr ?: "")
                            intent.putExtra("user_item", userList[position])
                            setResult(Activity.RESULT_OK, intent)
                            finishPage()
                        }
                    }
                })

                // The offset is the number of users already loaded, e.g. 40 loaded asks for items
                // from 40, 20 at a time.
                userAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                    override fun onLoadMoreRequested() {
                        viewModel.searchUsers(
                            userList.size,
                            "user",
                            keyword,
                            20
                        )
                    }
                }, binding.rv)

                // An empty keyword lists users before anything is typed.
                viewModel.searchUsers(
                    0,
                    "user",
                    "",
                    20
                )
            }

            "hash_tag" -> {
                binding.headSearch.searchEt.setHint(R.string.common_search)
                binding.headSearch.relative.text =
                    resources.getString(R.string.home_creatpost_searchtopic)

                hashTagAdapter = HashTagSearchAdapter(owohActivity, hashTagList)
                binding.rv.adapter = hashTagAdapter

                hashTagAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int
                    ) {
                        // A tap whose position falls outside hashTagList is ignored.
                        val hashTag = hashTagList.getOrNull(position) ?: return
                        val intent = Intent()
                        intent.putExtra("result_type", dto.typeStr ?: "")
                        // The hashtag travels under the same "user_item" key as users; the caller
                        // tells them apart by "result_type".
                        intent.putExtra("user_item", hashTag)
                        // This branch finishes owohActivity directly, where the user branch calls
                        // finishPage.
                        owohActivity.setResult(Activity.RESULT_OK, intent)
                        owohActivity.finish()
                    }
                })


                hashTagAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                    override fun onLoadMoreRequested() {
                        viewModel.searchHashTags(hashTagList.size, keyword = keyword, pageSize = 20, lastPostTime = pageTag)
                    }
                }, binding.rv)

                // pageTag may still be empty here; it is filled from the first result.
                viewModel.searchHashTags(0, keyword = "", pageSize = 20, lastPostTime = pageTag)
            }
        }
        // The watcher and the back button are wired for both search types.
        binding.headSearch.searchEt.addTextChangedListener(SearchTextWatcher())
        binding.headSearch.back.setOnClickListener(this)
    }

    private inner class SearchTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        /**
         * Typing "cat" quickly sends one search for "cat" a second after the last key, not one per
         * letter.
         */
        override fun afterTextChanged(editable: Editable?) {

            // Debounce: drop the pending search and schedule a new one
            if (searchRunnable != null) {
                handler.removeCallbacks(searchRunnable)
                searchRunnable = null
            }


            searchRunnable = Runnable {
                // Each search is recorded as "USER" or "HASHTAG" along with the typed text.
                StatsManager.trackSearch(
                    owohActivity,
                    if ((dto.typeStr ?: "") == "friend") "USER" else "HASHTAG",
                    editable.toString()
                )

                if ((dto.typeStr ?: "") == "friend") {
                    keyword = editable.toString()
                    // Cleared before the request so that handleState's addAll starts from an empty
                    // list.
                    userList.clear()
                    viewModel.searchUsers(
                        0,
                        "user",
                        editable.toString(),
                        20
                    )
                } else {
                    keyword = editable.toString()
                    hashTagList.clear()
                    // pageTag is passed as it stands; it is not reset when the keyword changes, so
                    // it keeps the value taken from earlier results.
                    viewModel.searchHashTags(0, keyword = editable.toString(), pageSize = 20, lastPostTime = pageTag)
                }
            }
            handler.postDelayed(searchRunnable, 1000)
        }
    }

    override fun onClick(v: View?) {
        // Only the back view is handled; it finishes the page and then hides the keyboard if it is
        // showing.
        when (v?.id) {
            R.id.back -> {
                finishPage()
                if (KeyboardUtils.isSoftInputVisible(owohActivity))
                    KeyboardUtils.hideSoftInput(owohActivity)

            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The keyboard is hidden before the base class handles back.
        if (KeyboardUtils.isSoftInputVisible(owohActivity))
            KeyboardUtils.hideSoftInput(owohActivity)
        return super.onBackPressed()
    }

    /**
     * Returns the user under "user_item" only, without the "result_type" extra that the adapter
     * click paths add.
     */
    override fun onItemClick(view: View, bean: FollowersItem, position: Int) {
        val intent = Intent()
        intent.putExtra("user_item", bean)
        setResult(Activity.RESULT_OK, intent)
        finishPage()
    }

    override fun onDestroyView() {
        // Passing null drops every pending callback, both the keyboard call and any waiting
        // search, so none of them runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
