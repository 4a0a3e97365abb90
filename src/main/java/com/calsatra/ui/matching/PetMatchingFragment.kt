/*
 * Runs the pet matching screen. A horizontal strip of the user's own pets chooses whose candidates
 * fill a swipeable card stack, and swipes or the like and dislike buttons send reactions on behalf
 * of that pet. petList wraps the user's allowed pets with an add-pet entry "-1" and a "-2" entry,
 * and currentIndex into it picks the pet that every fetch, reaction and statistic uses. selectPet
 * moves currentIndex and asks the view model for cards, either by plain distance or through
 * loadFilteredMatches with filterParams; results return through handleState into matchUsers, the
 * list given to the card adapter. EventBus events rebuild the pet list, apply new filters, react
 * to a location fix or close the sheets this screen opened.
 */
package com.calsatra.ui.matching

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.MatchLikeData
import com.calsatra.model.NewMatchData
import com.calsatra.model.Pet
import com.calsatra.model.PetMatch
import com.calsatra.response.CategoryNode
import com.calsatra.databinding.ActivityPetMatchingBinding
import com.calsatra.di.vm.PetMatchingVM
import com.calsatra.owohim.event.AvatarModel
import com.calsatra.owohim.event.ChatBean
import com.calsatra.owohim.event.IdHolder
import com.calsatra.owohim.event.LikeModel
import com.calsatra.owohim.event.PetSelection
import com.calsatra.owohim.event.PetState
import com.calsatra.owohim.event.ReplyModel
import com.calsatra.owohim.event.ReportModel
import com.calsatra.owohim.event.ShareModel
import com.calsatra.owohim.event.StickerModel
import com.calsatra.owohim.event.ToggleState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.popwindow.SaveCitySelect
import com.calsatra.ui.basenew.popwindow.TextPop
import com.calsatra.ui.event.PhoneState
import com.calsatra.ui.matching.chat.MatchChatListFragment
import com.calsatra.ui.matching.dialog.CommonTipFragment
import com.calsatra.ui.matching.filter.MatchFilterCriteria
import com.calsatra.ui.matching.filter.MatchFilterFragment
import com.calsatra.ui.matching.pet.PetChooseAdapter
import com.calsatra.ui.matching.pet.details.MyPetDetailsFragment
import com.calsatra.ui.matching.pet.details.OtherPetDetailsFragment
import com.calsatra.ui.pet.PetDetailsActivity
import com.calsatra.util.CacheUtil
import com.calsatra.util.LocationUtils
import com.calsatra.util.StatsManager
import com.calsatra.view.LinearLayoutManagerWithSmoothScroller
import com.blankj.utilcode.util.SizeUtils
import com.ralvotro.arch.binding.PermissionHelper
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment handles three kinds of tap: its own buttons, card taps from PetMatchingAdapter and
 * pet taps from PetChooseAdapter. All three lead back to currentIndex and selectPet.
 */
class PetMatchingFragment : OwohFragment<ActivityPetMatchingBinding, PetMatchingVM>()
    , View.OnClickListener, PetMatchingAdapter.OnItemClickListener, PetChooseAdapter.PetSelectListener {

    /**
     * The fragment keeps references to the sheets it opens, so the ToggleState and IdHolder
     * handlers can dismiss them and drop the references.
     */
    private var otherPetDetailsFragment: OtherPetDetailsFragment? = null
    private var myPetDetailsFragment: MyPetDetailsFragment? = null
    private var commonTipFragment: CommonTipFragment? = null
    private var matchFilterFragment: MatchFilterFragment?=null
    private var hasLocation = false
    private var hintTriggered = false
    /**
     * After every rebuild the layout is fixed. With allowed pets A and B it is ["-1", A, B, "-2"],
     * size 4; with none it is ["-2", "-1"], size 2. That is why petList.size <= 2 is used
     * throughout to mean the user has no pet to match with.
     */
    private var petList: MutableList<Pet> = ArrayList()
    lateinit var manager: CardStackLayoutManager
    lateinit var matchAdapter: PetMatchingAdapter
    private lateinit var petChooseAdapter: PetChooseAdapter
    private var refreshPending = false
    /**
     * Index into petList of the selected pet. The default 1 is the first real pet when one exists,
     * and the "-1" entry otherwise.
     */
    private var currentIndex = 1
    /**
     * onClick uses these to ignore taps that come sooner than clickDelay milliseconds after the
     * last handled one.
     */
    private var lastClickTime = 0L
    private var clickDelay = 1000
    private var lastPosition = 0

    /**
     * Fixed for the fragment's lifetime and passed to every tip shown through showCommonTip.
     */
    private var sessionId = System.currentTimeMillis().toString()

    /**
     * Holds the criteria from the filter sheet. selectPet resets it to a fresh tab-0 value
     * whenever a placeholder entry or a pet that is not matching gets selected.
     */
    private var filterParams = MatchFilterCriteria(tabIndex = 0)
    private var initialLoad = true

    /**
     * The district trees are read from the cache only on first use; onViewCreated reads only the
     * one that fits the stored region.
     */
    private val chinaCityOptions by lazy { CacheUtil.getDistricts(true) }
    private val globalCityOptions by lazy { CacheUtil.getDistricts(false) }

    /**
     * cityPetGroups is kept parallel to cities: entry i holds a copy of the children of cities[i],
     * and setCities fills both together.
     */
    private var cities: MutableList<CategoryNode> = mutableListOf()
    private var cityPetGroups: MutableList<List<CategoryNode>> = mutableListOf()

    /**
     * The cards in the stack, handed to the card adapter when it is created. Swipe positions and
     * card taps are used as indices into this list.
     */
    private val matchUsers = ArrayList<PetMatch>()
    private lateinit var helper: LinearSnapHelper
    private var isFirstLogin = false
    private var eventSource:String=""
    /**
     * Built lazily, so it is created on first use: in showPetHint, or when onDestroy or one of the
     * event handlers dismisses it.
     */
    val tipPop: TextPop by lazy {
        TextPop(owohActivity)
    }
    override fun observeViewModel(vm: PetMatchingVM) {
        vm.state.observe(this) { handleState(it) }
    }

    private fun handleState(state: ToastState) {
        when (state) {
            // The cards of the pet the fetch was for: a refresh replaces them, paging appends.
            is PetMatchingVM.MatchesResult -> if (state.petIndex == currentIndex) {
                if (state.refresh) matchUsers.clear()
                matchUsers.addAll(state.data.matchList.orEmpty())
            }
            // Both pets like each other: the match tip offers the chat.
            is PetMatchingVM.LikeResult -> if (state.data?.bothLike == true) {
                // currentIndex is passed as the position, so the tip receives the own pet that
                // matched along with the liked card from state.match.
                showCommonTip("MATCHED_SUCCESS_TIP", parentFragmentManager, sessionId, petList[currentIndex], state.data, position = currentIndex, matchUser = state.match)
            }
            // The stored pets are replaced by the server's when they differ, and the strip rebuilt.
            is PetMatchingVM.PetsResult -> if (state.pets.map { it.id } != AppProviders.prefs.user.pets.map { it.id }) {
                // The server's pets are saved first. The PetSelection handler rebuilds the strip
                // from the stored user, so it must see the new list.
                AppProviders.prefs.setLoginUser(AppProviders.prefs.user.updateInfo(state.pets))
                EventBus.getDefault().post(PetSelection(true, petList[currentIndex].id))
            }
        }
        // Every state arrives here, including results dropped by the currentIndex check, so the
        // card adapter is notified each time.
        matchAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored region picks which district tree supplies the city wheel used by the filter.
        if (AppProviders.prefs.region == "china") {
            setCities(getChinaCityList())
        } else {
            setCities(getGlobalCityList())
        }
        // 在 onViewCreated 中初始化过滤参数
        val savedCity = AppProviders.prefs.phoneState.eventCitySelect ?: SaveCitySelect()
        // 同步 SaveCitySelect 的城市索引到 filterParams
        if (!savedCity.level2Id.isNullOrEmpty()) {
            if (savedCity.level1Id.isNullOrBlank()) {
                val index = cities.indexOfFirst { it.id == (savedCity.level2Id ?: "") }
                savedCity.level1 = index
                savedCity.level2 = 0
            } else {
                var index = cities.indexOfFirst { it.id == (savedCity.level1Id ?: "") }
                savedCity.level1 = index
                // The district lookup runs only for a valid city index whose city has children;
                // otherwise level2 keeps its stored value.
                if(savedCity.level1 >= 0 && cities.size>savedCity.level1 && cities[savedCity.level1].children.size > 0){
                    index = cityPetGroups[savedCity.level1].indexOfFirst { it.id == (savedCity.level2Id?: "") }
                    savedCity.level2 = index
                }
            }
            savedCity.level1Id = null
            savedCity.level2Id = null
        }

        // filterParams gets wheel positions, not codes. For example, a level1Id found third in
        // cities gives cityId 2.
        filterParams.cityId = savedCity.level1
        filterParams.districtId = savedCity.level2

        // The position passed in by the caller chooses the starting pet. Without it, index 1 is
        // used: the first real pet, or "-1" when there is none.
        currentIndex = dto._tempPos ?: 1
        isFirstLogin = dto.isFirstLoginRecommendUser
        StatsManager.trackBeginPage(requireContext(), this)
        viewModel.statusLiveData.value = String.format(getString(R.string.matching_hint_limit3), 15)
        // Only pets whose matchingBanStatus is "ALLOW" enter the strip; the same filter is applied
        // at every rebuild below.
        petList.addAll(AppProviders.prefs.user.pets.filter { it.matchingBanStatus == "ALLOW" }.toMutableList())
        matchAdapter = PetMatchingAdapter(requireContext(), matchUsers, this)

        manager = CardStackLayoutManager(context, object : CardStackListener {
            override fun onCardDragging(direction: Direction?, ratio: Float) {
            }

            // topPosition has already moved past the swiped card when this runs, so topPosition -
            // 1 is that card's index in matchUsers. Top and bottom swipes, and a null direction,
            // match neither branch and send nothing.
            override fun onCardSwiped(direction: Direction?) {
                if (direction.toString() == "Left") {
                    eventSource ="SWIPE"
                    dislikePet(manager.topPosition - 1)
                } else if (direction.toString() == "Right") {
                    eventSource="SWIPE"
                    likePet(manager.topPosition - 1)
                }
            }

            override fun onCardRewound() {
            }

            override fun onCardCanceled() {
            }

            override fun onCardAppeared(view: View?, position: Int) {
            }

            override fun onCardDisappeared(view: View?, position: Int) {
            }

        })
        // Cards stack from the bottom, and a drag may tilt a card by up to 90 degrees.
        manager.setStackFrom(StackFrom.Bottom)
        manager.setMaxDegree(90.0f)
        binding.cardStackView.layoutManager = manager
        binding.cardStackView.adapter = matchAdapter
        setOnClickListeners(
            binding.ivLike, binding.ivDislike, binding.ivFiltrate, binding.back,
            binding.ivChat
        )
        // The strip is scrolled so that the entry before the selected pet sits at the start. The
        // scroll listener and onPetSelected use the same offset: the selected index is the snapped
        // position plus one.
        val dmdLayoutManager = LinearLayoutManagerWithSmoothScroller(context, LinearLayoutManager.HORIZONTAL, false)
        dmdLayoutManager.scrollToPositionWithOffset(currentIndex-1, 0)
        binding.petRv.layoutManager = dmdLayoutManager

        // The add-pet entry "-1" goes first. "-2" is appended after real pets, or put in front
        // when there are none, which gives the two layouts described at petList.
        petList.add(0, Pet("-1",  matchStatus = "1",  matchingBanStatus = "ALLOW"))
        if(petList.size>1){
            petList.add(Pet("-2",  matchingBanStatus = "ALLOW"))
        }else{
            petList.add(0,Pet("-2",  matchingBanStatus = "ALLOW"))
        }
        petChooseAdapter = PetChooseAdapter(requireContext(), petList, this)
        binding.petRv.adapter = petChooseAdapter

        // On first login the strip is scrolled with a 132 dp offset and selectPet fetches and may
        // show the hint. Otherwise cards are fetched directly by distance -1.0f, and filterParams
        // keeps the values read from the saved city.
        if (isFirstLogin) {
            (binding.petRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(currentIndex + 1,
                SizeUtils.dp2px(132.0f))
            selectPet(currentIndex)
        } else {
            viewModel.fetchMatches(petList, currentIndex, petList[currentIndex].id, -1.0f, "distance")
        }

        // The snap runs 500 ms later, after the strip has been given its layout manager and
        // adapter above.
        helper = ItemSnapHelper()
        helper.attachToRecyclerView(binding.petRv)
        Handler().postDelayed({
            viewModel.snapToCurrentItem(binding.petRv, helper)
        }, 500)

        viewModel.loadInitialData()
        setupScrollListener()

        // These empty listeners make the root, the mask and the GPS panel consume taps, so the
        // taps do not reach the views underneath.
        binding.root.setOnClickListener { }
        binding.maskLayout.setOnClickListener { }
        // The pet strip is shown only when permission 4 is held and GPS is on; otherwise the GPS
        // panel takes its place.
        if (PermissionHelper.hasPermission(App.instance(), 4) && LocationUtils.isGpsEnabled()) {
            binding.gpsLayout.visibility = View.GONE
            binding.petRv.visibility = View.VISIBLE
        } else {
            binding.gpsLayout.visibility = View.VISIBLE
            binding.petRv.visibility = View.GONE
            binding.gpsLayout.setOnClickListener { }
            binding.openGpsButton.setOnClickListener {
                context?.let { ctx ->
                    PermissionHelper.checkAndRequest(ctx, 4, object : PermissionHelper.PermissionListener {
                        override fun onGranted() {
                            super.onGranted()
                            if (LocationUtils.isGpsEnabled()) {
                                LocationUtils.locate {
                                    binding.gpsLayout.visibility = View.GONE
                                    binding.petRv.visibility = View.VISIBLE
                                    EventBus.getDefault().post(ShareModel())
                                }
                            } else {
                                OwohDialog().showDialog(getString(R.string.location_error1), null, {
                                    isCallSystem = true
                                    val intent =
                                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    startActivityForResult(intent, 100)
                                })?.show(owohActivity)
                            }
                        }
                    })
                }
            }
        }
        // Status "1" or "2" picks the empty-card background, and any other status picks the other
        // one. The "-1" entry is created with status "1".
        if (petList[currentIndex].matchStatus == "1" || petList[currentIndex].matchStatus == "2") {
            binding.emptyLayoutView.setBackgroundResource(R.drawable.empty_card_img)
        } else {
            binding.emptyLayoutView.setBackgroundResource(R.drawable.other_pet_bottom)
        }
        // If tracking with the current pet's id throws, the page is tracked without an id.
        try {
            StatsManager.trackMatPage(App.instance(), petList[currentIndex].id)
        } catch (ex: Exception) {
            StatsManager.trackMatPage(App.instance())
        }

    }

    override fun onResume() {
        super.onResume()
        // The pet id is read through the strip adapter's items at currentIndex, and "0" is sent
        // while that list is empty. onPause reports the same key.
        StatsManager.trackPageDuration(requireContext(),this,true, mapOf("PET_ID" to if (petChooseAdapter.items
                .isNotEmpty()) { petChooseAdapter.items[currentIndex].id } else { "0" }))
        onWakeUp()
    }

    override fun onPause() {
        super.onPause()
        StatsManager.trackPageDuration(requireContext(), this,false, mapOf("PET_ID" to if (petChooseAdapter.items
                .isNotEmpty()) { petChooseAdapter.items[currentIndex].id } else { "0" }))
    }

    /** Back from the system location settings: the location is asked for once. */
    private fun onWakeUp() {
        if (isCallSystem) {
            isCallSystem = false
            LocationUtils.locate {
                binding.gpsLayout.visibility = View.GONE
                binding.petRv.visibility = View.VISIBLE
                EventBus.getDefault().post(ShareModel())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        tipPop.dismissPopup()
        StatsManager.trackEndPage(requireContext(),this)
    }

    override fun getLayoutId(): Int = R.layout.activity_pet_matching

    override val isImmersive: Boolean
        get() = false

    /**
     * Request 99 is the chat list opened from onClick. RESULT_POS defaults to 1, and a position
     * that differs from currentIndex scrolls the strip to that position plus one and selects it.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)

        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            if (data != null && currentIndex != data.getIntExtra("RESULT_POS", 1)) {
                (binding.petRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(data.getIntExtra("RESULT_POS", 1) + 1, SizeUtils.dp2px(132.0f))
                selectPet(data.getIntExtra("RESULT_POS", 1))
            }

        }
    }

    override fun onClick(v: View?) {
        // A tap within 1000 ms of the last handled one is dropped. The time is recorded after
        // every handled tap, whatever view it came from.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
            return
        }
        when (v?.id) {
            R.id.empty_layout_view -> {

                selectPet(currentIndex)

            }
            R.id.iv_dislike -> {
                eventSource = "CLICK"
                swipeLeft()
            }
            R.id.iv_like -> {
                eventSource = "CLICK"
                swipeRight()
            }
            R.id.iv_filtrate -> {
                // The flag is set on any tap of the filter button, even when a tip is shown
                // instead of the sheet. From then on, selectPet sends matching pets through
                // loadFilteredMatches.
                isFiltering = true
                // A size of 2 or less means only the two placeholder entries exist, so the add-pet
                // tip is shown.
                if (petList.size <= 2) {
                    showCommonTip("NO_PET_FOR_ADD_PET_TIP", parentFragmentManager, sessionId)
                } else {
                    if (petList[currentIndex].isMatching) {
                        matchFilterFragment = MatchFilterFragment()
                        // The sheet receives the current filterParams. The criteria it produces
                        // come back as a MatchFilterCriteria event.
                        matchFilterFragment?.show(owohActivity,OwohDto().apply {
                            matchingFilterBo=filterParams
                        }, null, 0.4f)
                    } else {
                        showCommonTip("PET_NOT_OPEN_MATCHING_TO_OPEN_TIP", parentFragmentManager, sessionId, petList[currentIndex])
                    }
                }
            }
            R.id.back -> {
                finishPage()
            }
            R.id.iv_chat -> {
                if (petList.size > 2) {
                    StatsManager.trackMatClickChatList(requireContext(), petList[currentIndex].id)
                    binding.unread.visibility = View.INVISIBLE
                    // The chat list is opened for result 99 and told the current pet's index;
                    // onFragmentResult reads the index it returns.
                    PageRouter.openForResult(
                        owohActivity,
                        MatchChatListFragment::class.java,
                        OwohDto().apply { tempPos = this@PetMatchingFragment.currentIndex },
                        99
                    )
                } else {
                   showCommonTip("NO_PET_FOR_ADD_PET_TIP", parentFragmentManager, sessionId)
                }
            }
        }
        lastClickTime = SystemClock.elapsedRealtime()

    }

    override fun onPetSelected(pet: Pet?, position: Int) {

        // Four cases. The "-1" entry opens pet creation. Tapping the already-selected pet opens
        // its details sheet if it is matching, or its profile editor if not. Tapping any other pet
        // scrolls the strip toward it and selects it.
        if (pet?.id == "-1") {
            StatsManager.trackMatCreateProfile(requireContext())
            PageRouter.open(
                PetDetailsActivity::class.java,
                OwohDto().apply {
                    isAddPet = true
                }
            )

        } else if (currentIndex == position) {

            if (pet != null && pet.isMatching) {
                // Each tap replaces the stored sheet with a new one, keeping only the latest for
                // the event handlers to dismiss.
                if (myPetDetailsFragment != null) {
                    myPetDetailsFragment = null
                }
                myPetDetailsFragment = MyPetDetailsFragment()
                myPetDetailsFragment?.show(context,OwohDto().apply { petId=pet.id }, null, 0.3f)
            } else {
                StatsManager.trackMatEditProfile(requireContext(), pet?.id ?: "")

                PageRouter.open(
                    PetDetailsActivity::class.java,
                    OwohDto().apply {
                        petId = pet?.id
                        isAddPet = false
                    }
                )
            }
        } else if (position > currentIndex) {
            // Moving right snaps the strip to the entry just before the tapped pet, which keeps
            // the one-entry offset that the scroll listener expects.
            viewModel.snapToView(
                binding.petRv,
                helper,
                (binding.petRv.layoutManager!!.findViewByPosition(position - 1)!!)
            )
            selectPet(position)
        } else if (position < currentIndex) {
            // Moving left scrolls to the entry before the tapped pet, for the same offset.
            binding.petRv.smoothScrollToPosition(position - 1)
            selectPet(position)

        }

    }

    /**
     * The card's own data goes into the sheet together with its id, so the sheet has the match
     * record shown in the stack.
     */
    override fun onItemClick(position: Int) {
        otherPetDetailsFragment = OtherPetDetailsFragment()
        otherPetDetailsFragment?.show(owohActivity,OwohDto().apply {
            petId = matchUsers[position].id
            _realMatch=matchUsers[position]
        }, null, 0.3f)
    }

    /**
     * The animation direction is set before swipe() is called. The stack listener then reports the
     * swipe, and onCardSwiped calls dislikePet; swipeRight leads to likePet the same way.
     */
    fun swipeLeft() {
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        manager.setSwipeAnimationSetting(setting)
        binding.cardStackView.swipe()
    }

    fun swipeRight() {
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        manager.setSwipeAnimationSetting(setting)
        binding.cardStackView.swipe()
    }

    /**
     * Rewinding brings the last swiped card back from below after 100 ms. likePet calls this when
     * it does not send the like, so the refused card returns to the stack.
     */
    private fun resetCardStack() {
        val setting = RewindAnimationSetting.Builder()
            .setDirection(Direction.Bottom)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(DecelerateInterpolator())
            .build()
        manager.setRewindAnimationSetting(setting)
        Handler().postDelayed({
            binding.cardStackView.rewind()
        }, 100)
    }

    /**
     * When scrolling stops, the snapped position is turned into a pet index. Take size 4: a snap
     * at 0 gives 1, and a snap at 1 gives 2. A snap at 2, the last real pet, stays 2. Whenever the
     * result is the last real pet, the strip is scrolled back to position 1. With size 2 the
     * snapped position is always increased. Only a change of index calls selectPet.
     */
    private fun setupScrollListener() {
        binding.petRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snappedView = helper.findSnapView(binding.petRv.layoutManager)
                    var parsePosition = binding.petRv.getChildAdapterPosition(snappedView!!)
                    if (petList.size == 2 || petList.size != parsePosition + 2) {
                        parsePosition++
                    }
                    if (petList.size == parsePosition + 2) {
                        binding.petRv.smoothScrollToPosition(parsePosition - 1)
                    }
                    if (parsePosition != currentIndex)
                        selectPet(parsePosition)
                }
            }
        })
    }

    /**
     * Own gender "M" searches for "F" and "F" for "M"; any other value searches for "M". Tab 0 is
     * reported as CITY, tab 1 as DISTANCE and any other tab as OTHER. The search is recorded in
     * statistics before the fetch. refresh clears matchUsers, and false appends a page.
     */
    private fun loadFilteredMatches(refresh: Boolean) {
        val countKey = petList[currentIndex].id
        val selectedSex = petList[currentIndex].gender
        val sexLabel = when (selectedSex) {
            "M" -> "F"
            "F" -> "M"
            else -> "M"
        }
        val selectedType = when (filterParams.tabIndex) {
            0 -> "CITY"
            1 -> "DISTANCE"
            else -> "OTHER"
        }
        val selectedRegion = filterParams.cityName?:""
        val bt = filterParams.filter1 ?: false
        val vt = filterParams.filter2 ?: false
        val ct = filterParams.filter3 ?: false
        val dt = filterParams.filter4 ?: false
        StatsManager.trackMatFilterSearch(requireContext(), countKey, 0L, 0L, gender = sexLabel, filterType = selectedType, districtID = selectedRegion, boolCert = bt, healthCert = ct, vaccineDate = vt, dewormingDate = dt)

        // The international sheet has the distance bar only, and stores it as tab 0.
        if (filterParams.tabIndex == 0 && AppProviders.prefs.getRegion() != "international") {
            // City mode expects cityName to hold the numeric city code (cityId is the province
            // wheel position), since it is unwrapped and parsed here.
            viewModel.fetchMatches(petList, currentIndex, petList[currentIndex].id, null, "city", filterParams.cityName!!.toInt(), filterParams.filter2, filterParams.filter1, filterParams.filter3, filterParams.filter4, refresh)
        } else {
            viewModel.fetchMatches(petList, currentIndex, petList[currentIndex].id, filterParams.distance, "distance", null, filterParams.filter2, filterParams.filter1, filterParams.filter3, filterParams.filter4, refresh)
        }
    }

    /**
     * scroll does two jobs: when true, the hint may show and the fetch replaces the cards; when
     * false, no hint is shown and the results are appended. currentIndex changes after the strip
     * selection but before any fetch, so the fetches and their result check use the new index.
     */
    private  fun selectPet(iPos: Int, scroll: Boolean = true) {
        StatsManager.trackMatSelectPet(requireContext(), petList[iPos].id)
        petChooseAdapter.selectPosition(iPos)
        if (scroll) {
            showPetHint(iPos)
        }
        currentIndex = iPos
        if (petList[currentIndex].matchStatus == "1" || petList[currentIndex].matchStatus == "2") {
            binding.emptyLayoutView.setBackgroundResource(R.drawable.empty_card_img)
        } else {
            binding.emptyLayoutView.setBackgroundResource(R.drawable.other_pet_bottom)
        }

        // Placeholder entries drop the filters and fetch by plain distance -1.0f for their own
        // index.
        if (petList[iPos].id == "-1"||petList[iPos].id == "-2") {
            filterParams =MatchFilterCriteria(tabIndex = 0)
            viewModel.fetchMatches(petList, iPos, petList[currentIndex].id,-1.0f,"distance", refresh = scroll)
        } else {
            if (petList[iPos].isMatching) {
                if (isFiltering) {
                    loadFilteredMatches(scroll)
                } else {
                    viewModel.fetchMatches(petList, currentIndex, petList[currentIndex].id,-1.0f,"distance", refresh = scroll)
                }

            } else {
                filterParams =MatchFilterCriteria(tabIndex = 0)
                // A pet that is not matching loses its filters and is fetched with the view
                // model's defaults for distance and mode.
                viewModel.fetchMatches(petList, iPos, petList[currentIndex].id, refresh = scroll)
            }
        }
    }

    /**
     * Dislikes are always sent. With no real pets, or when the current pet is not matching, no own
     * pet id goes with the dislike.
     */
    private fun dislikePet(i:Int){
        StatsManager.trackMatDislikePet(requireContext(),petList[currentIndex].id,matchUsers[i].id,eventSource)
        if (petList.size <= 2) {
            viewModel.reactToMatch(false, matchUsers[i].id, null)
        } else {
            viewModel.reactToMatch(
                false,
                matchUsers[i].id,
                if (petList[currentIndex].isMatching) petList[currentIndex].id else null
            )
        }
    }
    /**
     * A like is sent only from a matching pet. With no real pets, or a pet that is not matching,
     * the card is rewound and the matching tip is shown instead. A like that is sent comes back as
     * LikeResult in handleState.
     */
    private fun likePet(i:Int){
        StatsManager.trackMatLikePet(requireContext(),petList[currentIndex].id,matchUsers[i].id,eventSource)
        if (petList.size <= 2) {
            resetCardStack()
            showCommonTip("NO_PET_FOR_ADD_PET_TIP", parentFragmentManager, sessionId)
        } else {
            if (petList[currentIndex].isMatching) {
                viewModel.likeMatch(true, matchUsers[i].id, petList[currentIndex].id, matchUsers[i])
            } else {
                resetCardStack()
                showCommonTip(
                    "PET_NOT_OPEN_MATCHING_TO_OPEN_TIP",
                    parentFragmentManager,
                    sessionId,
                    petList[currentIndex])
            }
        }

    }

    /**
     * Both hints need permission 4 and appear 500 ms later, anchored to barView. With no real pets
     * the add-pet hint is shown; otherwise a hint appears only for a selected pet that is not
     * matching.
     */
    private fun showPetHint (index: Int ){
        if (petList.size <= 2) {
            if (PermissionHelper.hasPermission(App.instance(), 4)) {
                binding.root.postDelayed({
                    tipPop.show(binding.barView, getString(R.string.matching_hint_add))
                }, 500)
            }
        } else {
            if (!petList[index].isMatching) {
                if (PermissionHelper.hasPermission(App.instance(), 4)) {
                    binding.root.postDelayed({
                        tipPop.show(binding.barView, getString(R.string.matching_hint_supplement))
                    }, 500)
                }
            }
        }
    }
    /**
     * Each call creates a new CommonTipFragment and keeps only the latest one in
     * commonTipFragment. Arguments left at their defaults go into the dto unchanged, for example
     * position 1 and time 0.
     */
    private fun showCommonTip(tag:String, manager:FragmentManager, sessionId: String = "", selectedPet:Pet?=null, likeData:MatchLikeData?=null, otherPetId:String?=null, otherPetImageId:String?=null, lastClickTime:Long?=0L, position:Int?=1, newMatchData: NewMatchData?=null, matchUser:PetMatch?=null){
        commonTipFragment=CommonTipFragment()
        commonTipFragment?.show(owohActivity,OwohDto().apply {
            this.tipShowType=tag
            pet=selectedPet
            this._otherPetID=otherPetId
            this._otherPetImageID=otherPetImageId
            this.newMatchData=newMatchData
            this._realMatch=matchUser
            matchLikeData=likeData
            this._tempPos=position
            this._time=lastClickTime
        }, null, 0.3f)

    }

    /**
     * Both lists are cleared and refilled in the same order, so an index into cities also selects
     * that city's entry in cityPetGroups.
     */
    fun setCities(list: List<CategoryNode>) {
        cities.clear()
        cityPetGroups.clear()
        list.forEach {
            cities.add(it)
            cityPetGroups.add(it.children.toList())
        }

    }

    override fun isEventBusEnabled(): Boolean = true

    private fun getChinaCityList(): List<CategoryNode> = chinaCityOptions
    private fun getGlobalCityList(): List<CategoryNode> = globalCityOptions
    private var isFiltering = false

    private var isCallSystem = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A disabled toggle closes every sheet and the hint popup, clears their references, and then
     * runs the view-destroy, destroy and detach callbacks directly.
     */
    @Subscribe
    fun onEvents(event: ToggleState) {
        if (!event.enabled) {
            otherPetDetailsFragment?.dismiss()
            otherPetDetailsFragment = null
            myPetDetailsFragment?.dismiss()
            myPetDetailsFragment = null
            commonTipFragment?.dismiss()
            commonTipFragment = null
            tipPop.dismissPopup()
            matchFilterFragment?.dismiss()
            matchFilterFragment=null
            onDestroyView()
            onDestroy()
            onDetach()
        }
    }
    /**
     * Closes every open sheet and clears its reference; the hint popup is left open.
     */
    @Subscribe
    fun onEvent(event: IdHolder) {
        otherPetDetailsFragment?.dismiss()
        otherPetDetailsFragment = null
        myPetDetailsFragment?.dismiss()
        myPetDetailsFragment = null
        commonTipFragment?.dismiss()
        commonTipFragment = null
        matchFilterFragment?.dismiss()
        matchFilterFragment=null
    }
    /**
     * Loads another page with the current filterParams, appending to the cards instead of
     * replacing them.
     */
    @Subscribe
    fun onEvent(event: ReportModel) {
        loadFilteredMatches(false)
    }
    /**
     * This is posted after the location flow succeeds, from the GPS button and from onWakeUp.
     */
    @Subscribe
    fun onEvent(event: ShareModel) {
        LocationUtils.locate {
            // A location is saved only when latitude times longitude is nonzero, meaning both are
            // nonzero. In either case the pet strip is shown and the current
            // pet reloads without refresh.
            if (it != null && it.latitude * it.longitude != 0.0)
            {
                AppProviders.prefs.phoneState = PhoneState(it.latitude, it.longitude)
                binding.gpsLayout.visibility = View.GONE
                binding.petRv.visibility = View.VISIBLE
                hasLocation = true
                selectPet(currentIndex,false)
            } else {
                binding.gpsLayout.visibility = View.GONE
                binding.petRv.visibility = View.VISIBLE
                hasLocation = true
                selectPet(currentIndex,false)
            }
        }
    }
    /**
     * Only the hint popup is closed.
     */
    @Subscribe
    fun onEvent(event: ChatBean) {
        tipPop.dismissPopup()
    }
    /**
     * The filter sheet's new criteria replace filterParams, and the cards are reloaded from the
     * start.
     */
    @Subscribe
    fun onEvent(e: MatchFilterCriteria) {
        filterParams = e
        loadFilteredMatches(true)
    }
    /**
     * Reloads the cards from the start with the filters already in place.
     */
    @Subscribe
    fun onEvent(e: StickerModel) {
        loadFilteredMatches(true)
    }
    /**
     * Shows the hint for the current pet at once, under the same permission and pet checks as
     * showPetHint.
     */
    @Subscribe
    fun onEvent(e: AvatarModel) {

        hintTriggered = true
        showPetHint(currentIndex)
    }


    /**
     * The strip is rebuilt from the stored user in place, and the first entry after index 0 is
     * selected with a hint and a fresh fetch.
     */
    @Subscribe
    fun onEvent(event: ReplyModel) {
        petList.clear()

        petList.addAll(
            AppProviders.prefs.user.pets
                .filter { it.matchingBanStatus == "ALLOW" }.toMutableList())
        petList.add(0, Pet("-1", matchStatus  = "1", matchingBanStatus = "ALLOW"))
        if(petList.size>1){
            petList.add(Pet( "-2", matchingBanStatus = "ALLOW"))
        }else{
            petList.add(0, Pet( "-2", matchingBanStatus = "ALLOW"))
        }
        petChooseAdapter.notifyDataSetChanged()

        selectPet(1)
    }
    /**
     * Rebuilds like ReplyModel, but scrolls the strip to position 1. e.selected decides whether
     * the selection shows a hint and replaces the cards or appends to them.
     */
    @Subscribe
    fun onEvent(e: PetState) {
        petList.clear()

        petList.addAll(
            AppProviders.prefs.user.pets
                .filter { it.matchingBanStatus == "ALLOW" }.toMutableList())
        petList.add(0, Pet("-1", matchStatus  = "1", matchingBanStatus = "ALLOW"))
        if(petList.size>1){
            petList.add(Pet( "-2", matchingBanStatus = "ALLOW"))
        }else{
            petList.add(0, Pet( "-2", matchingBanStatus = "ALLOW"))
        }
        petChooseAdapter.notifyDataSetChanged()
        (binding.petRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)
        selectPet(1,e.selected)
    }
    /**
     * handleState posts this after saving the server's pets. The hint popup is closed before the
     * strip is rebuilt.
     */
    @Subscribe
    fun onEvent(e: PetSelection) {
        tipPop.dismissPopup()
        petList.clear()

        petList.addAll(
            AppProviders.prefs.user.pets
                .filter { it.matchingBanStatus == "ALLOW" }.toMutableList())
        petList.add(0, Pet("-1", matchStatus  = "1", matchingBanStatus = "ALLOW"))
        // Unlike the other rebuilds, "-2" always goes last here. currentIndex is reused, capped
        // at the last entry before "-2".
        petList.add(Pet("-2",  matchingBanStatus = "ALLOW"))
        petChooseAdapter.notifyDataSetChanged()
        selectPet(minOf(currentIndex, petList.size - 2), e.selected)
    }
    /**
     * Selects the current pet again, which reloads its cards from the start and may show the hint.
     */
    @Subscribe
    fun onEvent(e: LikeModel) {
        selectPet(currentIndex)
    }

    companion object

}
