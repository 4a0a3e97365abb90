/*
 * Lets the user search either users or hashtags, chosen by the search_type extra, and returns the
 * picked item to the caller. onCreate focuses the search box, opens the keyboard, picks the
 * adapter and loads a first page of 20 with an empty keyword. Each text change waits one second,
 * then clears the list and starts a new search. PublishSearchVM emits results through states, and
 * PublishSearchObserver appends them to the lists, adapters and searchKeyword that it shares with
 * this activity. A row tap sets RESULT_OK with result_type and user_item extras, then finishes.
 */
package com.calsatra.ui.community.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.calsatra.R
import com.calsatra.model.FollowersItem as FollowUserData
import com.calsatra.model.HashTag as HashTagItem
import com.calsatra.databinding.ActivityPublishSearchBinding
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.base.list.OnItemClickListener
import com.calsatra.ui.community.publish.adapter.HashTagSearchAdapter
import com.calsatra.ui.community.publish.adapter.UserSearchAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer
import java.util.TimerTask

class PublishSearchActivity : BaseActivity<ActivityPublishSearchBinding, PublishSearchVM>(),
    View.OnClickListener, OnItemClickListener<FollowUserData> {

    /**
     * Backing list of the user adapter. The observer appends pages to it, and its size is the
     * offset of the next page.
     */
    internal var userList: ArrayList<FollowUserData> = ArrayList()

    internal var hashTagList: ArrayList<HashTagItem> = ArrayList()

    internal lateinit var userAdapter: UserSearchAdapter

    internal lateinit var hashTagAdapter: HashTagSearchAdapter

    /**
     * In onCreate, only "friend" and "hash_tag" set up an adapter and a first search.
     */
    lateinit var searchType: String

    /**
     * The search waiting in searchHandler, kept so the next keystroke can cancel it before it
     * runs.
     */
    private var pendingSearchTask: Runnable? = null

    /**
     * Keyword behind the current list. Load-more requests reuse it so later pages match the first,
     * and the observer reads it to offer a new hashtag.
     */
    private var searchKeyword = ""

    private var searchHandler = Handler()

    override fun onDestroy() {
        // Dropping queued callbacks stops a debounced search from running after the screen is
        // destroyed.
        searchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_search
    }

    override fun getVariableId(): Int {
        return 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = getBinding()
        binding.headSearch.searchEt.isFocusable = true
        binding.headSearch.searchEt.isFocusableInTouchMode = true
        binding.headSearch.searchEt.requestFocus()
        // TimerTask runs on the Timer's own thread, so showSoftInput is posted back to the UI thread. The
        // 200 ms delay comes after the focus request above.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    KeyboardUtils.showSoftInput(this@PublishSearchActivity)
                }
            }
        }, 200)
        searchType = intent.getStringExtra("search_type")
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rv.setLayoutManager(linearLayoutManager)
        when (searchType) {
            "friend" -> {
                //搜索用户
                binding.headSearch.searchEt.setHint(R.string.common_search)
                binding.headSearch.relative.text = resources.getString(R.string.related_user)
                userAdapter = UserSearchAdapter(this, userList)
                binding.rv.setAdapter(userAdapter)
                // The tapped user goes back under user_item, along with result_type, which tells
                // the caller which kind of item it received.
                userAdapter.setOnItemClickListener { _, _, position ->
                    val intent = Intent()
                    intent.putExtra("result_type", searchType)
                    intent.putExtra("user_item", userList[position])
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                // Load-more uses the list size as the offset. With 40 users shown, the next
                // request asks for 20 starting at 40, using the current keyword.
                userAdapter.setOnLoadMoreListener({
                    vm.searchUsers(userList.size, "user", searchKeyword, 20)
                }, binding.rv)

                // The first page is fetched with an empty keyword before anything is typed.
                vm.searchUsers(0, "user", "", 20)

            }
            //搜索话题
            "hash_tag" -> {
                binding.headSearch.searchEt.setHint(R.string.common_search)
                binding.headSearch.relative.text = resources.getString(R.string.home_creatpost_searchtopic)
                hashTagAdapter = HashTagSearchAdapter(this, hashTagList)
                binding.rv.setAdapter(hashTagAdapter)
                hashTagAdapter.setOnItemClickListener { _, _, position ->
                    val intent = Intent()
                    intent.putExtra("result_type", searchType)
                    // A hashtag is returned under the same user_item key as a user; result_type
                    // tells the two apart.
                    intent.putExtra("user_item", hashTagList[position])
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                hashTagAdapter.setOnLoadMoreListener({
                    vm.searchUsers(num = hashTagList.size, keyword = searchKeyword, limit = 20)
                }, binding.rv)
                // No group argument is passed here, so the view model's default value for it
                // applies.
                vm.searchUsers(num = 0, keyword = "", limit = 20)
            }
        }
        binding.headSearch.searchEt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Cancelling the previous pending search means only the last edit within a second
                // sends a request: typing "cat" quickly yields one search, for "cat".
                if (null != pendingSearchTask) {
                    searchHandler.removeCallbacks(pendingSearchTask)
                    pendingSearchTask = null
                }
                pendingSearchTask = Runnable {
                    if (searchType == "friend") {
                        // searchKeyword changes only when the search actually runs. The list is
                        // cleared before the request so the observer's append starts a fresh
                        // result set.
                        searchKeyword = editable.toString()
                        userList.clear()
                        vm.searchUsers(num = 0, group = "user", keyword = editable.toString(),limit = 20)
                    } else {
                        searchKeyword = editable.toString()
                        hashTagList.clear()
                        vm.searchUsers(num = 0, keyword = editable.toString(),limit = 20)
                    }

                }
                // The search runs 1000 ms after the most recent change.
                searchHandler.postDelayed(pendingSearchTask, 1000)

            }
        })

        binding.headSearch.back.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            R.id.back -> {
                finish()
            }
        }

    }

    override fun onItemClick(v: View, t: FollowUserData, i: Int) {
        val intent = Intent()
        intent.putExtra("user_item", t)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Read by the observer to name a new hashtag when a search finds none.
     */
    fun getSearchKeyword(): String {
        return searchKeyword
    }

    fun setSearchKeyword(keyword: String) {
        searchKeyword = keyword
    }

    /**
     * Every state from the view model goes to a PublishSearchObserver, which holds this activity
     * both as the base activity and as the search screen.
     */
    override fun bindViewModel(vm: PublishSearchVM) {
        vm.states.observe(this, PublishSearchObserver(this, this))
    }

    /**
     * Koin supplies the view model lazily.
     */
    override fun createViewModelLazy(): Lazy<PublishSearchVM> {
        return viewModel()
    }
}

/** The screen's binding, as its observer reads it. */
internal fun PublishSearchActivity.getBinding(): ActivityPublishSearchBinding = binding
