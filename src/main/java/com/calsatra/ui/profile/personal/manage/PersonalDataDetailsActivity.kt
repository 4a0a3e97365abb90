/*
 * Screen for editing the signed-in user's profile: sex, birthday, address, head image and clothes.
 * onCreate wires the views, registers with EventBus and asks the view model to load the profile,
 * and bindViewModel turns the view model's states into toasts, loading dialogs and picker data.
 * Saving calls updateUserProfile, whose success reloads the profile with isGetToShow false; that
 * reload stores the data app-wide, refreshes the IM user info, posts an update event and closes
 * the screen. A camera result is uploaded, and the returned icon data is copied into userData.
 */
package com.calsatra.ui.profile.personal.manage

import android.annotation.TargetApi
import android.app.Activity
import androidx.lifecycle.Observer
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioGroup

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.camera.CaptureResult
import com.calsatra.camera.MediaResult
import com.calsatra.camera.camera.CameraActivity
import com.calsatra.databinding.ActivityPersonalDataDetailsBinding
import com.calsatra.owohim.event.TagIdPair
import com.calsatra.owohim.event.CountInfo
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.guide.ConversationInfo
import com.calsatra.ui.im.ImManager
import com.calsatra.ui.profile.clothes.ClothesChooseActivity
import com.calsatra.ui.profile.personal.PersonalAndPetCommonVM
import com.calsatra.util.ActivityLauncher
import com.calsatra.util.DateFormatter
import com.calsatra.util.PermissionHelper
import com.calsatra.util.dialog.ConfirmDialog
import com.calsatra.util.ext.click
import com.ralvotro.common.constants.CameraIntentKeys

import java.io.File
import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalDataDetailsActivity : BaseActivity<ActivityPersonalDataDetailsBinding, PersonalDataDetailsVM>(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private val imManager: ImManager by inject()

	/**
	 * Built on the first birthday click and reused after that, whereas optionsPicker is rebuilt on
	 * every address click; releasePickers clears both.
	 */
	private var datePicker: TimePickerView? = null
	private var optionsPicker: OptionsPickerView<String>? = null
	/**
	 * Empty until a GetAddressSuccess state fills them, so an address picker opened before that
	 * shows no rows.
	 */
	private var options1Items: List<String> = ArrayList()
	private var options2Items: List<List<String>> = ArrayList()

	/**
	 * Receives the clothes chosen in ClothesChooseActivity, which is opened from iv_refresh_mood;
	 * only count 1 is handled and every other count is ignored.
	 */
	@Subscribe
	fun onRefreshClothesEvent(event: CountInfo) {
		when (event.count) {
			1 -> {
				viewModel.userData.value?.let {
					it.setClothId(event.info)
					// Puts the same object back into userData so that its observers see the
					// changed cloth id.
					viewModel.userData.value = it

					Log.e("seven", " event.clothId = ${event.info.getClothId()} ,,, vm.userData.value.clothID = ${viewModel.userData.value?.getClothes()?.getClothId()}")
				}
			}
		}
	}

	override fun bindViewModel(vm: PersonalDataDetailsVM) {
		vm.states.observe(this, Observer { state ->
			state ?: return@Observer

			when (state) {
				is ErrorState -> ToastUtils.showShort(state.t)
				is MessageState -> ToastUtils.showShort(state.message)
				is ErrorState2 -> ToastUtils.showShort(state.message)
				is LoadingState -> showLoading()
				is LoadingState2 -> dismissLoading()
				is PersonalDataDetailsVM.GetUserProfileFromServerSuccess -> {
					// The first load from onCreate passes true and only fills the screen; a reload
					// after a save passes false, and only that path writes back and finishes.
					if (!state.isGetToShow) {
						println("==============================PersonalDataDetailsActivity")
						// The current session token is copied onto the fetched data before that
						// data replaces the stored user data, so the token is carried over.
						state.data.setToken(App2.getInstance().userActiveData().getToken())
						App2.getInstance().userActiveData().setUserData(state.data)
						imManager.updateUserInfo(App2.getInstance())

						// A profile without icons posts an empty id; subscribers only read the tag.
						EventBus.getDefault().post(TagIdPair("event_update_personal", vm.userData.value?.getIcons()
								?: ""))
						finish()
					}
				}
				is PersonalAndPetCommonVM.UploadImageSuccess -> vm.userData.value?.apply {
					setIcons(state.bean.getIcons())
					setValue(state.bean.getValue())
					vm.userData.value = this
				}
				is PersonalDataDetailsVM.UploadProfileSuccess -> vm.getUserProfileFromServer(false)
				is PersonalAndPetCommonVM.GetAddressListSuccess -> {
					Log.e("seven", "state.isChinaOnly = ${state.isChinaOnly} ... state.data = ${state.data}")
					// The fetched list is cached under its region, and resolveAddress is given the
					// list that was just stored.
					if (state.isChinaOnly) {
						vm.chinaPlaceList = state.data
						vm.resolveAddress(vm.chinaPlaceList)
					} else {
						vm.overseasPlaceList = state.data
						vm.resolveAddress(vm.overseasPlaceList)
					}
				}
				is PersonalDataDetailsVM.GetAddressSuccess -> {
					// These become the two columns of the address picker the next time it is
					// opened.
					options1Items = state.provinceList
					options2Items = state.cityList
				}
			}
		})
	}

	override fun getLayoutId(): Int = R.layout.activity_personal_data_details

	override fun getVariableId(): Int = 6

	override fun createViewModel(): Lazy<PersonalDataDetailsVM> = viewModel()

	@TargetApi(Build.VERSION_CODES.N)
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Needed for onRefreshClothesEvent; it is paired with unregister in onDestroy.
		EventBus.getDefault().register(this)

		binding.let {
			it.rgSex.setOnCheckedChangeListener(this)
			it.tvSettingBirthday.click { view -> onClick(view) }
			it.tvSettingAddress.click { view -> onClick(view) }
			it.ivHead.click { view -> onClick(view) }
			it.rgRegion.setOnCheckedChangeListener(this)
			it.ivRefreshMood.click { view -> onClick(view) }
			it.btSaveDetails.click { view -> onClick(view) }
		}

		viewModel.apply {
			// Starts in the China region with an empty birthday, and loads with true so this first
			// load does not finish the screen.
			birthday.value = ""
			isChinaOnly.value = true
			getUserProfileFromServer(true)
		}

		ConversationInfo.checkFirstEnter(binding.root.context, "EDIT_PERSONAL_FIRST_ENTER")
	}

	override fun onDestroy() {
		EventBus.getDefault().unregister(this)
		releasePickers()
		super.onDestroy()
	}

	/**
	 * Dismisses any picker that is still showing and drops the references, so no picker dialog
	 * outlives the activity.
	 */
	private fun releasePickers() {
		datePicker?.let {
			if (it.isShowing) it.dismiss()
			datePicker = null
		}

		optionsPicker?.let {
			if (it.isShowing) it.dismiss()
			optionsPicker = null
		}
	}

	/**
	 * A sex choice edits userData in place without re-setting it, and does nothing while the
	 * profile is not loaded; a region choice fetches that region's address list.
	 */
	override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
		when (checkedId) {
			R.id.rb_sex_boy -> {
				if (viewModel.userData.value != null) {
					viewModel.userData.value?.setSex("M")
				}
			}
			R.id.rb_sex_girl -> {
				if (viewModel.userData.value != null) {
					viewModel.userData.value?.setSex("F")
				}
			}
			R.id.rb_inland -> viewModel.getAddressList(true)
			R.id.rb_foreign -> viewModel.getAddressList(false)
		}
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.left_iv_1 -> confirmExit()
			R.id.tv_setting_birthday -> {
				if (datePicker == null) {
					// The picker rejects a date after today with a toast; otherwise it writes the
					// formatted date to both the birthday field and the profile.
					datePicker = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
						if (DateFormatter.isAfterToday(DateFormatter.format(date))) {
							ToastUtils.showLong(getString(R.string.date_is_more_than_today))
						} else {
							viewModel.birthday.value = DateFormatter.format(date)
							viewModel.userData.value?.setBirthday(DateFormatter.format(date))
						}
					}).build()
				}

				// Stops a second tap from opening the picker again while it is already open.
				if (!datePicker!!.isShowing) datePicker?.show()
			}
			R.id.tv_setting_address -> {
				// Rebuilt on each click so it takes the latest items; the overseas region passes
				// null as the second list and so shows only one column.
				optionsPicker = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
					viewModel.selectAddress(options1, option2)
				}).build<String>()

				optionsPicker?.let {
					when (viewModel.isChinaOnly.value) {
						true -> it.setPicker(options1Items, options2Items)
						false -> it.setPicker(options1Items, null)
					}

					if (!it.isShowing) it.show()
				}
			}
			R.id.bt_save_details -> {
				viewModel.updateUserProfile()
			}
			R.id.iv_head -> {
				// The camera opens only from the permission callback, under request code 1.
				PermissionHelper.request(this, 1) {
					startCameraActivity()
				}
			}
			R.id.iv_refresh_mood -> {
				val bundle = Bundle()
				bundle.putInt("CLOTHESTYPEKEY", 1)
				// The current clothes are passed along; the choice comes back as a CountInfo event
				// rather than through an activity result.
				bundle.putSerializable("CLOTHIDKEY", viewModel.userData.value?.getClothes())
				ActivityLauncher.start(this, ClothesChooseActivity::class.java, bundle)
			}
		}
	}

	override fun onBackPressed() {
		confirmExit()
	}

	/**
	 * Finishes at once when nothing has changed. Otherwise the dialog offers two actions: one
	 * finishes without saving, and the other calls updateUserProfile, whose success path finishes
	 * the screen later.
	 */
	private fun confirmExit() {
		if (viewModel.hasProfileModified()) {
			ConfirmDialog()
					.build(getString(R.string.save_changed_profile), View.OnClickListener { finish() }, View.OnClickListener { viewModel.updateUserProfile() },
							txMiddle = getString(R.string.camera_save),
							tvExit = getString(R.string.video_exit_title))
					?.show(this)
		} else {
			finish()
		}
	}

	private fun startCameraActivity() {
		// Any index other than 2 or 3 falls back to "tw"; for example, index 0 gives "tw".
		var language = "tw"
		when (App2.getInstance().getLanguageIndex()) {
			1 -> language = "tw"
			2 -> language = "cn"
			3 -> language = "en"
		}

		Log.d("seven", "Camera sticker Prefs: " + App2.getInstance().getLanguageIndex() + ",  Language: " + language)

		val intent = Intent(App.getInstance(), CameraActivity::class.java)
		intent.putExtra(CameraIntentKeys.getEntryTypeKey(), 0)
		intent.putExtra("SETTING_LOCALE", language)
		// 10086 is the request code that onActivityResult checks.
		startActivityForResult(intent, 10086)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled or failed camera results are ignored.
		if (resultCode != Activity.RESULT_OK) return

		if (requestCode == 10086) {
			// CaptureResult and MediaResult are both handled the same way: the file at their path
			// is uploaded. Any other result, or one that is missing, is dropped.
			val result: Serializable? = data?.getSerializableExtra(CameraIntentKeys.getResultKey())
			if (result is CaptureResult) {
				val file = File(result.getPath())
				viewModel.uploadImage(file)
			} else if (result is MediaResult) {
				val file = File(result.getPath())
				viewModel.uploadImage(file)
			}
		}
	}

}
