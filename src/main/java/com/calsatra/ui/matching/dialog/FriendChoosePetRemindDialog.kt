/*
 * Shows a centered, full-width dialog built from the pet list passed in through dto. The top holds
 * the first pet's profile photo, and below it is one swipeable page for each pet that first pet
 * has liked. onViewCreated reads the list and then calls setupViews, which wires up a
 * FriendChoosePetsPagerAdapter, a circle indicator sized to the same like count, and the join
 * button. The view model's state stream drives toasts and the loading overlay. Pressing join posts
 * a LikeModel on the default EventBus and closes the dialog.
 */
package com.calsatra.ui.matching.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.DialogFriendChoosePetRemindBinding
import com.calsatra.di.vm.FriendChoosePetRemindVM
import com.calsatra.model.MatchingNotificationPetData
import com.calsatra.owohim.event.LikeModel
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohBaseDialogFragment
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.greenrobot.eventbus.EventBus

/**
 * 첫 번째 알림 반려동물의 사진과 좋아요한 반려동물 목록을 페이지로 보여 주는 다이얼로그
 */
class FriendChoosePetRemindDialog : OwohBaseDialogFragment<DialogFriendChoosePetRemindBinding, FriendChoosePetRemindVM>() {
    /**
     * Created in setupViews only when the pet list is non-empty, so it stays uninitialized
     * otherwise.
     */
    private lateinit var viewPagerAdapter: FriendChoosePetsPagerAdapter
    private var selectedPosition = 0
    /**
     * Stays empty until onViewCreated copies the list from dto; only index 0 is ever displayed.
     */
    private var pets: List<MatchingNotificationPetData> = listOf()



    override fun getLayoutId(): Int = R.layout.dialog_friend_choose_pet_remind

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in onViewCreated.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog)
    }

    override fun bindViewModel(vm: FriendChoosePetRemindVM) {
        // The fragment is the lifecycle owner here, so state updates stop reaching this observer
        // once the fragment is destroyed.
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> if (context is OwohFragmentActivity<*>) {
                    showLoading()
                }
                is IdleToastState -> if (context is OwohFragmentActivity<*>) {
                    dismissDialog()
                }
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = dto
        // A missing dto and a null list both fall back to an empty list, which makes setupViews
        // return early.
        pets = intent?.listNoticePetData ?: listOf()
        setupViews()

    }

    override fun onStart() {
        super.onStart()
        setParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
                true)
    }

    private fun setupViews() {
        // With no pets nothing is bound at all, and that includes the join button's click
        // listener.
        if (this.pets.isEmpty()) return
        viewPagerAdapter = FriendChoosePetsPagerAdapter(this.context!!, this.pets[0])
        ImageBindingAdapters.loadHeadImage(binding.petHeadImage, this.pets[0].profilePicture)
        binding.petInfoImgViewPager.let {
            // The limit equals the page count, so ViewPager keeps every prebuilt page attached
            // instead of destroying off-screen ones; with 4 liked pets, all 4 stay in the
            // container.
            it.offscreenPageLimit = viewPagerAdapter.count
            it.adapter = viewPagerAdapter
            it.currentItem = 0
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(position: Int) {
                    selectedPosition = position
                }
            })
        }


        // The dot count uses likePets.size, the same number the adapter turned into pages, so dots
        // and pages line up one to one.
        IndicatorHelper(binding.root.context, binding.ind).showCircleIndicator(binding.petInfoImgViewPager, pets[0].likePets.size)
        binding.joinMyNewMatchs.setSafeOnClickListener {
            // Broadcasts a LikeModel to whatever is registered on the default bus, then closes
            // this dialog.
            EventBus.getDefault().post(LikeModel())
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
