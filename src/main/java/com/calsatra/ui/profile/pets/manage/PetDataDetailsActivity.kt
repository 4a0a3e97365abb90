/*
 * Edits or creates one pet profile. onCreate reads the launching bundle to pick add mode, which
 * starts from a blank PetData, or edit mode, which loads a pet by petID. Choices from pickers,
 * radio groups, the camera and the clothes chooser are written straight into the PetData from
 * vm.petData and into matching per-field values on PetDataDetailsVM. Loading, uploading and saving
 * are started on the view model. The nested PetDataDetailsObserver, handed to vm.state in
 * bindViewModel, turns each ViewState into toasts, loading changes, picker data or finishing the
 * activity. Pickers are built on click and released in onDestroy, and the c_2 call in onCreate is
 * paired with the one in onDestroy.
 */
package com.calsatra.ui.profile.pets.manage

import android.app.Activity
import androidx.lifecycle.o
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.AppGlobal
import com.calsatra.R
import com.calsatra.camera.CameraMedia
import com.calsatra.camera.CameraPhoto
import com.calsatra.camera.camera.CameraActivity
import com.calsatra.data.model.PetData
import com.calsatra.databinding.ActivityPetDataDetailsBinding
import com.calsatra.owohim.event.ChangedEvent
import com.calsatra.owohim.event.TagIdPair
import com.calsatra.owohim.event.CountInfo
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.guide.GuideHelper
import com.calsatra.ui.profile.clothes.ClothesChooseActivity
import com.calsatra.ui.profile.personal.PersonalAndPetCommonVM
import com.calsatra.util.ActivityLauncher
import com.calsatra.util.CountryCodeRepository
import com.calsatra.util.DateHelper
import com.calsatra.util.PermissionHelper
import com.calsatra.util.dialog.ConfirmDialog
import com.calsatra.util.view.ViewClicks
import com.ralvotro.camera.common.CameraConfig
import org.greenrobot.eventbus.c_2
import org.greenrobot.eventbus.m
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * The activity is its own click and radio-group listener, so onClick and onCheckedChanged dispatch
 * on the ids of the views wired in bindClickListeners.
 */
class PetDataDetailsActivity : BaseActivity<ActivityPetDataDetailsBinding, PetDataDetailsVM>(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

    override fun getLayoutId() = R.layout.activity_pet_data_details

    override fun getVariableId() = 6

    /**
     * Province names and, for each province at the same index, its city names for the birthplace
     * picker. Both stay empty until the observer handles a BirthplaceOptionsState.
     */
    private var provinceList: List<String> = mutableListOf()
    private var cityList: List<List<String>> = mutableListOf()

    /**
     * The three date pickers are built on first click and then reused. The birthplace and kind
     * pickers below are rebuilt on every click. releasePickers nulls all five.
     */
    private var birthdayPicker: com.bigkoo.pickerview.view.TimePickerView? = null
    private var vaccineDatePicker: com.bigkoo.pickerview.view.TimePickerView? = null
    private var dewormingDatePicker: com.bigkoo.pickerview.view.TimePickerView? = null
    private var birthplacePicker: com.bigkoo.pickerview.view.OptionsPickerView<String>? = null
    private var petKindPicker: com.bigkoo.pickerview.view.OptionsPickerView<String>? = null

    /**
     * Top-level pet kinds and, index-aligned, their sub-kinds. The picker's index pair goes to
     * vm.selectPetKind, so both lists must keep the same order. Both are replaced by every
     * PetTypesState, including preload ones.
     */
    private var petKindList: List<String> = mutableListOf()
    private var petKindSubList: List<List<String>> = mutableListOf()

    @m
    fun onRefreshClothesEvent(event: CountInfo) {
        // Only count 2 is applied, the same value onClick puts under CLOTHESTYPEKEY when opening
        // ClothesChooseActivity. Without a PetData the event is ignored.
        if (event.count == 2) {
            val petData = vm.petData.b() as PetData?
            if (petData != null) {
                petData.clothes = event.info
                // The edited PetData is the same object, passed back through vm.petData.b after
                // its clothes are set.
                vm.petData.b(petData)
                Log.e("seven", " event.clothId = ${event.info.id} ,,, vm.petData.value.clothID = ${(vm.petData.b() as PetData?)?.clothes?.id}")
            }
        }
    }

    override fun bindViewModel(vm: PetDataDetailsVM) {
        vm.state.a(this, PetDataDetailsObserver(this, this, vm))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        c_2.a().a(this)
        bindClickListeners()
        // A missing isAddPet flag falls back to add mode, and a missing petID becomes an empty
        // string.
        val bundle = this.intent.getBundleExtra("bundle_tag")
        val petID = bundle.getString("petID", "")
        vm.isAddPet = bundle.getBoolean("isAddPet", true)

        // The birthday gets an empty string and isInland gets true before either branch, so
        // birthplace starts as inland.
        vm.birthday.b("")
        vm.isInland.b(true)

        if (vm.isAddPet) {
            binding.barView.binding.title.text = AppGlobal.strings().text(R.string.pet_profile_edit)
            // A blank PetData must be in place before initDefaultGender, which reads it back.
            vm.petData.b(PetData())

            initDefaultGender()

            // Areas are requested for inland (true) and foreign (false). The observer handles each
            // AreasState by isChinaOnly, storing those areas and then asking for pet types.
            vm.loadAreas(true)
            vm.loadAreas(false)
        } else {
            binding.barView.binding.title.text = AppGlobal.strings().text(R.string.pet_profile_edit)
            // Edit mode loads the stored pet by id. The observer answers PetLoadedState by calling
            // vm.updateOwner with the session user's id.
            vm.loadPet(petID)
        }

        // The delete icon is visible only when editing an existing pet.
        releaseOrShowRightIcon()

        // Pet types are requested up front, so a click on the kind field can open the picker at
        // once when both lists are already filled.
        vm.loadPetTypes(true)
        GuideHelper.show(binding.root.context, "EDIT_PET_FIRST_ENTER")
    }

    private fun releaseOrShowRightIcon() {
        binding.barView.binding.rightIv1.visibility = if (vm.isAddPet) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * A null or empty gender becomes "M" and isMale gets true. An existing gender is kept, and
     * nothing happens without a PetData.
     */
    private fun initDefaultGender() {
        (vm.petData.b() as PetData?)?.let {
            if (it.gender.isNullOrEmpty()) {
                it.gender = "M"
                vm.isMale.b(it.gender == "M")
            }
        }
    }

    /**
     * The observer calls this after checkRecognizedType returns true. Confirming copies
     * recognizedTypeName into petKind and both recognized ids onto the PetData as strings. No
     * cancel listener is set.
     */
    private fun showImageTypeDialog() {
        ConfirmDialog().setup(
            message = getString(R.string.pet_profile_type_by_image1) + vm.recognizedTypeName + getString(R.string.pet_profile_type_by_image2),
            confirmListener = View.OnClickListener {
                vm.petKind.b(vm.recognizedTypeName.toString())
                (vm.petData.b() as PetData?)?.let {
                    it.typeId = vm.recognizedTypeId.toString()
                    it.petTypeId = vm.recognizedPetTypeId.toString()
                }
            }
        )?.show(this)
    }

    private fun showDeleteConfirmDialog() {
        // The pet is deleted only after the user confirms.
        ConfirmDialog().setup(
            message = getString(R.string.delete_pet_confirm_tip),
            confirmListener = View.OnClickListener {
                vm.deletePet()
            }
        )?.show(this)
    }

    /**
     * With changes, cancel (labelled exit) finishes without saving. Confirm (labelled save) runs
     * addPet or updatePet by mode and leaves finishing to the observer's PetSavedState branch.
     * Without changes it finishes at once. Back presses and left_iv_1 both come here.
     */
    private fun confirmExitIfChanged() {
        if (vm.hasChanges()) {
            ConfirmDialog().setup(
                message = getString(R.string.save_changed_profile),
                cancelListener = View.OnClickListener {
                    finish()
                },
                confirmListener = View.OnClickListener {
                    if (vm.isAddPet) {
                        vm.addPet()
                    } else {
                        vm.updatePet()
                    }
                },
                confirmText = getString(R.string.camera_save),
                cancelText = getString(R.string.video_exit_title)
            )?.show(this)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // The pickers are dismissed before super.onDestroy, so none is left showing over a
        // destroyed window.
        c_2.a().c(this)
        releasePickers()
        super.onDestroy()
    }

    /**
     * Each picker is dismissed only if it is showing, then dropped, so the next click builds a new
     * one.
     */
    private fun releasePickers() {
        birthdayPicker?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
            birthdayPicker = null
        }
        birthplacePicker?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
            birthplacePicker = null
        }
        petKindPicker?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
            petKindPicker = null
        }
        vaccineDatePicker?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
            vaccineDatePicker = null
        }
        dewormingDatePicker?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
            dewormingDatePicker = null
        }
    }

    /**
     * Clicks go through ViewClicks to onClick. The sex, birthplace and sterilized radio groups
     * report to onCheckedChanged.
     */
    private fun bindClickListeners() {
        ViewClicks.setOnClick(binding.ivHead) { onClick(it) }
        ViewClicks.setOnClick(binding.ivRefreshMood) { onClick(it) }
        binding.rgSex.setOnCheckedChangeListener(this)
        binding.rgBirthplace.setOnCheckedChangeListener(this)
        ViewClicks.setOnClick(binding.tvSettingBirthday) { onClick(it) }
        ViewClicks.setOnClick(binding.tvSettingBirthplace) { onClick(it) }
        ViewClicks.setOnClick(binding.tvPetKind) { onClick(it) }
        binding.rgSterilized.setOnCheckedChangeListener(this)
        ViewClicks.setOnClick(binding.tvVaccineDate) { onClick(it) }
        ViewClicks.setOnClick(binding.tvDewormingDate) { onClick(it) }
        ViewClicks.setOnClick(binding.barView.binding.rightIv1) { onClick(it) }
        ViewClicks.setOnClick(binding.btSaveDetails) { onClick(it) }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_setting_birthplace -> {
                // Rebuilt on each click so it follows the current isInland choice. Inland gives
                // province and city columns, foreign gives only provinceList with no second level.
                // vm.selectBirthplace gets the first two indices.
                birthplacePicker = null
                birthplacePicker = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this) { options1, option2, options3, _ ->
                    vm.selectBirthplace(options1, option2)
                }.build()
                birthplacePicker?.let {
                    when (vm.isInland.b()) {
                        true -> it.setPicker(provinceList, cityList)
                        false -> it.setPicker(provinceList, null)
                    }
                    if (!it.isShowing()) {
                        it.show()
                    }
                }
            }
            R.id.iv_head -> {
                // The camera opens only from PermissionHelper's callback for request 1.
                PermissionHelper.request(this, 1) {
                    openCamera()
                }
            }
            R.id.iv_refresh_mood -> {
                // ClothesChooseActivity gets type 2, the pet's gender and the current clothes, the
                // last only when some are set.
                val bundle = Bundle()
                bundle.putInt("CLOTHESTYPEKEY", 2)
                bundle.putString("GENDERTYPEKEY", (vm.petData.b() as PetData).gender)
                if ((vm.petData.b() as PetData).clothes != null) {
                    bundle.putSerializable("CLOTHIDKEY", (vm.petData.b() as PetData).clothes)
                }
                ActivityLauncher.start(this, ClothesChooseActivity::class.java, bundle)
            }
            R.id.tv_vaccine_date -> {
                // The vaccine picker rejects any date after today with a toast. Otherwise it
                // stores the formatted date both in vm.vaccineDate and on the PetData.
                if (vaccineDatePicker == null) {
                    vaccineDatePicker = com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date, _ ->
                        if (DateHelper.isAfterToday(DateHelper.format(date))) {
                            ToastUtils.showLong(getString(R.string.date_is_more_than_today))
                        } else {
                            vm.vaccineDate.b(DateHelper.format(date))
                            (vm.petData.b() as PetData?)?.vaccineDate = DateHelper.format(date)
                        }
                    }.build()
                }
                vaccineDatePicker?.let {
                    if (!it.isShowing()) {
                        it.show()
                    }
                }
            }
            R.id.tv_deworming_date -> {
                // Same pattern as the vaccine date, writing dewormingDate.
                if (dewormingDatePicker == null) {
                    dewormingDatePicker = com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date, _ ->
                        if (DateHelper.isAfterToday(DateHelper.format(date))) {
                            ToastUtils.showLong(getString(R.string.date_is_more_than_today))
                        } else {
                            vm.dewormingDate.b(DateHelper.format(date))
                            (vm.petData.b() as PetData?)?.dewormingDate = DateHelper.format(date)
                        }
                    }.build()
                }
                dewormingDatePicker?.let {
                    if (!it.isShowing()) {
                        it.show()
                    }
                }
            }
            R.id.tv_setting_birthday -> {
                // Same pattern as the vaccine date, writing birthday.
                if (birthdayPicker == null) {
                    birthdayPicker = com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date, _ ->
                        if (DateHelper.isAfterToday(DateHelper.format(date))) {
                            ToastUtils.showLong(getString(R.string.date_is_more_than_today))
                        } else {
                            vm.birthday.b(DateHelper.format(date))
                            (vm.petData.b() as PetData?)?.birthday = DateHelper.format(date)
                        }
                    }.build()
                }
                birthdayPicker?.let {
                    if (!it.isShowing()) {
                        it.show()
                    }
                }
            }
            R.id.tv_pet_kind -> {
                // Rebuilt on each click. If either kind list is empty, the picker is not shown
                // here and setInland(false) requests the types again. The observer opens this
                // picker when it handles a PetTypesState with isPreload false and both lists
                // non-empty.
                petKindPicker = null
                petKindPicker = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this) { options1, option2, options3, _ ->
                    vm.selectPetKind(options1, option2)
                }.build()
                if (petKindList.isEmpty() || petKindSubList.isEmpty()) {
                    setInland(false)
                } else {
                    petKindPicker!!.setPicker(petKindList, petKindSubList)
                    if (!petKindPicker!!.isShowing()) {
                        petKindPicker!!.show()
                    }
                }
            }
            R.id.bt_save_details -> {
                // The activity finishes from the observer's PetSavedState branch, not here.
                if (vm.isAddPet) {
                    vm.addPet()
                } else {
                    vm.updatePet()
                }
            }
            R.id.right_iv_1 -> {
                showDeleteConfirmDialog()
            }
            R.id.left_iv_1 -> {
                confirmExitIfChanged()
            }
        }
    }

    /**
     * Requests pet types by the current country's code and name when CountryCodeRepository has
     * one, otherwise the plain list. byId is passed through unchanged either way.
     */
    private fun setInland(byId: Boolean) {
        val countryCodeItem = CountryCodeRepository.current()
        if (countryCodeItem != null) {
            vm.loadPetTypesByCountry(byId, countryCodeItem.code, countryCodeItem.name)
        } else {
            vm.loadPetTypes(byId)
        }
    }

    override fun onBackPressed() {
        // Back goes through the unsaved-changes check rather than closing directly.
        confirmExitIfChanged()
    }

    /**
     * Birthplace ids go to setBirthplaceInland. The other ids write a PetData field and mirror it
     * into a flag: gender "M" or "F" into isMale, sterilized 1 or 0 into isSterilized, which is
     * true only for 1. Without a PetData, gender is skipped entirely and isSterilized gets false.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_inland -> vm.setBirthplaceInland(true)
            R.id.rb_foreign -> vm.setBirthplaceInland(false)
            R.id.rb_sex_boy -> {
                if (vm.petData.b() != null) {
                    (vm.petData.b() as PetData?)?.gender = "M"
                    vm.isMale.b((vm.petData.b() as PetData?)?.gender == "M")
                }
            }
            R.id.rb_sex_girl -> {
                if (vm.petData.b() != null) {
                    (vm.petData.b() as PetData?)?.gender = "F"
                    vm.isMale.b((vm.petData.b() as PetData?)?.gender == "M")
                }
            }
            R.id.rb_sterilized_yes -> {
                (vm.petData.b() as PetData?)?.sterilized = 1
                vm.isSterilized.b((vm.petData.b() as PetData?)?.sterilized == 1)
            }
            R.id.rb_sterilized_no -> {
                (vm.petData.b() as PetData?)?.sterilized = 0
                vm.isSterilized.b((vm.petData.b() as PetData?)?.sterilized == 1)
            }
        }
    }

    private fun openCamera() {
        // Session language 3 maps to "en", 2 to "cn", and any other value to "tw" for the camera's
        // SETTING_LOCALE extra.
        val local = when (AppGlobal.session().language()) {
            3 -> "en"
            2 -> "cn"
            else -> "tw"
        }
        val type = 0
        val intent = Intent(App.appContext(), CameraActivity::class.java).apply {
            putExtra(CameraConfig.typeKey, type)
            putExtra("SETTING_LOCALE", local)
        }
        // 10086 is the request code onActivityResult checks for.
        startActivityForResult(intent, 10086)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Non-OK results are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == 10086) {

            // A CameraPhoto or a CameraMedia result is uploaded the same way, with second argument
            // 1. A missing or other extra is ignored.
            val serializableExtra = data?.getSerializableExtra(CameraConfig.resultKey)
            if (serializableExtra is CameraPhoto) {
                val file = File(serializableExtra.path)
                vm.uploadImage(file, 1)
            } else if (serializableExtra is CameraMedia) {
                val file = File(serializableExtra.path)
                vm.uploadImage(file, 1)
            }
        }
    }

    override fun createViewModel(): Lazy<PetDataDetailsVM> = viewModel()

    /**
     * activity and petActivity receive the same activity. The base type serves the loading calls,
     * and the nested class reaches the outer class's private lists and pickers through
     * petActivity.
     */
    class PetDataDetailsObserver(
        private val activity: BaseActivity<*, *>,
        private val petActivity: PetDataDetailsActivity,
        private val vm: PetDataDetailsVM
    ) : o<ViewState> {
        override fun a(state: ViewState?) {
            // Checks run top to bottom, and each early return ends handling. Errors and messages
            // become short toasts, LoadingState2 hides the loading view, LoadingState shows it,
            // and PetImageState is ignored.
            state ?: return
            if (state is ErrorState) {
                ToastUtils.showShort(state.message)
                return
            }
            if (state is ErrorState2) {
                ToastUtils.showShort(state.message)
                return
            }
            if (state is MessageState) {
                ToastUtils.showShort(state.message)
                return
            }
            if (state is LoadingState2) {
                activity.hideLoading()
                return
            }
            if (state is LoadingState) {
                activity.showLoading()
                return
            }
            if (state is PetDataDetailsVM.PetImageState) {
                return
            }

            // The lists are stored even for preload results so a later click can open the picker
            // directly. Only non-preload results toast on an empty list, or fill and show the
            // picker built by the last kind click. If no click has built it, nothing opens.
            if (state is PetDataDetailsVM.PetTypesState) {
                petActivity.petKindList = state.types
                petActivity.petKindSubList = state.subTypes
                if (!state.isPreload) {
                    if (petActivity.petKindList.isEmpty()
                        || petActivity.petKindSubList.isEmpty()
                    ) {
                        ToastUtils.showShort(R.string.get_pet_type_list_fail)
                    } else {
                        petActivity.petKindPicker?.apply {
                            setPicker(petActivity.petKindList, petActivity.petKindSubList)
                            if (!isShowing()) {
                                show()
                            }
                        }
                    }
                }
            } else if (state is PersonalAndPetCommonVM.ImageRecognizedState) {
                // The recognized image becomes the profile picture and its id. The first label's
                // name, or "" when there are no labels, goes to checkRecognizedType with the type
                // name and id. A true result prompts the type dialog.
                val petData = vm.petData.b() as PetData?
                petData?.let {
                    it.profilePicture = state.data.imageUrl
                    it.profilePictureId = state.data.imageId
                    vm.petData.b(it)
                    val clothId = when {
                        state.data.labels.isNotEmpty() -> state.data.labels[0].name
                        else -> ""
                    }
                    val oldClothes = vm.checkRecognizedType(state.data.typeName, state.data.typeId, clothId)
                    if (oldClothes) {
                        petActivity.showImageTypeDialog()
                    }
                }
            } else if (state is PetDataDetailsVM.PetLoadedState) {
                Log.e("seven", "user = ${AppGlobal.session().user().toString()}")
                // Edit mode responds to a loaded pet by calling updateOwner with false and the
                // session user's id.
                vm.updateOwner(false, AppGlobal.session().user().id)
            } else if (state is PetDataDetailsVM.PetSavedState) {
                println("==============================petdataDA")
                // 更新数据
                val userId = AppGlobal.session().user().id
                // The session's pets are replaced only when the saved pet's owner is the session
                // user.
                if (userId == state.ownerId) {
                    // 本人宠物, 更新本人宠物数据
                    AppGlobal.session().user().update(state.pets)
                }
                Log.e("seven", "pets = ${AppGlobal.session().user().pets}")

                // The PetData id is wrapped in ChangedEvent after an add, or in
                // TagIdPair("event_update_pet", id) after an edit, and handed to c_2.a().d. In
                // both cases the activity then finishes.
                if (state.isAdd) {
                    // EventBus Cmd
                    val id = (vm.petData.b() as PetData).id
                    c_2.a().d(ChangedEvent(id))
                } else {
                    val id = (vm.petData.b() as PetData).id
                    c_2.a().d(TagIdPair("event_update_pet", id))
                }

                petActivity.finish()

            } else if (state is PersonalAndPetCommonVM.AreasState) {
                Log.e("seven", "state.isChinaOnly = ${state.isChinaOnly} ... state.data = ${state.data}")
                // Inland areas are stored before pet types are requested with isInlandLoaded, and
                // foreign areas with isForeignLoaded. Add mode requests both area sets, so this
                // branch can run twice.
                if (state.isChinaOnly) { // 国内
                    vm.setInlandAreas(state.data)

                    vm.loadPetTypes(vm.isInlandLoaded)
                } else {
                    vm.setForeignAreas(state.data)
                    vm.loadPetTypes(vm.isForeignLoaded)
                }
            } else if (state is PetDataDetailsVM.BirthplaceOptionsState) {
                // The new lists take effect on the next birthplace click, since that picker is
                // rebuilt each time.
                petActivity.provinceList = state.provinces
                petActivity.cityList = state.cities
            }
        }
    }
}
