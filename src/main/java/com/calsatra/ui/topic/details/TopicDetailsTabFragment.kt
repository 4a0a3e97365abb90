/*
 * Shows the detail screen for one hashtag topic. It has a collapsing header with the description,
 * member count and hot products, and a two-page pager listing the topic's posts and events. On
 * view creation it fires the view-model requests and builds the pager, the goods list and the
 * click handlers. The view model's state results then fill the header, store the chat room id and
 * joined flag, and choose the scroll offset at which the toolbar changes look. The enter-group
 * button asks the view model to join, and the join result opens the chat screen for that room, so
 * the join path relies on the topic detail result having set groupId first.
 */
package com.calsatra.ui.topic.details

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.response.DynamicFeed
import com.calsatra.response.Product
import com.calsatra.databinding.FragmentTopicDetailsBinding
import com.calsatra.databinding.ItemGoodsBinding
import com.calsatra.di.vm.Group2VM
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.MapStringUtils
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.ui.post.create.PublishFragment
import com.calsatra.ui.web.ShopFragment
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.MmkvStore
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class TopicDetailsTabFragment : OwohFragment<FragmentTopicDetailsBinding, Group2VM>() {
    private val fragments: MutableList<Fragment> = arrayListOf()
    /**
     * Chat room id of the topic, overwritten by the topic detail result; every use falls back to
     * an empty string when it is null.
     */
    private var groupId: String? = ""
    private var appBarState = 1  //1:Expanded  0:Collapsed
    private val goodsList = arrayListOf<Product>()
    private var goodsAdapter: GoodsAdapter? = null
    /**
     * Current join flag from the topic detail result, passed unchanged to joinTopic.
     */
    private var joined = false
    /**
     * Parsed once when the fragment is constructed, from the query-string form stored in
     * ChatPreferences().deleteGroup, and edited in place when the user enters a group.
     */
    val hashMapGroupDelete: HashMap<String, String> = MapStringUtils.parseQueryString(ChatPreferences().deleteGroup) as HashMap<String, String>

    override fun getLayoutId(): Int {
        return R.layout.fragment_topic_details
    }

    override fun observeViewModel(a2Vm: Group2VM) {
        super.observeViewModel(a2Vm)
        a2Vm.stateLiveData.observe(
            this,
            Observer { state ->
                when (state) {
                    // Each branch maps one state type to UI. DismissToastState shows the loading
                    // indicator and IdleToastState hides it, exactly as written.
                    null -> Unit
                    is ErrorToastState -> ToastUtils.showShort(state.resId)
                    is FailToastState -> ToastUtils.showShort(state.resId)
                    is SuccessToastState -> ToastUtils.showShort(state.resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                    is Group2VM.TopicDetailResult -> {
                        // Fills the header from the topic detail result. Sections with no hot
                        // products or no chat room id are hidden rather than left empty.
                        binding.tvJoinNum.text = state.res?.memberCount + getString(R.string.owoh_group_mumber)
                        binding.llHotGoods.visibility = if (state.res?.hashtag?.hotProducts.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.tvEnterGroup.visibility = if (state.res?.hashtag?.chatRoomId.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.tvHashTagDes.text = state.res?.hashtag?.desc ?: ""
                        groupId = state.res?.hashtag?.chatRoomId
                        joined = state.res?.hashtag?.join ?: false
                        // The toolbar-switch threshold is in raw pixels of app bar scroll. It is
                        // 75 when the goods row is hidden and the header is shorter, and 600 when
                        // products are shown.
                        if (state.res?.hashtag?.hotProducts.isNullOrEmpty()) {
                            bindAppBarOffset(75)
                        } else {
                            // The else branch is only reached when hotProducts is non-empty, which
                            // is why the non-null assertion holds here. The products are appended
                            // to the list the adapter already holds, then the adapter is told to
                            // redraw.
                            goodsList.addAll(state.res?.hashtag?.hotProducts!!)
                            goodsAdapter?.notifyDataSetChanged()
                            bindAppBarOffset(600)
                        }
                        ImageBindingAdapters.loadWhatSticker(binding.headerImage, state.res?.hashtag?.coverImage, null)
                    }
                    is Group2VM.AddUserToTopicResult -> {
                        // A non-null join result opens the chat screen. The room is serialized to
                        // JSON under the "bo" extra, named after the topic's hashtag and flagged
                        // as a group. A null result only shows a load-failure toast.
                        state.res?.let {
                            val room = RoomBo(
                                groupId ?: "",
                                name = dto.hashTag ?: "",
                                isGroup = true
                            )
                            val intent1 = Intent(owohActivity, ChatFragment::class.java)
                            intent1.putExtra("bo", GsonUtils.toJson(room))
                            startActivity(intent1)
                        } ?: ToastUtils.showShort(R.string.group_chat_load_fail)
                    }
                }
            }
        )
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvMoreGoods -> {
                // Users whose stored region equals "china" get the in-app shop fragment. Everyone
                // else gets the web shop.
                if (AppProviders.prefs.region == "china")
                    PageRouter.startFragment(ShopFragment::class.java)
                else
                    PageRouter.openEshopWebView()
            }
            R.id.tvEnterGroup -> {
                AppProviders.getInstance().userAccount.checkLoginBeforeAction {
                    OwohDialog().showDialog(getString(R.string.if_enter_group), positiveTextColor = ColorUtils.getColor(R.color.white), positiveListener = View.OnClickListener {
                        // The join request is sent from the dialog's positive button. If the room
                        // id was in the deleted-groups map, it is removed and the rest of the map
                        // is written back as a query string under "record_delete_group". When the
                        // id is absent, nothing is written.
                        viewModel.joinTopic(groupId ?: "",joined)
                        if (hashMapGroupDelete.containsKey(groupId ?: "")) {
                            hashMapGroupDelete.remove(groupId ?: "")
                            val queryString: String = MapStringUtils.getMapToString(hashMapGroupDelete)
                            MmkvStore.put("record_delete_group", queryString)
                        }
                    })?.show(owohActivity)

                }

            }
            R.id.tvJoinTopic -> {
                // Posting to the topic needs a login. The publish screen receives the hashtag so
                // the new post is tagged with it.
                AppProviders.getInstance().userAccount.checkLoginBeforeAction {
                    PageRouter.startFragment(
                        PublishFragment::class.java,
                        OwohDto(hashTag = dto.hashTag)
                    )
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with light status-bar text for the expanded header over the cover image.
        // bindAppBarOffset flips this once the header collapses.
        ImmersionBar.with(this@TopicDetailsTabFragment).apply {
            titleBar(binding.toolbar)
            statusBarDarkFont(false)
            init()
        }

        viewModel.fetchImUserSig()
        binding.toolbar.title = dto.hashTag
        // Requests the topic data by hashtag, using an empty string when the dto has none.
        viewModel.searchByHashTag(dto.hashTag ?: "")
        val titles = arrayListOf<String>()
        titles.add(getString(R.string.post))
        titles.add(getString(R.string.event))
        val fragment = TopicPostListFragment()
        val bundle = Bundle()
        // The posts page is handed the host's refresh layout directly. The page listener below
        // re-enables refresh only while that page is selected.
        fragment.refreshLayout = binding.refreshLayout
        bundle.putSerializable("id", dto.id)
        // Only the posts page gets a "bo" argument, a feed object set to waterfall display. Both
        // pages get the topic id under "id".
        bundle.putSerializable("bo", DynamicFeed(postDisplayMode = "waterfall"))
        fragment.arguments = bundle
        val fragmentEvent = TopicEventListFragment()
        val bundleEvent = Bundle()
        bundleEvent.putSerializable("id", dto.id)
        fragmentEvent.arguments = bundleEvent
        fragments.add(fragment)
        fragments.add(fragmentEvent)
        binding.viewPager.adapter = TopicDetailAdapter(fragments, childFragmentManager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                // Page 0 turns refresh back on but does not touch load-more. Every other page
                // turns both off.
                if (position == 0) {
                    binding.refreshLayout.setEnableRefresh(true)
                } else {
                    binding.refreshLayout.setEnableLoadMore(false)
                    binding.refreshLayout.setEnableRefresh(false)
                }
            }
        })
        // Tab titles follow the order of the fragments list: post first, event second.
        IndicatorHelper(context!!, binding.indicator).bindStringListTabs(
            binding.viewPager,
            titles
        )
        binding.rvGoods.layoutManager =
            LinearLayoutManager(owohActivity, LinearLayoutManager.HORIZONTAL, false)
        goodsAdapter = GoodsAdapter(goodsList)
        binding.rvGoods.adapter = goodsAdapter
        // Spacing comes from DividerDecoration below.
        binding.rvGoods.addItemDecoration(DividerDecoration())
        binding.toolbar.setNavigationOnClickListener { finishPage() }
        // Taps on these three views reach onClick above.
        setOnClickListeners(binding.tvMoreGoods, binding.tvEnterGroup, binding.tvJoinTopic)
    }

    /**
     * Each call registers another listener on the app bar. Every listener compares the absolute
     * scroll offset against its own threshold.
     */
    private fun bindAppBarOffset(offset: Int) {
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The offset is negative when scrolled up. For example, with threshold 600 an
                // offset of -650 gives 650 ≥ 600, so an expanded bar (state 1) switches to dark
                // icons, hides the join button and sets state 0. An offset of -300 later restores
                // the light look. The state checks keep each switch from repeating on every scroll
                // frame.
                if (Math.abs(verticalOffset) >= offset) {
                    if (appBarState == 1) {
                        binding.toolbar.setNavigationIcon(R.drawable.svg_arrow_left_black)
                        binding.tvEnterGroup.setBackgroundResource(R.drawable.fillet_black_stroke)
                        binding.tvEnterGroup.setTextColor(Color.BLACK)
                        ImmersionBar.with(this@TopicDetailsTabFragment).apply {
                            titleBar(binding.toolbar)
                            statusBarDarkFont(true, 1f)
                            init()
                        }
                        binding.tvJoinTopic.visibility = View.GONE
                        appBarState = 0
                    }
                } else {
                    if (appBarState == 0) {
                        binding.toolbar.setNavigationIcon(R.drawable.svg_arrow_left_white)
                        binding.tvEnterGroup.setBackgroundResource(R.drawable.fillet_white_stroke)
                        binding.tvEnterGroup.setTextColor(Color.WHITE)
                        ImmersionBar.with(this@TopicDetailsTabFragment).apply {
                            titleBar(binding.toolbar)
                            statusBarDarkFont(false)
                            init()
                        }
                        binding.tvJoinTopic.visibility = View.VISIBLE
                        appBarState = 1
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Serves the pre-built fragment instances by index instead of creating new ones. The count is
     * the list size, two here.
     */
    class TopicDetailAdapter(private val fmtList: List<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fmtList[position]
        }

        override fun getCount(): Int {
            return fmtList.size
        }
    }

    inner class DividerDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the first item gets a 12 dp left gap, and every item gets 8 dp on its right.
            // With three items this gives 12 dp before the first and 8 dp after each.
            if ((parent.getChildAdapterPosition(view)) == 0)
                outRect.left = SizeUtils.dp2px(12f)
            outRect.right = SizeUtils.dp2px(8f)
        }
    }

    class GoodsAdapter(strs: MutableList<Product>) :
        BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_goods, strs) {
        override fun convert(helper: BaseViewHolder?, item: Product?) {
            bindGoodsItem(helper, item)
        }

        protected fun bindGoodsItem(holder: BaseViewHolder?, goods: Product?) {
            // Binds data to the already-inflated item view each time a row is bound. If no binding
            // results, the row is left unset.
            val binding = DataBindingUtil.bind<ItemGoodsBinding>(holder!!.itemView)
            binding?.goods = goods
            binding?.root?.setSafeOnClickListener(GoodsClickListener(goods))
        }

        private class GoodsClickListener(private val product: Product?) : (View) -> Unit {
            /**
             * Opens the shop fragment at the product's redirect path with isChinaOnly set. The
             * path is null when the product is null.
             */
            override fun invoke(view: View) {
                Log.e("Jordan","**********************setSafeOnClickListener")
                PageRouter.startFragment(
                    ShopFragment::class.java,
                    OwohDto(
                        url = product?.redirectPath,
                        isChinaOnly = true
                    )
                )
            }
        }
    }

    companion object
}
