/*
 * Runs a user search screen in one of two modes, chosen by whether the launching intent carries a
 * "bo" extra. Without it, typing is debounced for one second before SearchIMVM.searchUsers runs;
 * results come back through stateLiveData, and tapping a row opens a chat. With it, the list
 * starts from the profiles of non-group conversation peers fetched through ProfileFetcher, and
 * tapping rows toggles them into the selectedIds and selectedNames lists. searchResults is the one
 * list shared by the observer, the profile callback, onLoadData and the header and footer binders.
 * handler and searchRunnable hold the pending search, which onDestroy cancels.
 */
package com.calsatra.owohim.business.search

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentSearchBinding
import com.calsatra.databinding.SearchFooterViewBinding
import com.calsatra.databinding.SearchHeaderViewBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.SearchIMVM
import com.calsatra.owohim.business.base.list.ListActivity
import com.calsatra.owohim.business.base.list.adapter.FootVh
import com.calsatra.owohim.business.base.list.adapter.HeadVh
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.tencent.imsdk.TIMUserProfile
import com.ralvotro.arch.adapter.ItemClickListener
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SearchActivity : ListActivity<FragmentSearchBinding, SearchIMVM, SearchItem>(), ItemClickListener<SearchItem> {

    override fun createViewModelLazy(): Lazy<SearchIMVM> = lazy { getViewModel<SearchIMVM>() }

    override fun getLayoutId() = R.layout.fragment_search

    // data binding variable id
    override fun getVariableId() = 9

    /**
     * Every fill clears this list first, so each search or profile load replaces the shown rows
     * rather than adding to them; the header's result count also reads its size.
     */
    private val searchResults = ArrayList<SearchItem>()

    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates the
     * activity, and the debounced search runs there too.
     */
    private val handler = Handler()

    /**
     * Holds at most one pending search; each text change cancels it and puts a new one in its
     * place.
     */
    private var searchRunnable: Runnable? = null

    override fun onDestroy() {
        // Drops any search still waiting in its one-second delay, so it cannot fire once the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private val postVM by lazy {
        getViewModel<PostVM>()
    }

    /**
     * Set in createAdapter from whether the "bo" extra is present, and read again when each
     * debounced search runs.
     */
    private var createGroup: Boolean = false

    private var groupInfo: RoomBo? = null

    /**
     * Kept in step with selectedNames: onItemClick adds to or removes from both together.
     */
    private var selectedIds = ArrayList<String>()
    private var selectedNames = ArrayList<String>()
    /**
     * Assigned only in create-group mode; loadUserProfiles reads it, and that method is only
     * called when createGroup is true.
     */
    private lateinit var idList: ArrayList<String>

    override fun observeViewModel(viewModel: SearchIMVM) {

        viewModel.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)

                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()

                is SearchIMVM.SearchUserResult -> {
                    val list = it.bo
                    if (list != null) {
                        searchResults.clear()
                        for (i in list.users!!) {
                            // Skips the logged-in user. When the stored userId is null the
                            // comparison is against "", so only an entry with an empty id is
                            // skipped.
                            if (i.id != (AppProviders.prefs.loginUser.userId ?: "")) {
                                // id "1" is the helper account, shown under its own label
                                if (i.id == "1") {
                                    i.name = getString(R.string.owohhelper_item)
                                }
                                // Keeps every entry except id "1" in create-group mode. In plain
                                // search, "1" stays in the list under the helper label set above.
                                if (i.id != "1" || !createGroup) searchResults.add(i)
                            }
                        }
                        // Only the first result after pageTitle is cleared sets it; later searches
                        // pass it back to searchUsers as the second argument, until a refresh in
                        // onLoadData empties it again.
                        if (pageTitle.isEmpty()) pageTitle = list.lastPostTime ?: ""
                        showData(searchResults)
                    } else {
                        ToastUtils.showLong(getString(R.string.failed_to_search))
                    }
                }
            }
        })

        // Starts the activity carried by a GetStickerResult when it has an intent; the other
        // states share the toast and loading handling used above.
        postVM.stateLiveData.observe(this, Observer { it ->
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)

                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()

                is PostVM.GetStickerResult -> {
                    val intent = it.intent
                    if (intent != null) {
                        startActivity(intent)
                    }
                }
            }
        })
    }

    /**
     * Focuses the field and asks for the soft keyboard. Pull-to-refresh and load-more are turned
     * off, because results come only from the text watcher.
     */
    private fun setupSearchInput() {

        binding.searchEt.isFocusable = true
        binding.searchEt.isFocusableInTouchMode = true
        binding.searchEt.requestFocus()

        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        inputManager!!.showSoftInput(binding.searchEt, 0)

        val refreshLayout = placeholderView?.smartRefreshLayout

        refreshLayout!!.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

        binding.searchEt.addTextChangedListener(SearchTextWatcher())
    }

    override fun createAdapter(): RecyclerViewAdapter<SearchItem> {

        // The presence of this extra picks the mode; when present, it is cast to RoomBo and kept
        // as groupInfo.
        val bo = intent.getSerializableExtra("bo")

        setupSearchInput()

        if (bo == null) {
            createGroup = false
        } else {
            createGroup = true
            // Collects the peers of non-group conversations as the starting list, then drops "1"
            // (remove takes out only its first occurrence).
            idList = arrayListOf()
            groupInfo = bo as RoomBo
            val users = ImConfigHelper.getNonGroupConversations()
            for (user in users) {
                idList.add(user.peer)
            }
            if (idList.contains("1")) {
                idList.remove("1")
            }
            loadUserProfiles()
        }

        // The create-group adapter has no header or footer; plain search gets header and footer
        // views that reflect searchResults.
        val adapter = if (createGroup) createGroupAdapter(R.layout.item_create_group_search)
        else createHeaderFooterAdapter(R.layout.item_search, R.layout.search_header_view, R.layout.search_footer_view)

        adapter.setItemClickListener(this)

        placeholderView?.setEmpty(getString(R.string.go_chat))
        placeholderView?.setFail(getString(R.string.received_failed))
        placeholderView?.setNoNet(getString(R.string.no_net))

        return adapter
    }

    /**
     * Makes no request: it shows the stored results again, or puts the placeholder into state 1
     * when there are none.
     */
    override fun onLoadData(refresh: Boolean, pageIndex: Int) {
        if (searchResults.isEmpty()) placeholderView?.showState(1)
        else {
            // A refresh clears pageTitle, so the next search result may set it again.
            if (refresh) pageTitle = ""
            showData(searchResults)
        }
    }

    /**
     * In plain search, opens ChatFragment with a RoomBo built from the item and passed as JSON in
     * "bo". In create-group mode, the view's selected flag records the choice and decides whether
     * the id and name are added or removed.
     */
    override fun onItemClick(v: View, item: SearchItem, position: Int) {
        if (!createGroup) {
            val intent = Intent(this, ChatFragment::class.java)
            intent.putExtra("bo", GsonUtils.toJson(RoomBo(roomId = item.id, name = item.name, head = item.profilePicture)))
            startActivity(intent)
        } else {
            if (v.isSelected) {
                v.isSelected = false
                selectedIds.remove(item.id)
                selectedNames.remove(item.name)
            } else {
                v.isSelected = true
                selectedIds.add(item.id)
                selectedNames.add(item.name)
            }
        }
    }

    // Debounces the search: runs one second after the last text change
    private inner class SearchTextWatcher : TextWatcher {

        /**
         * Debounce example: typing "a" posts a search for one second later; typing "b" 300 ms on
         * cancels it and posts again, so one search runs at about 1300 ms.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (searchRunnable != null) {
                handler.removeCallbacks(searchRunnable)
                searchRunnable = null
            }

            if (!createGroup) {
                searchRunnable = Runnable {
                    viewModel.searchUsers(s.toString(), pageTitle)
                }
            } else {
                searchRunnable = Runnable {
                    if (createGroup) {
                        // In create-group mode, an empty field reloads the conversation-peer
                        // profiles instead of searching for an empty string.
                        if (s == null || s.isEmpty()) loadUserProfiles()
                        else
                            viewModel.searchUsers(s.toString(), pageTitle)
                    } else {
                        viewModel.searchUsers(s.toString(), pageTitle)
                    }
                }
            }
            handler.postDelayed(searchRunnable, 1000L)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }


    private fun createHeaderFooterAdapter(layoutId: Int, headerId: Int, footerId: Int): RecyclerViewAdapter<SearchItem> {
        return object : RecyclerViewAdapter<SearchItem>(this@SearchActivity, layoutId, headerId, footerId) {
            /**
             * Hidden when there are no results; otherwise the text is the "all" string, the count
             * and the "results" string, for example the count 3 between the two strings.
             */
            override fun onBindHeader(vh: HeadVh<SearchItem>) {
                super.onBindHeader(vh)
                val headBinding = vh.binding as SearchHeaderViewBinding
                if (searchResults.size == 0) {
                    headBinding.searchHeaderLl.visibility = View.GONE
                } else {
                    headBinding.searchHeaderLl.visibility = View.VISIBLE
                    headBinding.resultNum.text = context!!.getString(R.string.all) + searchResults.size + context!!.getString(R.string.results)
                }
            }

            /**
             * Shown only when searchResults has at least one entry, the same test the header uses.
             */
            override fun onBindFooter(vh: FootVh<SearchItem>) {
                super.onBindFooter(vh)
                val footBinding = vh.binding as SearchFooterViewBinding
                if (searchResults.size == 0) {
                    footBinding.searchFooterLl.visibility = View.GONE
                } else {
                    footBinding.searchFooterLl.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun createGroupAdapter(layoutId: Int): RecyclerViewAdapter<SearchItem> {
        return RecyclerViewAdapter(this, layoutId)
    }

    private fun loadUserProfiles() {
        // Rebuilds searchResults from each profile's identifier, nickName and faceUrl; an empty
        // list puts the placeholder into state 1 instead of showing rows.
        ProfileFetcher.fetchProfiles(idList, object : ProfileFetcher.ProfileLoadListener {
            override fun onProfilesLoaded(profileList: List<TIMUserProfile>) {
                searchResults.clear()
                for (item in profileList) {
                    val searchItem = SearchItem(item.identifier, item.nickName, item.faceUrl)
                    searchResults.add(searchItem)
                }
                if (searchResults.isEmpty()) {
                    placeholderView?.showState(1)
                } else {
                    showData(searchResults)
                }
            }
        })
    }

}
