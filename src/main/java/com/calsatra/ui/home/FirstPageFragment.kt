/*
 * Builds the home tab: a collapsing header filled from the first-page response (banner, four
 * shortcut icons, recommended events, hot products) and a pager of post-list tabs built from the
 * tab response. onViewCreated prepares the header lists, shows loading and asks postViewModel for
 * both loads. Results come back through stateLiveData into handleState, which picks the work by
 * apiTag; district results from nearbyViewModel go through handleLocationState to the tab
 * indicator titles. EventBus handlers reload the data, refetch the city, request unread counts or
 * show the pet reminder dialog. While the app bar collapses, onOffsetChanged fades in the content
 * background and swaps which indicator copy is shown.
 */
package com.calsatra.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.NewFirstPageBinding
import com.calsatra.di.vm.HomeVM
import com.calsatra.di.vm.NearbyVM
import com.calsatra.di.vm.NewPostVM
import com.calsatra.response.DynamicFeed
import com.calsatra.response.FirstPageContent
import com.calsatra.response.FirstPageResponse
import com.calsatra.response.NewUnreadCountResponse
import com.calsatra.owohim.event.MessageStub
import com.calsatra.owohim.event.ShareModel
import com.calsatra.owohim.event.ToggleState
import com.calsatra.api2.AnyListResult
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.TabBaseFragment
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.ui.basenew.PageRouter.openEshopWebView
import com.calsatra.ui.basenew.PageRouter.routeUrl
import com.calsatra.ui.basenew.PageRouter.startFragment
import com.calsatra.ui.home.adapter.HomeEventAdapter
import com.calsatra.ui.home.adapter.HomeProductAdapter
import com.calsatra.ui.location.post.AroundPostListFragment
import com.calsatra.ui.matching.dialog.FriendChoosePetRemindDialog
import com.calsatra.ui.post.PostListFragment
import com.calsatra.ui.post.PostShareHelper
import com.calsatra.ui.search.SearchAllFragment
import com.calsatra.ui.web.ShopFragment
import com.calsatra.util.ReplyParams
import com.calsatra.util.StatsManager
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.cache.LikeManager
import com.calsatra.util.ImageBindingAdapters.loadCroppedImage
import com.ralvotro.arch.adapter.QMUIFragmentPagerAdapter
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The fragment is its own AppBarLayout offset listener and registers itself on binding.appBar in
 * onViewCreated.
 */
class FirstPageFragment : TabBaseFragment<NewFirstPageBinding, HomeVM>(),
        AppBarLayout.OnOffsetChangedListener {

    /**
     * sharedViewModel gives an activity-scoped instance, so other fragments in the same activity
     * see the same NewPostVM and its state stream.
     */
    private val postViewModel: NewPostVM by sharedViewModel()
    val nearbyViewModel: NearbyVM by sharedViewModel()

    /**
     * Stays null until a "getFirstPage" result arrives. Click handlers read it at click time, so
     * they always act on the latest response.
     */
    private var firstPageResponse: FirstPageResponse? = null
    override fun getLayoutId() = R.layout.new_first_page
    override fun isEventBusEnabled() = true

    /**
     * searchBar and allGoods get their listener in onViewCreated. eventCover gets it only after a
     * response with at least one recommend, which the first-element access below relies on.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.searchBar -> {
                StatsManager.trackSearch(App.instance, "DEFAULT", "")
                startFragment(SearchAllFragment::class.java)
            }
            R.id.eventCover -> {
                firstPageResponse?.run {
                    recommends!![0].apply {
                        routeUrl(route)
                        StatsManager.trackHomeRecommend(owohActivity, id ?: "")
                    }
                }
            }
            R.id.allGoods -> {
                // Only the exact region value "china" opens the in-app ShopFragment; any other
                // value opens the e-shop web view.
                if (AppProviders.getPrefs().region == "china") {
                    startFragment(ShopFragment::class.java)
                } else {
                    openEshopWebView()
                }
            }
        }
    }

    /**
     * Both observers are tied to this fragment's lifecycle. The two view models emit the same
     * ToastState types, but each stream has its own handler.
     */
    override fun bindViewModel(vm: HomeVM) {
        super.bindViewModel(vm)
        postViewModel.stateLiveData.observe(this, Observer { handleState(it) })
        nearbyViewModel.stateLiveData.observe(this, Observer { handleLocationState(it) })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appBar.addOnOffsetChangedListener(this)

        // eventCover is left out here because its click only makes sense once recommends are
        // known; see the getFirstPage branch.
        setOnClickListeners(binding.searchBar, binding.head.allGoods)
        binding.head.run {
            // The two horizontal lists sit inside the collapsing header, so nested scrolling is
            // turned off for them.
            eventList.isNestedScrollingEnabled = false
            eventList.addItemDecoration(DividerDecoration())
            eventList.layoutManager = LinearLayoutManager(owohActivity, LinearLayoutManager.HORIZONTAL, false)

            allGoods.setContent(getString(R.string.all))
            goodsList.isNestedScrollingEnabled = false
            goodsList.addItemDecoration(DividerDecoration())
            goodsList.layoutManager = LinearLayoutManager(owohActivity, LinearLayoutManager.HORIZONTAL, false)
        }

        // The loading view is hidden again by hideLoading at the end of the getFirstPage branch or
        // by an IdleToastState.
        showLoading()
        postViewModel.loadFirstPage()
        postViewModel.loadHpTab()
    }

    /**
     * Repeats both loads. A second tab result does not rebuild the pager, because the tab branch
     * only builds pages while tabs is empty.
     */
    override fun onTabsLoaded() {
        super.onTabsLoaded()
        postViewModel.loadFirstPage()
        postViewModel.loadHpTab()
    }

    private var petRemindDialog: FriendChoosePetRemindDialog? = null

    /**
     * Dispatches on the state's class. Toast states show their string resource; DismissToastState
     * shows loading and IdleToastState hides it; list results are routed by apiTag.
     */
    private fun handleState(state: ToastState?) {
        if (state != null) {
            when (state) {
                is ErrorToastState -> ToastUtils.showShort(state.resId)
                is FailToastState -> ToastUtils.showShort(state.resId)
                is SuccessToastState -> ToastUtils.showShort(state.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is AnyListResult<*> -> {
                    // Only "getFirstPage" and "getHpTab" are handled; results with any other tag
                    // are ignored.
                    when (state.apiTag) {
                        "getFirstPage" -> {
                            // resultT must be a FirstPageResponse; the cast throws for any other
                            // type.
                            firstPageResponse = state.resultT as FirstPageResponse
                            firstPageResponse!!
                            // The banner items are the FirstPageContent objects themselves, which
                            // BannerImageLoader casts back. Per the library's contract, start()
                            // must come after every other setter.
                            binding.head.banner.run {
                                setBannerStyle(1)
                                setImageLoader(BannerImageLoader())
                                setImages(firstPageResponse?.banners)
                                setOnBannerListener { position ->
                                    firstPageResponse?.let {
                                        it.banners!![position].apply {
                                            routeUrl(route)
                                            StatsManager.trackHomeBanner(owohActivity, id ?: "")
                                        }
                                    }
                                }
                                setBannerAnimation(Transformer.Default)
                                //设置轮播时间
                                setDelayTime(3000)
                                //隐藏banner自带的指示器
                                updateBannerStyle(0)
                                //banner设置方法全部调用完毕时最后调用
                                isAutoPlay(true).start()
                            }

                            // The banner's own indicator is hidden, so page events are forwarded
                            // to the separate ind view to keep its dots in sync.
                            binding.head.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                    binding.head.ind.onPageScrolled(position, positionOffset, positionOffsetPixels)
                                }

                                override fun onPageSelected(position: Int) {
                                    binding.head.ind.onPageSelected(position)
                                }

                                override fun onPageScrollStateChanged(state: Int) {
                                    binding.head.ind.onPageScrollStateChanged(state)
                                }
                            })

                            // The dot count equals the number of banners, or 0 when banners is
                            // null.
                            IndicatorHelper(owohActivity, binding.head.ind)
                                    .showCircleIndicatorWithoutPager(firstPageResponse?.banners?.size ?: 0)

                            // Features map by index onto the four shortcut slots, so the response
                            // is expected to hold at most four. With fewer features, the later
                            // slots keep whatever they showed before.
                            firstPageResponse?.features?.forEachIndexed { index, feature ->
                                loadCroppedImage(fastIconViews[index], feature.image, ConvertUtils.dp2px(70f), ConvertUtils.dp2px(70f))
                                fastTextViews[index].text = feature.title
                                TouchScaleHelper.bindTouch(fastIconViews[index])
                                fastIconViews[index].setSafeOnClickListener {
                                    routeUrl(feature.route)
                                    StatsManager.trackHomeFeature(owohActivity, feature.id)
                                }
                            }

                            firstPageResponse?.let {
                                // The first recommend fills the large cover; any further ones go
                                // into the horizontal eventList.
                                if (!it.recommends.isNullOrEmpty()) {
                                    setOnClickListeners(binding.head.eventCover)

                                    binding.head.pic.apply {
                                        // The height is set before loading, so the image is
                                        // cropped to the screen width minus 24dp by this computed
                                        // height.
                                        layoutParams.height =
                                                PostShareHelper.calculateHeight(2f, 24f).toInt()
                                        loadCroppedImage(binding.head.pic, it.recommends!![0].image,
                                                ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(24f), layoutParams.height)
                                    }

                                    binding.head.run {
                                        // Overlay views on the cover are hidden, so only the
                                        // picture shows.
                                        setViewsVisible(false, mask, iconBtn4,
                                                date, address, total, title)
                                    }


                                    // For example, with three recommends, item 0 is the cover and
                                    // items 1 and 2 go to HomeEventAdapter through subList(1, 3).
                                    if (it.recommends!!.size > 1) {
                                        binding.head.eventList.visibility = View.VISIBLE
                                        binding.head.eventList.adapter = HomeEventAdapter(it.recommends!!.subList(1,
                                                it.recommends!!.size))
                                    } else {
                                        binding.head.eventList.visibility = View.GONE
                                    }
                                } else {
                                    // With null or empty recommends, both cover and list are
                                    // hidden and no click listener is attached to the cover.
                                    setViewsVisible(false, binding.head.eventCover, binding.head.eventList)
                                }
                            }

                            // In this branch the visibility argument is always false, so allGoods
                            // and goodsList are hidden. The else branch only sets the adapter and
                            // does not make them visible again.
                            if (firstPageResponse?.hotProducts.isNullOrEmpty()) {
                                setViewsVisible(!firstPageResponse?.hotProducts.isNullOrEmpty(), binding.head.allGoods, binding.head.goodsList)
                            } else {
                                binding.head.goodsList.adapter = HomeProductAdapter(firstPageResponse!!.hotProducts!!)
                            }



                            // The loading view is hidden only after the whole header has been
                            // filled.
                            hideLoading()
                        }
                        "getHpTab" -> {
                            // str1 is kept as the selected tab. It is also compared with "center"
                            // below to choose the indicator mode.
                            selectedTab = state.str1
                            nearbyViewModel.fetchCityBo()
                            // Pages are built only on the first tab result; later results update
                            // selectedTab and refetch the city but keep the existing pages.
                            if (tabs.isEmpty()) {
                                tabs = state.resultList as List<DynamicFeed>
                                // Both indicator copies are bound to the same pager and tabs, so
                                // they show the same selection.
                                headIndicator.bindDynamicFeatures(binding.viewPager, tabs, state.str1 == "center")
                                bottomIndicator.bindDynamicFeatures(binding.viewPager, tabs, state.str1 == "center")
                                // Each tab gets one page carrying its DynamicFeed under "bo" and
                                // the shared refreshLayout. Nearby tabs get
                                // AroundPostListFragment; follow-only and all other tabs get
                                // PostListFragment.
                                tabs.forEach {
                                    when {
                                        it.isNearby() -> {
                                            val fragment = AroundPostListFragment()
                                            fragment.refreshLayout = refreshLayout
                                            val bundle = Bundle()
                                            bundle.putSerializable("bo", it)
                                            fragment.arguments = bundle
                                            tabFragments.add(fragment)
                                        }
                                        it.isFollowOnly() -> {
                                            val fragment = PostListFragment()
                                            fragment.refreshLayout = refreshLayout
                                            val bundle = Bundle()
                                            bundle.putSerializable("bo", it)
                                            fragment.arguments = bundle
                                            tabFragments.add(fragment)
                                        }
                                        else -> {
                                            val fragment = PostListFragment()
                                            fragment.refreshLayout = refreshLayout
                                            val bundle = Bundle()
                                            bundle.putSerializable("bo", it)
                                            fragment.arguments = bundle
                                            tabFragments.add(fragment)
                                        }
                                    }
                                }
                                // The limit equals the page count, so every tab page stays alive
                                // once created.
                                binding.viewPager.offscreenPageLimit = tabFragments.size
                                // getCount uses tabs.size, which matches the pages just added,
                                // since the loop above adds one fragment per tab.
                                binding.viewPager.adapter = object : QMUIFragmentPagerAdapter(owohActivity.supportFragmentManager) {
                                    override fun getItem(position: Int): Fragment {
                                        return tabFragments[position]
                                    }

                                    override fun getCount(): Int {
                                        return tabs.size
                                    }

                                    override fun getPageTitle(position: Int): CharSequence? {
                                        return tabs[position].title
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only "getUserDistrict" results are used: the district string in str1 becomes the current
     * title of both indicator copies. A null currentTitle leaves that copy unchanged.
     */
    private fun handleLocationState(state: ToastState?) {
        if (state != null) {
            when (state) {
                is ErrorToastState -> ToastUtils.showShort(state.resId)
                is FailToastState -> ToastUtils.showShort(state.resId)
                is SuccessToastState -> ToastUtils.showShort(state.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is AnyListResult<*> -> when (state.apiTag) {
                    "getUserDistrict" -> {
                        run {
                            headIndicator.currentTitle?.text = state.str1
                        }
                        run {
                            bottomIndicator.currentTitle?.text = state.str1
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazy because binding is only available once the view exists. List order matches the feature
     * index used in handleState.
     */
    private val fastIconViews by lazy {
        listOf(
                binding.head.fastBtnIv1,
                binding.head.fastBtnIv2,
                binding.head.fastBtnIv3,
                binding.head.fastBtnIv4
        )
    }

    /**
     * Same slot order as fastIconViews, so index i pairs an icon with its caption.
     */
    private val fastTextViews by lazy {
        listOf(
                binding.head.fastBtnTv1,
                binding.head.fastBtnTv2,
                binding.head.fastBtnTv3,
                binding.head.fastBtnTv4
        )
    }

    /**
     * path must be a FirstPageContent, one of the banners passed to setImages. tabletImage is
     * loaded when DeviceUtils.isTablet() is true, and image otherwise.
     */
    class BannerImageLoader : ImageLoader() {
        /**
         * Only the bottom corners are rounded, with a 387dp radius and no margin. The load is
         * requested at immediate priority.
         */
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide.with(context)
                .load(if (DeviceUtils.isTablet()) (path as FirstPageContent).tabletImage else (path as FirstPageContent).image)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(ConvertUtils.dp2px(387f), 0, RoundedCornersTransformation.CornerType.BOTTOM))
                    .priority(Priority.IMMEDIATE))
                .into(imageView)
        }

    }

    /**
     * Two indicator copies: one inside the header (head.ind2) and one at the root (ind2).
     * onOffsetChanged decides when the root copy is visible.
     */
    val headIndicator by lazy { IndicatorHelper(owohActivity, binding.head.ind2) }
    val bottomIndicator by lazy { IndicatorHelper(owohActivity, binding.ind2) }
    /**
     * Stays empty until the first "getHpTab" result, and is the guard that prevents a second pager
     * build.
     */
    var tabs: List<DynamicFeed> = listOf()
    var selectedTab: String = ""

    /**
     * offset范围：-(打开时高度-关闭时高度) ~ 0
     */
    private val scrollRange = ConvertUtils.dp2px(195f).toFloat()

    /**
     * Worked example with scrollRange = 195dp in pixels: at |offset| of 97.5dp or less the raw
     * value is 0 or below and is clamped to 0. At 146.25dp it gives (0.75 - 0.5) * 2 = 0.5. At
     * 195dp or more it is clamped to 1.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        var alpha = (Math.abs(offset) / scrollRange - 0.5f) * 2f
        if (alpha >= 1f) {
            alpha = 1f
        } else if (alpha <= 0f) {
            alpha = 0f
        }
        // offset is zero or negative, so offset + measuredHeight is the visible app bar height.
        // The root copy of ind2 is shown once that height minus the head ind2 height minus an
        // ConvertUtils.dp2px(130f) margin drops below zero.
        if (offset + appBarLayout.measuredHeight - binding.head.ind2.measuredHeight - ConvertUtils.dp2px(130f) < 0) {
            binding.ind2.visibility = View.VISIBLE
        } else {
            binding.ind2.visibility = View.GONE
        }
        // White with the computed alpha: alpha 0.5 gives argb(127, 255, 255, 255), and 1 gives
        // opaque white.
        binding.content.setBackgroundColor(Color.argb((255 * alpha).toInt(), 255, 255, 255))
    }

    /**
     * Reloads both home requests (the pager is not rebuilt because tabs is already filled) and
     * drops all cached follow and like states.
     */
    @Subscribe
    fun onLoginOutEvent(event: ToggleState) {
        postViewModel.loadFirstPage()
        postViewModel.loadHpTab()
        FollowManager.followStates.clear()
        LikeManager.commentLikeStates.clear()
        LikeManager.likeStates.clear()
    }

    @Subscribe
    fun getCity(event: ShareModel) {
        nearbyViewModel.fetchCityBo()
    }

    @Subscribe
    fun onEvent(event: MessageStub) {
        // The fragment's tag is passed along with the unread-count request.
        viewModel.loadUnreadCounts(tag)
    }

    @Subscribe
    fun onEvent(event: ReplyParams) {
        // The event's item is handled as an unread-count response.
        handleResponse(event.item)
    }

    /**
     * 处理接口返回
     */
    private fun handleResponse(response: NewUnreadCountResponse?) {
        Log.e("robin", "************ response = " + response?.matchingNotification)
        if (response != null && response.matchingNotification.size > 0) {
            if (response.matchingNotification[0].likePets.size > 0) {
                if (petRemindDialog != null) {
                    petRemindDialog?.dismiss()
                    petRemindDialog = null
                }
                petRemindDialog = FriendChoosePetRemindDialog()
                // The whole matchingNotification list is passed to the dialog, not only the first
                // entry that was checked.
                val nearbyPet = OwohDto(listNoticePetData = response.matchingNotification)
                petRemindDialog?.show(owohActivity, nearbyPet, f = 0.7f)
                petRemindDialog?.onDismiss = { App.instance.flag = true }
                App.instance.flag = false
            }
        }
    }

    /**
     * 自定义分隔线
     */
    inner class DividerDecoration : RecyclerView.ItemDecoration() {
        /**
         * For example, the first item gets 12dp on the left and 6dp on the right, while later
         * items get 6dp on each side, so neighbours are 12dp apart. A view with no adapter
         * position (-1) falls into the else branch. Every item gets 8dp at the bottom.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            //列表第一项左边留空12，第二项开始左边留空6，每项右边留空6
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ConvertUtils.dp2px(12f)
                outRect.right = ConvertUtils.dp2px(6f)
            } else {
                outRect.left = ConvertUtils.dp2px(6f)
                outRect.right = ConvertUtils.dp2px(6f)
            }
            outRect.bottom = ConvertUtils.dp2px(8f)
        }
    }
}
