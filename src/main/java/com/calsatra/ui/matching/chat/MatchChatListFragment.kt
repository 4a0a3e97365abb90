/*
 * Shows the new matches and chat rooms for one of the user's pets, chosen from a horizontally
 * snapping strip of pets whose matchingBanStatus is "ALLOW". The pet list has a placeholder pet
 * added at each end, and currentPos indexes into this padded list, so real pets sit at indices 1
 * to size - 2. When the strip settles, the scroll listener maps the snapped child to a pet index
 * and calls updateSelectedPosition, which asks the view model to fetch matches. The results come
 * back through StateObserver, which reads petList and currentPos and refills newMatches and
 * chatList. MessageManager notifications, onResume and EventBus events also trigger a refetch or a
 * rebuild of the list, and the back, goto and system-back paths return currentPos as "RESULT_POS".
 */
package com.calsatra.ui.matching.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.NewMatchData
import com.calsatra.model.Pet
import com.calsatra.model.PetMatch
import com.calsatra.databinding.ActivityMatchChatListBinding
import com.calsatra.di.vm.MatchChatVM
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.MessageManager
import com.calsatra.owohim.event.PetIdHolder
import com.calsatra.owohim.event.PetSelection
import com.calsatra.owohim.event.PetState
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.MapStringUtils
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.matching.ItemSnapHelper
import com.calsatra.ui.matching.PetMatchingFragment
import com.calsatra.ui.matching.dialog.CommonTipFragment
import com.calsatra.ui.matching.pet.PetChooseAdapter
import com.calsatra.ui.matching.pet.details.OtherPetDetailsFragment
import com.calsatra.ui.pet.PetDetailsActivity
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.MaskAnimator
import com.calsatra.util.StatsManager
import com.calsatra.view.LinearLayoutManagerWithSmoothScroller
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMMessage
import com.ralvotro.arch.binding.MmkvStore
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap
import java.util.Observable
import java.util.Observer

@Suppress("DEPRECATION")
class MatchChatListFragment : OwohFragment<ActivityMatchChatListBinding, MatchChatVM>(),
    View.OnClickListener,
    PetChooseAdapter.PetSelectListener,
    Observer {
    companion object
    /**
     * An action that does nothing; onEvent(PetIdHolder) sets it as the tip dialog's onDismiss just
     * before calling dismiss.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {}

    }

    private lateinit var petChooseAdapter: PetChooseAdapter
    internal lateinit var newMatchAdapter: NewMatchAdapter
    internal lateinit var chatMatchAdapter: ChatMatchAdapter
    private lateinit var helper: LinearSnapHelper
    /**
     * Taken from dto.fromRoomList, with null read as false; goto_match uses it to choose between
     * returning a result and opening PetMatchingFragment.
     */
    private var matchingMode: Boolean = false

    /**
     * Holds the most recently shown match tip so that the PetIdHolder handler can dismiss it.
     */
    private var tipDialog: CommonTipFragment? = null

    /**
     * Parsed once, when the fragment is constructed, from the stored delete-group string. update
     * removes a peer from it when that peer gets a new message and writes the remaining map back
     * under "record_delete_group".
     */
    private val hashMapGroupDelete: HashMap<String, String> =
        MapStringUtils.parseQueryString(ChatPreferences().deleteGroup) as HashMap<String, String>
    /**
     * StateObserver clears and refills these lists in place and then notifies the matching
     * adapter.
     */
    internal var newMatches: MutableList<NewMatchData> = mutableListOf()
    internal var chatList: MutableList<RoomBo> = mutableListOf()
    internal var petList: MutableList<Pet> = mutableListOf()
    /**
     * An index into the padded petList; StateObserver also reads it when results arrive.
     */
    internal var currentPos: Int = 1

    override fun getLayoutId(): Int = R.layout.activity_match_chat_list

    override fun bindViewModel(vm: MatchChatVM) {
        // The same fragment is passed twice: once as the base type for loading control and once as
        // this class for its lists and bindings.
        vm.stateLiveData.observe(this, StateObserver(this, this))
    }

    private var initialPos = 1

    override fun isEventBusEnabled() = true

    fun hasToolbar(): Boolean = false

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tempPos of 0 falls back to 1, the first real pet after the leading placeholder; a
        // tempPos of 3 stays 3.
        initialPos = if (dto.tempPos == 0) 1 else dto.tempPos
        matchingMode = dto.fromRoomList ?: false
        currentPos = initialPos
        // For example, two allowed pets A and B give [placeholder, A, B, placeholder], so size is
        // 4 and the real indices are 1 and 2.
        petList.addAll(AppProviders.prefs.user.pets.filter { it.matchingBanStatus == "ALLOW" })
        // Placeholder items at both ends so the real pets can be snapped to the centre
        petList.add(
            0,
            Pet("-2", matchingBanStatus = "ALLOW")
        )
        petList.add(
            Pet("-2", matchingBanStatus = "ALLOW")
        )


        binding.newMatch.layoutManager =
            LinearLayoutManager(owohActivity, LinearLayoutManager.HORIZONTAL, false)

        // The adapter starts with the selected pet's id. The click listener reads
        // petList[currentPos] when the click happens, so the tip names whichever pet is selected
        // at that moment.
        newMatchAdapter = NewMatchAdapter(
            petList[currentPos].id,
            newMatches,
            viewModel,
            object : NewMatchAdapter.OnMatchClickListener {
                override fun onMatchClick(ah: NewMatchData?) {
                    if (tipDialog != null) {
                        tipDialog = null
                    }
                    tipDialog = CommonTipFragment()
                    tipDialog?.show(
                        owohActivity,
                        OwohDto(
                            tipShowType = "CHAT_MATCHED_SUCCESS_TIP",
                            pet = petList[currentPos],
                            newMatchData = ah
                        ), f = 0.3f
                    )
                }
            }
        )
        binding.newMatch.adapter = newMatchAdapter

        binding.chatRv.layoutManager =
            LinearLayoutManager(owohActivity, LinearLayoutManager.VERTICAL, false)
        // Stable ids are switched on before the adapter is attached to chatRv.
        chatMatchAdapter = ChatMatchAdapter(chatList, viewModel, this).apply {
            setHasStableIds(true)
        }
        binding.chatRv.adapter = chatMatchAdapter
        val inflate = LayoutInflater.from(owohActivity)
            .inflate(R.layout.empty_match_chat_list, null, false)
        chatMatchAdapter.setEmptyView(inflate)

        // Puts the item before the selected pet at the leading edge. For currentPos 1 that item is
        // the leading placeholder, which leaves the first real pet next to it.
        val lm = LinearLayoutManagerWithSmoothScroller(owohActivity, LinearLayoutManager.HORIZONTAL, false)
        lm.scrollToPositionWithOffset(currentPos - 1, 0)
        binding.petRv.layoutManager = lm

        binding.chatRv.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        binding.chatRv.setHasFixedSize(true)
        binding.petRv.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        binding.petRv.setHasFixedSize(true)
        petChooseAdapter = PetChooseAdapter(owohActivity, petList, this, true)
        binding.petRv.adapter = petChooseAdapter
        // Pet id for the start of the page-duration record; onDestroy closes the record in the
        // same way.
        val petId =
            if (petChooseAdapter.items.isNotEmpty()) petChooseAdapter.items[currentPos].id else "0"
        StatsManager.trackPageDuration(
            owohActivity,
            this,
            true,
            mapOf(Pair("PET_ID", petId))
        )
        // Attached before the delayed snap and the scroll listener, because both of them use
        // helper.
        helper = ItemSnapHelper()

        helper.attachToRecyclerView(binding.petRv)

        // The snap is delayed by 500 ms so that petRv has laid out children by the time the
        // nearest one is looked up.
        Handler().postDelayed({
            viewModel.snapToNearestView(binding.petRv, helper)
        }, 500)
        addPetScrollListener()

        // Paired with deleteObserver in onDestroyView; both go through
        // setAppContext(owohActivity).
        MessageManager.setAppContext(owohActivity)?.addObserver(this)

        binding.back.setOnClickListener(this)
        binding.petLockLayout.btnOpenMatching.setOnClickListener(this)
        binding.gotoMatch.setOnClickListener(this)

        // The first selection does not go through updateSelectedPosition, so the selection and the
        // self pet id are set directly here.
        petChooseAdapter.selectPosition(currentPos)
        newMatchAdapter.setSelfPetId(petList[currentPos].id)

        // Only shows the lock layout. StateObserver hides it when an AllListResult arrives for a
        // pet that is matching.
        if (!petList[currentPos].isMatching) {
            binding.petLockLayout.root.visibility = View.VISIBLE
            ImageBindingAdapters.loadQuickImage(binding.petLockLayout.head, petList[currentPos].profilePicture)
            binding.petLockLayout.tipTitle.text = petList[currentPos].name
            binding.petLockLayout.tipTitle.setTextColor(
                AppProviders.resourceProvider.getColor(R.color.color_black)
            )
            binding.petLockLayout.breed.setTextColor(
                AppProviders.resourceProvider.getColor(R.color.color_black)
            )
            binding.petLockLayout.linkBreed.setTextColor(
                AppProviders.resourceProvider.getColor(R.color.color_black)
            )
            binding.petLockLayout.petBreed.setTextColor(AppProviders.resourceProvider.getColor(R.color.color_black))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the fragment resumes, including on return from MatchChatActivity,
        // for whichever pet is selected.
        viewModel.fetchMatches(petList[currentPos].id)
    }

    override fun onDestroyView() {
        MessageManager.setAppContext(owohActivity)?.deleteObserver(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        val petId =
            if (petChooseAdapter.items.isNotEmpty()) petChooseAdapter.items[currentPos].id else "0"
        StatsManager.trackPageDuration(
            owohActivity,
            this,
            false,
            mapOf(Pair("PET_ID", petId))
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The row index comes from the view's R.id.pic_item_position tag, which must be an Int
            // index into chatList. selfPetHead is set on the RoomBo before it is put into the
            // intent, so the extra carries it.
            R.id.chat_root -> {
                StatsManager.trackMatClickChatRoom(
                    binding.root.context,
                    petList[currentPos].id,
                    chatList[view.getTag(R.id.pic_item_position) as Int].roomId
                )
                val intent = Intent(owohActivity, MatchChatActivity::class.java)
                intent.putExtra("pet_head", petList[currentPos].profilePicture)
                chatList[view.getTag(R.id.pic_item_position) as Int].selfPetHead =
                    petList[currentPos].profilePicture
                intent.putExtra("bo", chatList[view.getTag(R.id.pic_item_position) as Int])
                startActivity(intent)
            }

            // RESULT_POS is the padded index, so the first real pet is returned as 1.
            R.id.back -> {
                val intent = Intent()
                intent.putExtra("RESULT_POS", currentPos)
                setResult(Activity.RESULT_OK, intent)
                finishPage()
            }
            R.id.btn_open_matching -> {
                PageRouter.startFragment(
                    PetDetailsActivity::class.java,
                    OwohDto(
                        petId = petList[currentPos].id,
                        matchingNeedToOpen = true,
                        isAddPet = false
                    )
                )
            }
            R.id.goto_match -> {
                // Outside matching mode the page returns the position to its caller. When opened
                // from the room list, it opens PetMatchingFragment at the same padded index and
                // closes itself.
                if (!matchingMode) {
                    val intent = Intent()
                    intent.putExtra("RESULT_POS", currentPos)
                    setResult(Activity.RESULT_OK, intent)
                    finishPage()
                } else {
                    PageRouter.startFragment(
                        PetMatchingFragment::class.java,
                        OwohDto(_tempPos = currentPos, fromRoomList = true)
                    )
                    finishPage()
                }
            }
        }
    }

    /**
     * Both branches target adapter position position - 1, which the scroll listener maps back with
     * its +1. For example, tapping index 3 targets child 2, and the listener then selects 3.
     * Tapping the current pet does nothing.
     */
    override fun onPetSelected(pet: Pet?, position: Int) {
        if (position > currentPos) {
            val _pos = position - 1
            viewModel.snapToView(
                binding.petRv,
                helper,
                binding.petRv.layoutManager?.findViewByPosition(_pos)!!
            )
        } else if (position < currentPos) {
            binding.petRv.smoothScrollToPosition(position - 1)
        }
    }

    /**
     * Any new message that is not a group-system element and any revoke refetches matches. A new
     * message from a peer in the delete record also removes that peer from the record and saves
     * the record.
     */
    override fun update(observable: Observable?, o: Any?) {
        if (observable is MessageManager) {
            // Every notification from MessageManager is assumed to carry a MessageEvent.
            val event = o as MessageManager.MessageEvent
            when (event.type) {
                MessageManager.MessageEventType.MSG_ON_NEW -> {
                    val message = event.data as TIMMessage
                    if (message.getElement(0).type != TIMElemType.GroupSystem) {
                        if (hashMapGroupDelete.containsKey(message.conversation.peer)) {
                            hashMapGroupDelete.remove(message.conversation.peer)
                            val deletedStr = MapStringUtils.getMapToString(hashMapGroupDelete)
                            MmkvStore.put("record_delete_group", deletedStr)
                        }
                        viewModel.fetchMatches(petList[currentPos].id)
                    }
                }
                MessageManager.MessageEventType.MSG_REVOKE -> {
                    viewModel.fetchMatches(petList[currentPos].id)
                }
                else -> Unit
            }
        }
    }

    /**
     * The arguments are swapped so that the newest room comes first: a room with lastMsgTime 200
     * sorts before one with 100.
     */
    class ChatTimeComparator : Comparator<RoomBo> {

        override fun compare(o1: RoomBo, o2: RoomBo): Int = compareValues(o2.lastMsgTime, o1.lastMsgTime)

    }

    /**
     * Sets the same result as the back button before falling through to the default back handling.
     */
    override fun onBackPressed(): Boolean {
        val intent = Intent()
        intent.putExtra("RESULT_POS", currentPos)
        setResult(Activity.RESULT_OK, intent)
        return super.onBackPressed()
    }

    /**
     * Trace with size 4, [P, A, B, P]: a snapped child 0 becomes pos 1 (A) and child 1 becomes 2
     * (B). For a snapped child 2, size equals pos + 2, so pos stays 2 (B) and the strip scrolls
     * back to child 1, which again maps to B.
     */
    private fun addPetScrollListener() {
        binding.petRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val view = helper.findSnapView(binding.petRv.layoutManager)
                    var pos = binding.petRv.getChildAdapterPosition(view!!)
                    Log.d("AAAAAAAAA", "MatchChatListFragment tempPos=$currentPos pos=$pos petSize=${petList.size}")
                    // Adjust position for dummy items at start/end
                    if (petList.size == 2 || petList.size != pos + 2) { // 2 because we added 2 dummy items
                        pos += 1 // Adjust for start dummy item
                    }

                    if (petList.size == pos + 2) {
                        binding.petRv.smoothScrollToPosition(pos - 1)
                    }

                    updateSelectedPosition(pos)
                }
            }
        })
    }

    /**
     * Selection and self pet id are refreshed even when the position is unchanged. Only a real
     * change reaches the fetch or the lock layout.
     */
    private fun updateSelectedPosition(position: Int) {
        // Update adapter selection
        petChooseAdapter.selectPosition(position)
        newMatchAdapter.setSelfPetId(petList[position].id)

        // Skip if position hasn't changed
        if (currentPos == position) return

        // Update current position
        currentPos = position

        // Update UI based on pet data
        if (petList[position].isMatching) {
            // For a pet that is not matching, no fetch is made, so newMatches and chatList keep
            // their previous contents.
            viewModel.fetchMatches(petList[currentPos].id)
        } else {
            binding.petLockLayout.root.visibility = View.VISIBLE
            ImageBindingAdapters.loadQuickImage(binding.petLockLayout.head, petList[currentPos].profilePicture)
            binding.petLockLayout.tipTitle.text = petList[currentPos].name
            binding.petLockLayout.tipTitle.setTextColor(resources.getColor(R.color.color_black))
            binding.petLockLayout.breed.setTextColor(resources.getColor(R.color.color_black))
            binding.petLockLayout.linkBreed.setTextColor(resources.getColor(R.color.color_black))
            binding.petLockLayout.petBreed.setTextColor(resources.getColor(R.color.color_black))
        }
    }

    /**
     * Any PetState event closes the page.
     */
    @Subscribe
    fun onEvent(e: PetState) {
        finishPage()
    }

    /**
     * Rebuilds the padded list from the current user pets; this path uses the id "-1" for the
     * leading placeholder.
     */
    @Subscribe
    fun onEvent(e: PetSelection) {
        // Captured before the list is cleared so the code can tell whether the same index still
        // holds the same pet.
        val oldId = petList.getOrNull(currentPos)?.id
        petList.clear()
        petList.addAll(AppProviders.prefs.user.pets.filter { it.matchingBanStatus == "ALLOW" })
        petList.add(
            0,
            Pet("-1", matchingBanStatus = "ALLOW")
        )
        petList.add(
            Pet("-2", matchingBanStatus = "ALLOW")
        )
        petChooseAdapter.notifyDataSetChanged()
        // The index is kept within the real pets. If it now points to a different pet, that pet
        // is loaded; otherwise this only refreshes selection and self pet id.
        val pos = currentPos.coerceAtMost(petList.size - 2).coerceAtLeast(1)
        // For example, if the list shrinks from 5 to 4 with currentPos 3, pos becomes 2. If that
        // pet's id differs, setting currentPos to -1 stops the early return, so its matches are
        // fetched.
        if (petList[pos].id != oldId) currentPos = -1
        updateSelectedPosition(pos)
    }

    /**
     * Replaces the match tip, with its dismiss action silenced, by the other pet's details. A mask
     * fades in now and fades out through the new fragment's onDismiss.
     */
    @Subscribe
    fun onEvent(e: PetIdHolder) {
        tipDialog?.onDismiss = NoOpAction
        tipDialog?.dismiss()
        val fragment = OtherPetDetailsFragment()
        fragment.show(
            owohActivity,
            OwohDto(
                petId = e.petID,
                _realMatch = PetMatch(
                    id = e.petID,
                )
            ),
            f = 0.4f
        )
        fragment.onDismiss = {
            MaskAnimator.fadeOutMask(binding.viewDialogBg)
        }
        MaskAnimator.fadeInMask(binding.viewDialogBg)
    }
}
