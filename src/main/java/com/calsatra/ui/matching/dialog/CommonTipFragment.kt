/*
 * Shows one full-screen guide or match dialog out of seven included layouts, picked by the tipType
 * string read from the dto in onViewCreated. applyTipType makes the chosen layout visible, hides
 * the other six and fills view model values and text for it. collectClickableViews sends the
 * buttons of every layout to onClick, which dispatches on view ids the layouts share. Greet and
 * chat clicks set hasGreeted and call viewModel.startMatch; the answer comes back through
 * stateLiveData, and handleState then either sends a random greeting text or opens the match chat
 * screen.
 */
package com.calsatra.ui.matching.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.di.vm.CommonTipVM
import com.calsatra.databinding.FragmentCommonTipBinding
import com.calsatra.model.MatchLikeData
import com.calsatra.model.NewMatchData
import com.calsatra.model.Pet
import com.calsatra.model.PetMatch
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.message.MessageSender
import com.calsatra.owohim.event.LongValueHolder
import com.calsatra.owohim.event.PetIdHolder
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohBaseDialogFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.matching.chat.MatchChatActivity
import com.calsatra.ui.matching.chat.MatchChatListFragment
import com.calsatra.ui.pet.PetDetailsActivity
import com.calsatra.ui.share.ShareMatchDialogFragment
import com.calsatra.util.CacheUtil
import com.calsatra.util.DateUtils
import com.calsatra.util.StatsManager
import com.tencent.imsdk.TIMMessage
import com.ralvotro.arch.binding.timer.CountdownController
import com.ralvotro.arch.binding.timer.TickListener
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

/**
 * 引导弹框
 */
class CommonTipFragment : OwohBaseDialogFragment<FragmentCommonTipBinding, CommonTipVM>(),
    View.OnClickListener, TickListener {

    /**
     * Created only by the PET_READ_FINISH_COUNT_DOWN_TIP branch; for every other tip type it stays
     * null, so the cancel in onDestroyView does nothing there.
     */
    private var countDownTimer: CountdownController? = null
    private var pet: Pet? = null
    private var matchInfo: MatchLikeData? = null
    /**
     * Set by the say-hello and confirm-to-chat clicks just before startMatch. handleState acts on
     * a MatchingChatResult only while this is true, and resets it afterwards, so a result that
     * arrives without a preceding click is ignored.
     */
    private var hasGreeted = false
    private var sourceId: String? = null
    private var sourceTag: String? = null
    /**
     * Remaining time given both to the countdown controller and to the LongValueHolder event; 0
     * when the dto carries no value.
     */
    private var countDownTime: Long = 0
    private var matchedUser: NewMatchData? = null
    private var matchRecord: PetMatch? = null

    // 引导类型
    private var tipType: String = "NO_PET_FOR_ADD_PET_TIP"
    // 匹配成功后跳转打开的消息Tab
    private var initialTab: Int = 1
    /**
     * Starts true and is overwritten by every MatchingChatResult: it stays true when the result is
     * null and becomes false once a result object arrives, after which a say-hello tap no longer
     * calls startMatch.
     */
    private var autoGreet = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_common_tip
    }

    /**
     * Sends every state the view model publishes to handleState; the fragment is the lifecycle
     * owner, so no updates are delivered after it is destroyed.
     */
    override fun bindViewModel(vm: CommonTipVM) {
        vm.stateLiveData.observe(this, Observer {
            handleState(
                it
            )
        })
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, so the size and centre gravity are set each time the dialog is
        // started; both dimensions are MATCH_PARENT, so the dialog covers the whole window.
        setParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER,
            true
        )
    }

    private fun handleState(state: ToastState?) {
        // A null state is ignored.
        state?.let { toastState ->
            when (toastState) {
                is ErrorToastState -> {
                    ToastUtils.showShort(toastState.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(toastState.resId)
                }
                is DismissToastState -> {
                    // DismissToastState shows the loading indicator and IdleToastState dismisses
                    // the dialog, each only when the host context is an OwohFragmentActivity; with
                    // any other host both states do nothing.
                    if (context is OwohFragmentActivity<*>) {
                        showLoading()
                    }
                }
                is IdleToastState -> {
                    if (context is OwohFragmentActivity<*>) {
                        dismissDialog()
                    }
                }
                is FailToastState -> {
                    ToastUtils.showShort(toastState.resId)
                }
                is CommonTipVM.MatchingChatResult -> {
                    // 判断是否需要发送打招呼消息
                    autoGreet = toastState.result == null
                    // Needs both a non-null result and a preceding click. Example: tapping
                    // say-hello sets hasGreeted, the view model posts a result with sayHi true,
                    // and this branch sends a greeting; a second result with no new click falls
                    // through.
                    if (toastState.result != null && hasGreeted) {
                        // The say-hello click calls startMatch with true and confirm-to-chat with
                        // false; this flag on the result chooses between sending a greeting and
                        // opening the chat screen.
                        if (toastState.sayHi) {
                            //打招呼
                            val message = CacheUtil.getMatchChatTemplates().random()
                            MessageSender.sendText(
                                toastState.result,
                                message.content ?: "",
                                object : MessageSender.SendListener {
                                    override fun onSuccess(timMessage: TIMMessage) {
                                        // The view changes run on the main thread through
                                        // ThreadUtils, because views may only be changed there;
                                        // the button switches to its sent look and stays visible
                                        // for 2000 ms before the dialog closes.
                                        ThreadUtils.runOnUiThread(Runnable {
                                            binding.layoutMatchSuccessDialog.apply {
                                                helloImg.setImageResource(R.mipmap.matching_image_mailbox)
                                                btnToSayHello.setBackgroundResource(R.drawable.shape_matching_say_hello_bg)
                                                btnToSayHello.setTextColor(Color.parseColor("#ffffff"))
                                                btnToSayHello.text =
                                                    getString(R.string.matching_create_chat_with_comment2)
                                                // The Handler is created inside the UI runnable, so
                                                // it posts to the main thread's looper.
                                                Handler().postDelayed({
                                                    dismiss()
                                                }, 2000)
                                            }
                                        })
                                    }

                                    override fun onError(errorMsg: String) {
                                        // On failure a long toast is shown, and the dialog still
                                        // closes after the same 2000 ms delay.
                                        ThreadUtils.runOnUiThread(Runnable {
                                            ToastUtils.showLong(getString(R.string.common_fail))
                                            Handler().postDelayed({
                                                dismiss()
                                            }, 2000)
                                        })
                                    }

                                    // Left empty; chat lists delivered to this callback are
                                    // ignored.
                                    override fun onChatsReady(chats: ArrayList<ChatBo>?) {
                                    }
                                })
                        } else {
                            // Without a greeting request the result is treated as a chat room to
                            // open: the click is tracked with the room id, then the chat screen
                            // starts.
                            StatsManager.trackMatClickChatRoom(
                                binding.root.context,
                                pet?.id ?: "",
                                toastState.result.roomId
                            )
                            val intent = Intent(context, MatchChatActivity::class.java)
                            intent.putExtra("pet_head", pet?.profilePicture)
                            // The own pet's picture is written into the result before it is
                            // serialized into the intent, so the chat screen gets it both as
                            // pet_head and inside bo; a missing picture becomes an empty string.
                            toastState.result.selfPetHead = pet?.profilePicture ?: ""
                            intent.putExtra("bo", toastState.result as Serializable)
                            startActivity(intent)
                            dismiss()
                        }
                        hasGreeted = false
                    }
                }
            }
        }
    }

    /**
     * Formats the read-count text with viewCount and stores it in otherPetAvatar; applyTipType
     * reads that value straight back into a tvTip view, so it must be set before the read.
     */
    fun showReadFinishTip(viewCount: Int) {
        viewModel.otherPetAvatar.value =
            AppProviders.getInstance().getContext().getString(R.string.read_finish_tip, viewCount)
    }

    /**
     * Reads matchedUser at call time, so onViewCreated must have copied newMatchData into
     * matchedUser before this runs.
     */
    fun showPetMatchName(petName: String) {
        viewModel.loadingState.value = AppProviders.getInstance().getContext().getString(
            R.string.pet_match_chat_name,
            matchedUser?.name
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Page tracking begins here and ends in onDestroyView; context!! throws if the fragment is
        // not attached.
        StatsManager.trackBeginPage(context!!, this)
        // All fields are copied from the dto before applyTipType runs, because its branches read
        // them; missing values fall back to the add-pet tip, a countdown of 0 and tab 1.
        tipType = dto?.tipShowType ?: "NO_PET_FOR_ADD_PET_TIP"
        pet = dto?.pet
        matchedUser = dto?.newMatchData
        matchInfo = dto?.matchLikeData
        sourceId = dto?._otherPetID
        sourceTag = dto?._otherPetImageID
        countDownTime = dto?._time ?: 0
        initialTab = dto?._tempPos ?: 1
        matchRecord = dto?._realMatch

        applyTipType()
        // Listeners go on the buttons of all seven layouts, hidden ones included; only the layout
        // left visible by applyTipType can be tapped.
        collectClickableViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is cancelled together with the view because onTick writes into the binding.
        countDownTimer?.cancel()
        StatsManager.trackEndPage(context!!, this)
    }

    private fun applyTipType() {
        // Each branch shows exactly one layout and hides the other six; a tipType that matches no
        // branch leaves the layouts as they were inflated.
        when (tipType) {
            "NO_PET_FOR_ADD_PET_TIP" -> {
                setViewsVisible(
                    false,
                    binding.layoutNoPetForReadFinishTip.root,
                    binding.layoutPetNotOpenMatchingToOpenTip.root,
                    binding.layoutPetNotOpenMatchingReadFinishTip.root,
                    binding.layoutPetReadFinishCountDownTip.root,
                    binding.layoutMatchSuccessDialog.root,
                    binding.layoutChatMatchSuccessTip.root
                )
                setViewsVisible(true, binding.layoutNoPetForAddPetTip.root)
            }
            "NO_PET_FOR_READ_FINISH_TIP" -> {
                setViewsVisible(
                    false,
                    binding.layoutPetNotOpenMatchingToOpenTip.root,
                    binding.layoutPetNotOpenMatchingReadFinishTip.root,
                    binding.layoutPetReadFinishCountDownTip.root,
                    binding.layoutMatchSuccessDialog.root,
                    binding.layoutChatMatchSuccessTip.root,
                    binding.layoutNoPetForAddPetTip.root
                )
                setViewsVisible(true, binding.layoutNoPetForReadFinishTip.root)
                // Without matchInfo or a viewCount the tip reports 15 views. The text goes through
                // otherPetAvatar and is then copied into tvTip.
                showReadFinishTip(matchInfo?.viewCount ?: 15)
                binding.layoutNoPetForReadFinishTip.tvTip.text =
                    binding.viewModel?.otherPetAvatar?.value
            }
            "PET_NOT_OPEN_MATCHING_TO_OPEN_TIP" -> {
                setViewsVisible(true, binding.layoutPetNotOpenMatchingToOpenTip.root)
                setViewsVisible(
                    false,
                    binding.layoutNoPetForAddPetTip.root,
                    binding.layoutNoPetForReadFinishTip.root,
                    binding.layoutPetNotOpenMatchingReadFinishTip.root,
                    binding.layoutPetReadFinishCountDownTip.root,
                    binding.layoutMatchSuccessDialog.root,
                    binding.layoutChatMatchSuccessTip.root
                )
                // A missing pet fills these view model values with empty strings.
                binding.viewModel?.ownPetName?.value = pet?.name ?: ""
                binding.viewModel?.otherPetName?.value = pet?.profilePicture ?: ""
            }
            "PET_NOT_OPEN_MATCHING_READ_FINISH_TIP" -> {
                setViewsVisible(true, binding.layoutPetNotOpenMatchingReadFinishTip.root)
                setViewsVisible(
                    false,
                    binding.layoutNoPetForAddPetTip.root,
                    binding.layoutNoPetForReadFinishTip.root,
                    binding.layoutPetNotOpenMatchingToOpenTip.root,
                    binding.layoutPetReadFinishCountDownTip.root,
                    binding.layoutMatchSuccessDialog.root,
                    binding.layoutChatMatchSuccessTip.root
                )
                showReadFinishTip(matchInfo?.viewCount ?: 15)
                binding.layoutPetNotOpenMatchingReadFinishTip.tvTip.text =
                    binding.viewModel?.otherPetAvatar?.value
                binding.viewModel?.ownPetName?.value = pet?.name ?: ""
                binding.viewModel?.otherPetName?.value = pet?.profilePicture ?: ""
            }
            "PET_READ_FINISH_COUNT_DOWN_TIP" -> {
                setViewsVisible(true, binding.layoutPetReadFinishCountDownTip.root)
                setViewsVisible(
                    false,
                    binding.layoutNoPetForAddPetTip.root,
                    binding.layoutNoPetForReadFinishTip.root,
                    binding.layoutPetNotOpenMatchingToOpenTip.root,
                    binding.layoutPetNotOpenMatchingReadFinishTip.root,
                    binding.layoutMatchSuccessDialog.root,
                    binding.layoutChatMatchSuccessTip.root
                )
                showReadFinishTip(matchInfo?.viewCount ?: 15)
                binding.layoutPetReadFinishCountDownTip.tvTip.text =
                    binding.viewModel?.otherPetAvatar?.value
                // A fresh controller is created with this fragment as its TickListener, and the
                // same remaining time is posted as a LongValueHolder on the default EventBus.
                countDownTimer = CountdownController()
                countDownTimer?.apply {
                    setDuration(countDownTime)
                    start(this@CommonTipFragment)
                }
                EventBus.getDefault().post(LongValueHolder(countDownTime))
            }
            "MATCHED_SUCCESS_TIP" -> {
                setViewsVisible(true, binding.layoutMatchSuccessDialog.root)
                setViewsVisible(
                    false,
                    binding.layoutNoPetForAddPetTip.root,
                    binding.layoutNoPetForReadFinishTip.root,
                    binding.layoutPetNotOpenMatchingToOpenTip.root,
                    binding.layoutPetNotOpenMatchingReadFinishTip.root,
                    binding.layoutPetReadFinishCountDownTip.root,
                    binding.layoutChatMatchSuccessTip.root
                )
                binding.layoutMatchSuccessDialog.tvMatchedState.text =
                    AppProviders.getInstance().getString(R.string.successful_matching)
                binding.viewModel?.otherPetName?.value =
                    pet?.profilePicture ?: ""
                // ownPetAvatar is first taken from matchInfo's image, then overwritten by each
                // matchRecord image whose seq is 0; with several such images the last one wins,
                // and with none the matchInfo thumbnail stays.
                binding.viewModel?.ownPetAvatar?.value =
                    matchInfo?.descImages?.thumbnailURL
                matchRecord?.descImages?.forEach {
                    if (it.seq == 0) {
                        binding.viewModel?.ownPetAvatar?.value =
                            it.thumbnailURL
                    }
                }
            }
            "MATCHED_MUTUAL_LIKE_TIP" -> {
                setViewsVisible(true, binding.layoutMatchSuccessDialog.root)
                setViewsVisible(
                    false,
                    binding.layoutNoPetForAddPetTip.root,
                    binding.layoutNoPetForReadFinishTip.root,
                    binding.layoutPetNotOpenMatchingToOpenTip.root,
                    binding.layoutPetNotOpenMatchingReadFinishTip.root,
                    binding.layoutPetReadFinishCountDownTip.root,
                    binding.layoutChatMatchSuccessTip.root
                )
                binding.layoutMatchSuccessDialog.tvMatchedState.text =
                    AppProviders.getInstance().getString(R.string.you_like_each_other)
                binding.viewModel?.otherPetName?.value =
                    pet?.profilePicture ?: ""
                // Unlike the successful-match branch there is no matchInfo fallback, so
                // ownPetAvatar keeps its previous value when matchRecord has no image with seq 0.
                matchRecord?.descImages?.forEach {
                    if (it.seq == 0) {
                        binding.viewModel?.ownPetAvatar?.value =
                            it.thumbnailURL
                    }
                }
            }
            "CHAT_MATCHED_SUCCESS_TIP" -> {
                setViewsVisible(true, binding.layoutChatMatchSuccessTip.root)
                setViewsVisible(
                    false,
                    binding.layoutNoPetForAddPetTip.root,
                    binding.layoutNoPetForReadFinishTip.root,
                    binding.layoutPetNotOpenMatchingToOpenTip.root,
                    binding.layoutPetNotOpenMatchingReadFinishTip.root,
                    binding.layoutPetReadFinishCountDownTip.root,
                    binding.layoutMatchSuccessDialog.root
                )
                // errorMessage receives the matching date parsed and reformatted by DateUtils, and
                // chatResult the matched pet's thumbnail, or an empty string when it is missing.
                binding.viewModel?.apply {
                    showPetMatchName(
                        matchedUser?.name ?: ""
                    )
                    errorMessage.value =
                        DateUtils.formatDate(DateUtils.parseDate(matchedUser?.matchingDate))
                    chatResult.value = matchedUser?.descImage?.thumbnailURL ?: ""
                }
            }
        }
    }

    /**
     * Called by the controller for each tick. At zero or below, the label is pinned to 00:00:00
     * and the timer cancelled, so negative remainders are never formatted; otherwise DateUtils
     * formats the remaining time.
     */
    override fun onTick(leftTime: Long) {
        if (leftTime <= 0) {
            binding.layoutPetReadFinishCountDownTip.tvCountDown.text = "00:00:00"
            countDownTimer?.cancel()
        } else {
            binding.layoutPetReadFinishCountDownTip.tvCountDown.text =
                DateUtils.formatDuration(leftTime)
        }
    }

    private fun collectClickableViews() {
        // Several of these views in different layouts share one id, which is why onClick needs
        // only one branch per id.
        setOnClickListeners(
            binding.layoutNoPetForAddPetTip.ivClose,
            binding.layoutNoPetForAddPetTip.btnAddData,
            binding.layoutNoPetForReadFinishTip.ivClose,
            binding.layoutNoPetForReadFinishTip.btnAddData,
            binding.layoutPetNotOpenMatchingToOpenTip.ivClose,
            binding.layoutPetNotOpenMatchingToOpenTip.btnOpenMatching,
            binding.layoutPetNotOpenMatchingReadFinishTip.ivClose,
            binding.layoutPetNotOpenMatchingReadFinishTip.btnOpenMatching,
            binding.layoutPetReadFinishCountDownTip.ivClose,
            binding.layoutPetReadFinishCountDownTip.tvShare,
            binding.layoutMatchSuccessDialog.ivClose,
            binding.layoutMatchSuccessDialog.btnToSayHello,
            binding.layoutMatchSuccessDialog.btnToChat,
            binding.layoutChatMatchSuccessTip.ivClose,
            binding.layoutChatMatchSuccessTip.ivMatchedPet,
            binding.layoutChatMatchSuccessTip.confirmToChat
        )
    }

    override fun onClick(v: View?) {
        v?.let {
            // Dispatch looks only at the id, not at the layout the view sits in: every close
            // button maps to R.id.iv_close, and the add-data and open-matching buttons each share
            // their id across two layouts.
            when (it.id) {
                R.id.iv_close -> {
                    StatsManager.trackMatActionLike(
                        context!!,
                        pet?.id ?: "",
                        matchInfo?.petId ?: "",
                        "CLOSE"
                    )
                    // Besides the like event above, the close is logged as UNLOCK for the two
                    // no-pet tips and as DISLIKE for every other tip type.
                    StatsManager.trackMatActionUnlock(
                        context!!,
                        pet?.id ?: "",
                        when (tipType) {
                            "NO_PET_FOR_ADD_PET_TIP", "NO_PET_FOR_READ_FINISH_TIP" -> "UNLOCK"
                            else -> {
                                "DISLIKE"
                            }
                        },
                        "CLOSE"
                    )
                    dismiss()
                }
                R.id.btn_add_data -> {
                    StatsManager.trackMatActionUnlock(
                        context!!,
                        pet?.id ?: "",
                        "UNLOCK",
                        "ADD"
                    )
                    // Opens the pet details screen in add mode, then closes this dialog.
                    PageRouter.startFragment(
                        PetDetailsActivity::class.java,
                        OwohDto(
                            isAddPet = true
                        )
                    )
                    dismiss()
                }
                R.id.btn_open_matching -> {
                    StatsManager.trackMatActionUnlock(
                        context!!,
                        pet?.id ?: "",
                        "UNLOCK",
                        "EDIT"
                    )
                    // Opens the existing pet in edit mode with matchingNeedToOpen and isLike set;
                    // a missing pet gives an empty petId.
                    PageRouter.startFragment(PetDetailsActivity::class.java, OwohDto().apply {
                        isAddPet = false
                        petId = pet?.id ?: ""
                        matchingNeedToOpen = true
                        isLike = true
                    })
                    dismiss()
                }
                R.id.btn_to_say_hello -> {
                    // Needs both pet and matchInfo; otherwise the tap does nothing, not even
                    // tracking.
                    if (pet != null && matchInfo != null) {
                        hasGreeted = true
                        StatsManager.trackMatActionLike(
                            context!!,
                            pet?.id ?: "",
                            matchInfo?.petId ?: "",
                            "GREET"
                        )
                        // Once the view model has delivered a non-null result, autoGreet is false,
                        // so repeat taps only set hasGreeted and log tracking without starting
                        // another match.
                        if (autoGreet) {
                            viewModel.startMatch(
                                pet?.id ?: "",
                                matchInfo?.petId ?: "",
                                true
                            )
                        }
                    }
                }
                R.id.btn_to_chat -> {
                    if (pet != null && matchInfo != null) {
                        StatsManager.trackMatActionLike(
                            context!!,
                            pet?.id ?: "",
                            matchInfo?.petId ?: "",
                            "OPEN_IM"
                        )
                        // Opens the chat list on the tab taken from the dto, 1 by default.
                        PageRouter.startFragment(
                            MatchChatListFragment::class.java,
                            OwohDto(tempPos = initialTab)
                        )
                        dismiss()
                    }
                }
                R.id.tv_share -> {
                    // StatsManager's current page is set to PET before the share screen opens; a
                    // missing pet gives an empty id and type.
                    StatsManager.setCurrentPage("PET")
                    PageRouter.startFragment(ShareMatchDialogFragment::class.java, OwohDto().apply {
                        petId = pet?.id ?: ""
                        // firstOrNull() reads the first image of the user's own pet. Empty strings
                        // are passed when the pet or its images are null or empty.
                        imageId = pet?.descImages?.firstOrNull()?.id ?: ""
                        imageUrl = pet?.descImages?.firstOrNull()?.url ?: ""
                        petTypeId = pet?.petTypeID ?: ""
                    })
                    dismiss()
                }
                R.id.confirm_to_chat -> {
                    // Checks matchedUser rather than matchInfo, because the chat-match layout is
                    // filled from newMatchData.
                    if (pet != null && matchedUser != null) {
                        hasGreeted = true
                        StatsManager.trackMatActionLike(
                            context!!,
                            pet?.id ?: "",
                            matchedUser?.petId ?: "",
                            "GREET"
                        )

                        // Loading is shown before startMatch, whose third argument false leads
                        // handleState to open MatchChatActivity and dismiss the dialog.
                        showLoading()
                        viewModel.startMatch(
                            pet?.id ?: "",
                            matchedUser?.petId ?: "",
                            false
                        )
                    }
                }
                R.id.iv_matched_pet -> {
                    // Only posts the matched pet id, or an empty string, on the default EventBus;
                    // the dialog stays open.
                    EventBus.getDefault().post(PetIdHolder(matchedUser?.petId ?: ""))
                }
            }
        }
    }
}
