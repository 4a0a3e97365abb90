/*
 * Shows the search screen before a query is entered: a header with recent-search tags, events and
 * hashtags, above a list of recommended users. onViewCreated attaches the header adapters and
 * reads the saved history from prefs. onLoad asks SearchVM for the "default" search, and
 * observeViewModel splits the SearchAllResult into the user list, eventList and hashTagList.
 * Follow taps go to PostVM, and onVisible re-applies FollowManager's cached follow flags to the
 * rows. The host must call setListener before any history tag is tapped.
 */
package com.calsatra.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.FollowersItem
import com.calsatra.model.HashTag
import com.calsatra.model.UserInfo2
import com.calsatra.databinding.HeaderEmptySearchBinding
import com.calsatra.databinding.ItemRecommendUserBinding
import com.calsatra.databinding.ItemSearchHistoryTagBinding
import com.calsatra.databinding.OwohListFragmentBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.SearchVM
import com.calsatra.owohim.event.RoomModel
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.EventListActivity
import com.calsatra.ui.follow.InterestedUserFragment
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.search.adapter.SearchEventAdapter
import com.calsatra.ui.search.adapter.SearchHashTagAdapter
import com.calsatra.ui.topic.TopicSquareFragment
import com.calsatra.util.ImageBindingAdapters.loadWhatSticker
import com.calsatra.util.AppNavigator
import com.calsatra.util.StatsManager
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.extension.setSafeOnClickListener
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SearchEmptyFragment :
    OwohListFragment<FollowersItem, OwohListFragmentBinding, SearchVM, ItemRecommendUserBinding>() {

    /**
     * Created in onViewCreated, so it stays null until then, and results that arrive earlier
     * update only eventList.
     */
    var eventAdapter: SearchEventAdapter? = null
        private set
    var hashTagAdapter: SearchHashTagAdapter? = null
        private set

    /**
     * Backs the history flow layout; it holds at most ten distinct, non-empty entries read from
     * prefs.
     */
    private val searchHistory = mutableListOf<String>()
    private var tagAdapter: TagAdapter<*>? = null
    /**
     * Set through setListener; a history tag tap before that throws, because the property is
     * lateinit.
     */
    private lateinit var listener: SearchTagListener
    private var showHistory = true

    /**
     * PostVM is looked up on first use, which here is the observer registration in
     * observeViewModel.
     */
    private val postVmLazy: Lazy<PostVM> = lazy { getViewModel<PostVM>() }
    private val postVM: PostVM get() = postVmLazy.value

    /**
     * These are vals, so the same list objects are cleared and refilled on each result instead of
     * being replaced.
     */
    val eventList: MutableList<Event> = mutableListOf()
    val hashTagList: MutableList<HashTag> = mutableListOf()

    override fun getHeaderLayoutId(): Int = R.layout.header_empty_search
    override fun getItemLayoutId(): Int = R.layout.item_recommend_user
    override fun isLoadMoreEnabled(): Boolean = false
    override fun isRefreshEnabled(): Boolean = false

    /**
     * SearchVM and PostVM both route loading state to the host's loading indicator and toast
     * states to short toasts, so one screen shows messages from either.
     */
    override fun observeViewModel(vm: SearchVM) {
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> hostActivity.showLoading()
                is IdleToastState -> hostActivity.hideLoading()
                is SearchVM.SearchAllResult -> {
                    getListBinding<HeaderEmptySearchBinding>()
                    setData(it.resp.users)

                    // A null event list leaves the event section's visibility and contents as they
                    // were.
                    if (it.resp.event != null) {
                        // Events are only shown for the "china" region
                        if (AppProviders.prefs.getRegion() == "china") {
                            getListBinding<HeaderEmptySearchBinding>()?.llEvent?.visibility = View.VISIBLE
                            getListBinding<HeaderEmptySearchBinding>()?.rvEvent?.visibility = View.VISIBLE
                            eventList.clear()
                            // The value was checked non-null just above.
                            eventList.addAll(it.resp.event!!)
                            eventAdapter?.notifyDataSetChanged()
                        } else {
                            getListBinding<HeaderEmptySearchBinding>()?.llEvent?.visibility = View.GONE
                            getListBinding<HeaderEmptySearchBinding>()?.rvEvent?.visibility = View.GONE
                        }
                    }
                    // A null hashtag list keeps the previously shown hashtags.
                    if (it.resp.hashtag != null) {
                        hashTagList.clear()
                        hashTagList.addAll(it.resp.hashtag!!)
                        hashTagAdapter?.notifyDataSetChanged()
                    }
                }
            }
        })

        // Follow results need no UI change here, because onBind already updated the row before the
        // request.
        postVM.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> hostActivity.showLoading()
                is IdleToastState -> hostActivity.hideLoading()
                is PostVM.DetailFollowOrUnFollowUserResult -> Unit
            }
        })

    }


    /**
     * The three "more" links open another page and finish the host activity, so the search screen
     * does not stay underneath.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.tvEventMore -> {
                PageRouter.startFragment(EventListActivity::class.java)
                hostActivity.finish()
            }
            R.id.tvHashTagMore -> {
                PageRouter.startFragment(TopicSquareFragment::class.java)
                hostActivity.finish()
            }
            R.id.tvUserMore -> {
                PageRouter.startFragment(InterestedUserFragment::class.java)
                hostActivity.finish()
            }
            // Clears the in-memory list and also empties the stored string, so later loads through
            // onViewCreated or resetHistory find no entries.
            R.id.ivClearSearchHistory -> {
                getListBinding<HeaderEmptySearchBinding>()?.llSearchRecord?.visibility = View.GONE
                getListBinding<HeaderEmptySearchBinding>()?.flowLayout?.visibility = View.GONE
                searchHistory.clear()
                tagAdapter?.notifyDataChanged()
                AppProviders.prefs.searchHistoryData = ""
            }
        }
    }

    /**
     * Rows are recycled, so every view whose state depends on the item is set in both branches.
     */
    override fun onBind(binding: ItemRecommendUserBinding, bean: FollowersItem, position: Int) {
        binding.item = bean

        if (bean.isFollowing) {
            binding.follow.setNowState(1)
        } else {
            binding.follow.setNowState(0)
        }

        // Old images are removed first so a recycled row does not keep another user's pictures.
        // relationshipCount sets how many slots are filled: with a count of 3 and two relationship
        // users, the third slot gets a blank picture.
        if (bean.relationshipCount > 0) {
            binding.photoSetView.removeAllViews()
            binding.photoSetView.setImages(takeProfilePictures(bean.relationship, bean.relationshipCount), reverse = true)
        } else {
            binding.photoSetView.removeAllViews()
        }
        binding.head.setSafeOnClickListener {
            val isOtherUser = bean.userId != AppProviders.prefs.userAccount.userId
            PageRouter.startFragment(
                PersonalPageFragment::class.java,
                OwohDto(userId = bean.userId, isShowOther = isOtherUser)
            )
        }
        AppNavigator.bindProfileClick(binding.root, bean.userId)
        AppNavigator.bindProfileClick(binding.head, bean.userId)
        // Follow taps are passed to PostVM's debounced follow, keyed by userId with the item
        // passed along, and are also recorded through StatsManager.
        binding.follow.setSafeOnClickListener(bean) {
            bean.isFollowing = bean.isFollowing
            postVM.followDebounced(bean.userId, bean)
            StatsManager.trackUserFollow(hostActivity, "USER", bean.userId)
        }

        // When posts is null the block is skipped and llPost is hidden.
        if (bean.posts == null) binding.llPost.visibility = View.GONE
        // Up to three posts fill slots 1–3. With two posts, slot 2 is shown and slot 3's image is
        // INVISIBLE, so it keeps its space while its badges are GONE.
        bean.posts?.also {
            if (it.isEmpty()) {
                binding.llPost.visibility = View.GONE
            } else {
                binding.llPost.visibility = View.VISIBLE

                // Slot 1 is shown whenever the list is non-empty, so only its article badge and
                // image are set here.
                binding.tvIsArticle1.visibility = if (it[0].isArticle) View.VISIBLE else View.GONE

                it[0].images?.also {
                    if (it.isNotEmpty()) {
                        loadWhatSticker(binding.ivPost1, it[0].url, null)
                        binding.ivIsVideo1.visibility = if (it[0].isVideo) View.VISIBLE else View.GONE
                    }
                }

                // With fewer than two or three posts, the later slots are hidden. Only each
                // post's first image is loaded.
                if (it.size >= 2) {
                    binding.ivPost2.visibility = View.VISIBLE
                    binding.tvIsArticle2.visibility = if (it[1].isArticle) View.VISIBLE else View.GONE
                    it[1].images?.also {
                        if (it.isNotEmpty()) {
                            loadWhatSticker(binding.ivPost2, it[0].url, null)
                            binding.ivIsVideo2.visibility = if (it[0].isVideo) View.VISIBLE else View.GONE
                        }
                    }
                } else {
                    binding.ivPost2.visibility = View.INVISIBLE
                    binding.tvIsArticle2.visibility = View.GONE
                    binding.ivIsVideo2.visibility = View.GONE
                }
                if (it.size >= 3) {
                    binding.ivPost3.visibility = View.VISIBLE
                    binding.tvIsArticle3.visibility = if (it[2].isArticle) View.VISIBLE else View.GONE
                    it[2].images?.also {
                        if (it.isNotEmpty()) {
                            loadWhatSticker(binding.ivPost3, it[0].url, null)
                            binding.ivIsVideo3.visibility = if (it[0].isVideo) View.VISIBLE else View.GONE
                        }
                    }
                } else {
                    binding.ivPost3.visibility = View.INVISIBLE
                    binding.tvIsArticle3.visibility = View.GONE
                    binding.ivIsVideo3.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Refresh and load-more are disabled, so this loads the fixed "default" query and its result
     * arrives through observeViewModel.
     */
    override fun onLoad(isAutoRefresh: Boolean, page: Int) {
        viewModel.search("default")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barView.visibility = View.GONE

        // Requests dark status-bar icons for this fragment's screen.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 1f)
        }.init()
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        var linerLayoutManager = LinearLayoutManager(hostActivity)
        linerLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        getListBinding<HeaderEmptySearchBinding>()?.rvEvent?.layoutManager = linerLayoutManager
        // The adapters get the fragment's eventList and hashTagList, which observeViewModel fills
        // later.
        eventAdapter = SearchEventAdapter(hostActivity, eventList)
        getListBinding<HeaderEmptySearchBinding>()?.rvEvent?.adapter = eventAdapter

        linerLayoutManager = LinearLayoutManager(hostActivity)
        linerLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        getListBinding<HeaderEmptySearchBinding>()?.rvHashTag?.layoutManager = linerLayoutManager
        hashTagAdapter = SearchHashTagAdapter(hostActivity, hashTagList)
        getListBinding<HeaderEmptySearchBinding>()?.rvHashTag?.adapter = hashTagAdapter

        // The `!!` calls require the header binding and all four views to exist at this point;
        // otherwise this throws a NullPointerException.
        setOnClickListeners(
            getListBinding<HeaderEmptySearchBinding>()?.tvEventMore!!,
            getListBinding<HeaderEmptySearchBinding>()?.tvHashTagMore!!,
            getListBinding<HeaderEmptySearchBinding>()?.tvUserMore!!,
            getListBinding<HeaderEmptySearchBinding>()?.ivClearSearchHistory!!
        )

        // Each history chip inflates its own binding without a parent. Tapping a chip passes its
        // text to the listener, and a null entry is sent as an empty string.
        tagAdapter = object : TagAdapter<String>(searchHistory) {
            override fun getView(parent: FlowLayout, position: Int, searchHistory: String?): View {
                val binding: ItemSearchHistoryTagBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(hostActivity),
                    R.layout.item_search_history_tag, null, false
                )
                binding.tvTagName.text = searchHistory
                binding.rlItem.setSafeOnClickListener {
                    listener.onTagClick(searchHistory ?: "")
                }
                return binding.root
            }
        }

        // Stored history is one string joined by "|%^&|"; only the first ten entries are shown
        AppProviders.prefs.searchHistoryData.split("|%^&|").distinct().take(10).forEach {
            searchHistory.add(it)
        }
        // After distinct there is at most one empty entry, so removing the first one removes them
        // all.
        searchHistory.remove("")

        getListBinding<HeaderEmptySearchBinding>()?.flowLayout?.adapter = tagAdapter
        // With the empty entry removed, a non-empty list always has a non-empty first item, so
        // history shows exactly when at least one saved search exists.
        if (searchHistory.isNotEmpty() && searchHistory[0].isNotEmpty()) {
            getListBinding<HeaderEmptySearchBinding>()?.llSearchRecord?.visibility = View.VISIBLE
            getListBinding<HeaderEmptySearchBinding>()?.flowLayout?.visibility = View.VISIBLE
        } else {
            getListBinding<HeaderEmptySearchBinding>()?.llSearchRecord?.visibility = View.GONE
            getListBinding<HeaderEmptySearchBinding>()?.flowLayout?.visibility = View.GONE
        }
    }


    /**
     * Returns exactly count entries when users is non-null, padding with blanks past the list's
     * end; count 3 with two users gives [pic1, pic2, ""]. A null list gives an empty result
     * whatever count is.
     */
    private fun takeProfilePictures(users: List<UserInfo2>?, count: Int): List<String> {
        val list = mutableListOf<String>()
        users?.also { userList ->
            for (i in 0 until count) {
                if (i < userList.size)
                    list.add(userList[i].profilePicture)
                else list.add("")
            }
        }
        return list
    }

    /**
     * Reloads history from prefs with the same split, dedupe and ten-item limit as onViewCreated,
     * then refreshes the flow layout. Unlike onViewCreated, it makes the section visible without
     * first checking that any entries exist.
     */
    fun resetHistory() {
        getListBinding<HeaderEmptySearchBinding>()?.llSearchRecord?.visibility = View.VISIBLE
        getListBinding<HeaderEmptySearchBinding>()?.flowLayout?.visibility = View.VISIBLE
        searchHistory.clear()
        AppProviders.prefs.searchHistoryData.split("|%^&|").distinct().take(10).forEach {
            searchHistory.add(it)
        }
        searchHistory.remove("")
        tagAdapter?.notifyDataChanged()

    }

    fun setListener(listener: SearchTagListener) {
        this.listener = listener
    }

    override fun isEventBusEnabled(): Boolean = true

    @Subscribe
    fun onEvent(event: RoomModel) {
    }

    /**
     * Follow changes made elsewhere while this fragment was hidden are applied when it becomes
     * visible again.
     */
    override fun onVisible() {
        super.onVisible()
        // Sync follow state of the listed users with the cached follow states
        for ((index, element) in adapter.items
            .withIndex()) {
            // The cast throws if the adapter holds anything other than FollowersItem.
            element as FollowersItem
            // Every cached state is checked, so if several states share a userId, the last one in
            // FollowManager.followStates decides the flag.
            for (followState in FollowManager.followStates) {
                if (element.userId == followState.userId) {
                    element.isFollowing = followState.isFollowed
                }
            }
        }
        // The whole list is rebound, so onBind redraws each follow button from the updated
        // isFollowing.
        adapter.notifyDataSetChanged()
    }

    /**
     * Implemented by the host to receive the text of a tapped history tag.
     */
    interface SearchTagListener {
        fun onTagClick(hashTag: String)
    }

}
