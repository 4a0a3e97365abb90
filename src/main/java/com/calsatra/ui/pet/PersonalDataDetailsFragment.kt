/*
 * Lets the user edit their profile: gender, birthday, region and avatar, then save it. Clicks and
 * radio changes write into the view model's userProfileLiveData value or call its loaders. The
 * view model answers through stateLiveData, which observeViewModel turns into toasts, loading
 * indicators and follow-up calls. The avatar flows from the picker fragment to onFragmentResult,
 * compressImageList, CompressPicResult, uploadImages and UploadImageResult. Saving goes from
 * submitProfile to UploadProfileSuccess, loadUserProfile(false) and GetUserProfileSuccess, which
 * merges the profile into prefs and closes the page. Both picker dialogs are held in fields and
 * released in onDestroy.
 */
package com.calsatra.ui.pet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivityPersonalDataDetailsBinding
import com.calsatra.di.vm.PersonalAndPetCommonVM
import com.calsatra.di.vm.PersonalDataDetailsVM
import com.calsatra.imagepicker.ImagePicker
import com.calsatra.imagepicker.OnMediaSeleted
import com.calsatra.imagepicker.ui.ImagePickerFragment
import com.calsatra.owohim.event.CountInfo
import com.calsatra.owohim.event.TagIdPair
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.im.ImSessionManager
import com.calsatra.util.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

class PersonalDataDetailsFragment : OwohFragment<ActivityPersonalDataDetailsBinding, PersonalDataDetailsVM>(), View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    /**
     * Built on the first birthday click and reused after that; releasePickers dismisses it and
     * clears it.
     */
    private var timePicker: TimePickerView? = null
    /**
     * Rebuilt on every address click, so it always gets the current region lists; releasePickers
     * clears it too.
     */
    private var optionsPicker : OptionsPickerView<String>? = null

    private val imManager: ImSessionManager by inject()

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_data_details
    }

    override fun observeViewModel(vm: PersonalDataDetailsVM) {
       vm.stateLiveData.observe(this, Observer { state ->
            when (state) {
                is ErrorToastState -> {
                    ToastUtils.showShort(state.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(state.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(state.resId)
                }
                is DismissToastState -> {
                    showLoading()
                }
                is IdleToastState -> {
                    hideLoading()
                }
                is PersonalDataDetailsVM.GetUserProfileSuccess -> {
                    // isGetToShow is true for the first load from onViewCreated and false for the
                    // reload after a save. Only the post-save reload updates prefs, refreshes the
                    // IM user info, posts the event and closes the page.
                    if (!state.isGetToShow) {
                        // The locally stored pets are copied onto the response first, so mergeFrom
                        // gets the existing pets and not the response's value for them.
                        state.data.pets = AppProviders.prefs.userInfo.pets
                        AppProviders.prefs.userInfo.mergeFrom(state.data)
                        imManager.refreshUserInfo(AppProviders.prefs)

                        // Sends the edited email under the event_update_personal tag; if the
                        // profile is null, an empty string is sent instead.
                        EventBus.getDefault().post(TagIdPair("event_update_personal", vm.userProfileLiveData.value?.email ?: ""))
                        finishPage()
                    }
                }
                is PersonalAndPetCommonVM.ShowAddressResult -> {
                    // This flag picks between the two-level province-and-city address picker
                    // (true) and the one-level picker (false) used in onClick.
                    vm.isCustomOptions.value = state.showIsChinaOnly
                    vm.districtText.value = state.showAddress
                }
                is PersonalAndPetCommonVM.CompressPicResult -> {
                    // Ends the loading indicator that onFragmentResult showed before compression
                    // started.
                    owohActivity.hideLoading()
                    state.resultList.forEach {
                        vm.uploadImages(it, 1)
                    }
                }
                is PersonalAndPetCommonVM.CompressPicFail -> {
                    owohActivity.hideLoading()
                    ToastUtils.showLong(state.str)
                }
                is PersonalAndPetCommonVM.UploadImageResult -> {
                    // The same object is assigned back to value so observers are notified;
                    // changing its fields alone would not trigger them.
                    vm.userProfileLiveData.value?.apply {
                        profilePicture = state.imageResponse.url
                        profilePictureToken = state.imageResponse.imageToken
                        vm.userProfileLiveData.value = this
                    }
                }
                is PersonalDataDetailsVM.UploadProfileSuccess -> {
                    // Reloads with false, so GetUserProfileSuccess takes the branch that saves to
                    // prefs and closes the page.
                    vm.loadUserProfile(false)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(
            this
        ).apply {
            statusBarDarkFont(false)
            init()
        }
        binding.apply {
            optionGroup.setOnCheckedChangeListener(this@PersonalDataDetailsFragment)
            genderGroup.setOnCheckedChangeListener(this@PersonalDataDetailsFragment)
            // This fragment handles the clicks and radio changes itself and tells the views apart
            // by id in onClick and onCheckedChanged.
            setOnClickListeners(tvSettingBirthday, tvSettingAddress, ivHead, btSaveDetails)
        }
        viewModel.apply {
            // Birthday starts empty and the two-level region mode is on before the profile
            // arrives. getDistrictList runs for both flag values, so both region lists are asked
            // for up front.
            birthday.value = ""
            isCustomOptions.value = true
            loadUserProfile(true)
            getDistrictList(true)
            getDistrictList(false)
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // A cancelled or failed result is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Result of the avatar image picker
        if (requestCode == 110) {
            val bundle = data?.getBundleExtra("media_bundle")
            (bundle?.getSerializable("media_data") as OnMediaSeleted).also {
                val images = it.images
                if (images != null) {
                    owohActivity.showLoading()
                    // Each item is sent as its bucketName when that is non-empty, else its path,
                    // else an empty string. For example, an empty bucketName with path /a.jpg
                    // gives /a.jpg.
                    viewModel.compressImageList( images.map { media -> (if (media.bucketName.isNullOrEmpty()) media.path else media.bucketName) ?: ""})
                }
            }
        }
    }

    override fun onDestroy() {
        // Pickers are dismissed before super.onDestroy, while the host activity still exists.
        releasePickers()
        super.onDestroy()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Both radio groups share this listener; the checked id alone tells which group changed.
        when(checkedId){
            R.id.rb_inland -> {
                // Switching region mode also reloads the district list for that mode, so the
                // address picker shows matching data.
                viewModel.isCustomOptions.value = true
                viewModel.loadDistricts(true)
            }
            R.id.rb_foreign -> {
                viewModel.isCustomOptions.value = false
                viewModel.loadDistricts(false)
            }
            R.id.rb_sex_boy -> {
                // Gender is written into the profile object in place without setting value again,
                // so observers of userProfileLiveData are not notified.
                viewModel.userProfileLiveData.value?.gender = "M"
            }
            R.id.rb_sex_girl -> {
                viewModel.userProfileLiveData.value?.gender = "F"
            }
        }
    }

    override fun onClick(ov: View?) {
        when(ov?.id){
            R.id.iv_head -> {
                // The picker is set to single selection and started before its fragment opens,
                // with 110 as the request code.
                ImagePicker.getInstance().setupPickerSingle()
                ImagePicker.getInstance().start()
                PageRouter.startFragmentForResult(
                    owohActivity, ImagePickerFragment::class.java,
                    OwohDto().apply {
                        pageFrom = "USER-PROFILE"
                    }, 110
                )
            }
            R.id.tv_setting_birthday -> {
                KeyboardUtils.hideSoftInput(owohActivity)
                if (timePicker == null) {
                    timePicker = TimePickerBuilder(owohActivity, OnTimeSelectListener { date, v ->
                        if (DateUtils.isFutureDate(DateUtils.formatDate(date))) {
                            ToastUtils.showLong(getString(R.string.date_is_more_than_today))
                        } else {
                            viewModel.birthday.value = DateUtils.formatDate(date)
                            viewModel.userProfileLiveData.value?.dateOfBirth = DateUtils.formatDate(date)
                        }
                    }).build()
                }
                // Stops the same dialog from being shown twice on repeated taps.
                if (timePicker?.isShowing() == false){
                    timePicker?.show()
                }
            }

            R.id.tv_setting_address -> {
                KeyboardUtils.hideSoftInput(owohActivity)
                optionsPicker = OptionsPickerBuilder(owohActivity, OnOptionsSelectListener { options1, options2, options3, view ->
                    viewModel.districtIndex = options1
                    viewModel.cityIndex = options2
                    viewModel.updateDistrict(options1, options2)
                }).build()

                optionsPicker?.let {  selector ->
                    when(viewModel.isCustomOptions.value){
                        true -> {
                            selector.setPicker(viewModel.provinceNames, viewModel.cityNames)
                            // Indices are checked against the current lists, which may have
                            // changed since they were stored. For example, districtIndex 5 with 3
                            // provinces skips preselection.
                            if (viewModel.districtIndex < viewModel.provinceNames.size && viewModel.cityIndex < viewModel.cityNames.size) {
                                selector.setSelectOptions(viewModel.districtIndex, viewModel.cityIndex)
                            }
                        }
                        false -> {
                            selector.setPicker(viewModel.provinceNames, null)
                            if (viewModel.districtIndex < viewModel.provinceNames.size) {
                                selector.setSelectOptions(viewModel.districtIndex)
                            }
                        }
                        null -> {}
                    }

                    if (!selector.isShowing()) {
                        selector.show()
                    }
                }
            }

            R.id.bt_save_details -> {
                // The result comes back through stateLiveData as UploadProfileSuccess.
                viewModel.submitProfile()
            }

            R.id.left_iv_1 -> {
                confirmExit()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so confirmExit alone decides whether the page
        // closes.
        confirmExit()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun releasePickers() {
        timePicker?.also {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
        timePicker = null
        optionsPicker?.also {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
        optionsPicker = null
    }

    private fun confirmExit() {
        // If the profile has changed, a dialog offers exit (finishPage) or save (submitProfile).
        // The save path closes the page later through GetUserProfileSuccess. With no changes the
        // page closes at once.
        if (viewModel.hasProfileChanged()){
            OwohDialog().showDialog(
                    getString(R.string.save_changed_profile),
                    View.OnClickListener { finishPage() },
                    View.OnClickListener { viewModel.submitProfile() },
                    positiveText = getString(R.string.camera_save),
                    negativeText = getString(R.string.video_exit_title)
            )?.show(owohActivity as Context)
        }else {
            finishPage()
        }
    }

    override fun isEventBusEnabled(): Boolean {
        // Registers this fragment with EventBus so onRefreshClothesEvent receives CountInfo posts.
        return true
    }

    @Subscribe
    fun onRefreshClothesEvent(event: CountInfo) {
        event.also {
            // Only a count of 1 replaces the profile's cloth; the profile is then set back on the
            // LiveData to notify observers. Other counts are ignored.
            if (it.count == 1) {
                viewModel.userProfileLiveData.value?.apply {
                    cloth = it.info
                    viewModel.userProfileLiveData.value = this
                    Log.e("ClothesEvent", " event.clothId = " + it.info.id + " ,,, " + "vm.userData.value.clothID = " + viewModel.userProfileLiveData.value?.cloth?.id)
                }

            }
        }
    }
}
