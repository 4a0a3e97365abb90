/*
 * Shows and edits a pet's extra details: birth date, vaccine and deworming dates, neuter and
 * pregnancy answers, a birthplace from a domestic or foreign district list, and two certificate
 * images. onViewCreated loads the Pet from the dto into PetMoreDetailsVM LiveData fields, and the
 * click and radio listeners write the user's choices back into petDetails. observeViewModel
 * handles the compress, upload, delete and address results posted on stateLiveData. A certificate
 * image goes from the permission check to ImagePickerFragment (request 110), then
 * compressImageList, uploadImages and UploadImageResult, and the imageType field picks which of
 * the two slots it fills. Leaving returns petDetails to the caller in the "PET" extra.
 */
package com.calsatra.ui.pet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.calsatra.R
import com.calsatra.camera.editimage.edit.SoftKeyboardWatcher
import com.calsatra.model.Pet
import com.calsatra.response.ImageResponse
import com.calsatra.databinding.ActivityPetMoreDetailsBinding
import com.calsatra.di.vm.PersonalAndPetCommonVM
import com.calsatra.di.vm.PetMoreDetailsVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.imagepicker.ImagePicker
import com.calsatra.imagepicker.MediaFile
import com.calsatra.imagepicker.OnMediaSeleted
import com.calsatra.imagepicker.ui.ImagePickerFragment
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.DateUtils
import com.calsatra.util.ImageBrowser
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.util.Date

class PetMoreDetailsFragment : OwohFragment<ActivityPetMoreDetailsBinding, PetMoreDetailsVM>(), View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * The three date pickers are built on first tap and reused, so each keeps its last scroll
     * position; releasePickers clears them in onDestroy.
     */
    private var birthdayPicker: TimePickerView? = null
    private var vaccinePicker: TimePickerView? = null
    private var dewormingPicker: TimePickerView? = null
    /**
     * Unlike the date pickers, this one is rebuilt on every tap because its option lists depend on
     * the current customMode.
     */
    private var birthplacePicker: OptionsPickerView<String>? = null
    /**
     * Selects the certificate slot an image action targets: 3 is the blood certificate
     * (primaryTag, neutered flag) and 4 is the health certificate (secondaryTag, vaccinated flag).
     * Taps set it, and the compress, upload and delete handling reads it later, so it must still
     * hold the tapped value when each async result arrives.
     */
    private var imageType: Int = 3

    private val shareViewModel: ShareVM by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // The VM fields hold values under names of their own: breed carries the birth date, color
        // the vaccine date, weight the deworming date, age the pet's weight, and neutered and
        // vaccinated whether each certificate image is present.
        val viewModel = viewModel
        viewModel.breed.value = ""
        viewModel.neutered.value = false
        viewModel.vaccinated.value = false
        viewModel.customMode.value = dto.isChinaOnly
        viewModel.age.value = ""
        viewModel.petDetails.value = dto.pet ?: Pet()
        // A separate copy() of the incoming pet is kept next to petDetails, which the listeners
        // below change in place. When dto.pet is null, the two are different fresh Pet instances.
        viewModel.pet = (dto.pet ?: Pet()).copy()

        viewModel.petDetails.value?.apply {
            // A missing birth date, or the placeholder "0000-00-00", shows as an empty field
            // rather than as a date.
            viewModel.breed.value = if (dateOfBirth.isNullOrBlank() || dateOfBirth == "0000-00-00") "" else dateOfBirth
            viewModel.hasBreed.value = isMale
            // Weight is only shown when an existing pet is edited; adding a pet starts with an
            // empty age field.
            if (!dto.isAddPet) {
                viewModel.age.value = "$weight"
            }
            viewModel.color.value = vaccineDate
            viewModel.weight.value = dewormingDate
            viewModel.hasWeight.value = isNeuter
            viewModel.hasColor.value = sterilized
            bloodCerts?.apply {
                // Each certificate overwrites the same slot, so only the last one is kept. With
                // two blood certificates, the second is shown. An empty or null list leaves
                // neutered false, which makes a tap on the image open the picker.
                for (bloodCert in this) {
                    viewModel.primaryTag.value = ImageResponse(imageToken = bloodCert.imageToken, url = bloodCert.url, thumbnailURL = bloodCert.thumbnailURL
                            , height = bloodCert.height, width = bloodCert.width)
                    viewModel.neutered.value = true
                }
            }
            healthCerts?.apply {
                for (healthCert in this) {
                    viewModel.secondaryTag.value = ImageResponse(imageToken = healthCert.imageToken, url = healthCert.url, thumbnailURL = healthCert.thumbnailURL
                            , height = healthCert.height, width = healthCert.width)
                    viewModel.vaccinated.value = true
                }
            }
            viewModel.getDistrictList(true, this.districtID)
            viewModel.getDistrictList(false, this.districtID)
        }
        // initViews has already attached the radio listener, so checking a button here fires
        // onCheckedChanged. That rewrites customMode to the same value and calls loadDistricts for
        // the chosen mode.
        if (viewModel.customMode.value == true) {
            binding.rbInland.isChecked = true
            binding.rbForeign.isChecked = false
        } else {
            binding.rbInland.isChecked = false
            binding.rbForeign.isChecked = true
        }
    }

    override fun observeViewModel(viewModel: PetMoreDetailsVM) {
        // The fragment is the lifecycle owner, so results posted after it is destroyed are not
        // delivered.
        viewModel.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is PersonalAndPetCommonVM.ShowAddressResult -> {
                    // Only the VM's customMode changes here; the area radio buttons keep whatever
                    // is checked.
                    viewModel.customMode.value = it.showIsChinaOnly
                    viewModel.note.value = it.showAddress
                }
                is PersonalAndPetCommonVM.CompressPicResult -> {
                    when (it.takePhotoState) {
                        // Only the two certificate states lead to an upload. Each compressed image
                        // is uploaded with the current imageType, so a multi-image result goes
                        // into the same slot.
                        3, 4 -> {
                            it.resultList.forEach { image ->
                                viewModel.uploadImages(image, if (imageType == 1) 1 else 0, false, imageType)
                            }
                        }
                    }
                }
                is PersonalAndPetCommonVM.CompressPicFail -> {
                    ToastUtils.showLong(it.str)
                }
                is PersonalAndPetCommonVM.UploadImageResult -> {
                    // Storing the uploaded image also sets the presence flag, so the next tap on
                    // that image opens the browser instead of the picker.
                    if (it.takePhotoState == 3) {
                        viewModel.primaryTag.value = it.imageResponse
                        viewModel.neutered.value = true
                    } else if (it.takePhotoState == 4) {
                        viewModel.secondaryTag.value = it.imageResponse
                        viewModel.vaccinated.value = true
                    }
                }
                is PersonalAndPetCommonVM.DeleteImageResult -> {
                    // The slot to clear comes from the imageType field, not from the result, so
                    // the delete tap's value must still be current. Clearing replaces the image
                    // with an empty ImageResponse and drops the flag so the picker opens again.
                    if (it.type == "delete_success") {
                        if (imageType == 3) {
                            viewModel.primaryTag.value = ImageResponse()
                            viewModel.neutered.value = false
                        } else if (imageType == 4) {
                            viewModel.secondaryTag.value = ImageResponse()
                            viewModel.vaccinated.value = false
                        }
                    }
                }
            }
        })
    }

    private fun showSaveConfirmDialog() {
        if (viewModel.hasUnsavedChanges()) {
            // One listener leaves with setEditing(false) and no result. The other sets editing,
            // returns petDetails as "PET" and leaves; unlike the save button, it does not send
            // "isChinaOnly".
            OwohDialog().showDialog(getString(R.string.save_changed_profile), View.OnClickListener {
                viewModel.setEditing(false)
                finishPage()
            }, View.OnClickListener {
                viewModel.setEditing(true)
                val resultIntent = Intent()
                resultIntent.putExtra("PET", viewModel.petDetails.value as Serializable?)
                setResult(Activity.RESULT_OK, resultIntent)
                finishPage()
            }, positiveText = getString(R.string.camera_save), negativeText = getString(R.string.video_exit_title))?.show(owohActivity)
        } else {
            finishPage()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_pet_more_details

    override fun onDestroy() {
        releasePickers()
        super.onDestroy()
    }

    /**
     * Each picker is dismissed if it is showing and its reference dropped, so no dialog outlives
     * the activity window it was built on.
     */
    private fun releasePickers() {
        birthdayPicker?.let {
            if (it.isShowing()) it.dismiss()
            birthdayPicker = null
        }
        birthplacePicker?.let {
            if (it.isShowing()) it.dismiss()
            birthplacePicker = null
        }
        vaccinePicker?.let {
            if (it.isShowing()) it.dismiss()
            vaccinePicker = null
        }
        dewormingPicker?.let {
            if (it.isShowing()) it.dismiss()
            dewormingPicker = null
        }
    }

    private fun initViews() {
        setOnClickListeners(binding.tvSettingBirthday, binding.tvSettingBirthplace, binding.tvVaccineDate, binding.tvDewormingDate,
                binding.btSaveDetails, binding.ivConsanguinity, binding.ivHealth, binding.ivDeleteBloodCert, binding.ivDeleteHealthCert)
        binding.rgArea.setOnCheckedChangeListener(this)
        binding.rgSterilized.setOnCheckedChangeListener(this)
        binding.rgPregnancy.setOnCheckedChangeListener(this)
        // Keeps the character description field visible above the soft keyboard
        SoftKeyboardWatcher.attach(owohActivity, object : SoftKeyboardWatcher.OnSoftKeyBoardChangeListener {
            override fun onKeyboardHidden(keyboardHeight: Int) {

            }

            override fun onKeyboardShown(keyboardHeight: Int) {
                // Only the character description field triggers a scroll; keyboards opened for
                // other fields leave the scroll position alone.
                if (binding.etCharacterDescription.hasFocus()) {
                    // scrollTo takes an absolute offset, posted so it runs after the keyboard's
                    // layout pass. For example, an 800 px keyboard and a 200 px field scroll to y
                    // = 1000.
                    binding.nestedScrollView.post { binding.nestedScrollView.scrollTo(0, keyboardHeight + binding.etCharacterDescription.height) }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_iv_1 -> {
                showSaveConfirmDialog()
            }
            R.id.tv_setting_birthday -> {
                KeyboardUtils.hideSoftInput(owohActivity)
                if (birthdayPicker == null) {
                    birthdayPicker = TimePickerBuilder(owohActivity, object : OnTimeSelectListener {
                        override fun onTimeSelect(date: Date, v: View?) {
                            // The chosen date is formatted first and that string is checked. A
                            // future date only shows a toast and leaves both the field and
                            // petDetails unchanged.
                            if (DateUtils.isFutureDate(DateUtils.formatDate(date))) {
                                ToastUtils.showLong(getString(R.string.date_is_more_than_today))
                            } else {
                                viewModel.breed.value = DateUtils.formatDate(date)
                                viewModel.petDetails.value?.apply {
                                    // The date goes into the form field and also straight into
                                    // petDetails, so leaving by the confirm dialog keeps it too.
                                    dateOfBirth = viewModel.breed.value
                                }
                            }
                        }
                    }).build()
                }
                birthdayPicker?.run {
                    if (!isShowing()) show()
                }
            }
            R.id.tv_setting_birthplace -> {
                KeyboardUtils.hideSoftInput(owohActivity)
                birthplacePicker = null
                birthplacePicker = OptionsPickerBuilder(owohActivity, object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                        // The chosen indices are kept in the VM so the next opening can preselect
                        // them; option2 is the city inside province options1.
                        viewModel.districtIndex = options1
                        viewModel.cityIndex = option2
                        viewModel.updateNote(options1, option2)
                    }
                }).build()
                birthplacePicker?.run {
                    if (viewModel.customMode.value == true) {
                        setPicker(viewModel.provinceNames, viewModel.cityNames)
                        // Preselection only happens when both indices fit the current lists. With
                        // three provinces and districtIndex 5, the picker opens at its default
                        // position instead.
                        if (viewModel.districtIndex < viewModel.provinceNames.size && viewModel.cityIndex < (viewModel.cityNames.getOrNull(viewModel.districtIndex)?.size ?: 0)) {
                            setSelectOptions(viewModel.districtIndex, viewModel.cityIndex)
                        }
                    } else if (viewModel.customMode.value == false) {
                        // Foreign mode has a single column, so only the province index is
                        // restored. If customMode is null, neither branch runs and the picker
                        // opens with no options set.
                        setPicker(viewModel.provinceNames, null)
                        if (viewModel.districtIndex < viewModel.provinceNames.size) {
                            setSelectOptions(viewModel.districtIndex)
                        }
                    }
                    if (!isShowing()) show()
                }

            }
            R.id.bt_save_details -> {
                // The form is synced into petDetails before it is sent back, together with the
                // area mode as "isChinaOnly".
                viewModel.syncPetFromForm()
                val resultIntent = Intent()
                resultIntent.putExtra("PET", viewModel.petDetails.value as Serializable?)
                resultIntent.putExtra("isChinaOnly", viewModel.customMode.value as Serializable?)
                setResult(Activity.RESULT_OK, resultIntent)
                finishPage()
            }
            R.id.tv_vaccine_date -> {
                KeyboardUtils.hideSoftInput(owohActivity)
                if (vaccinePicker == null) {
                    vaccinePicker = TimePickerBuilder(owohActivity, object : OnTimeSelectListener {
                        override fun onTimeSelect(date: Date, v: View?) {
                            if (DateUtils.isFutureDate(DateUtils.formatDate(date))) {
                                ToastUtils.showLong(getString(R.string.date_is_more_than_today))
                            } else {
                                viewModel.color.value = DateUtils.formatDate(date)
                                viewModel.petDetails.value?.apply {
                                    vaccineDate = viewModel.color.value
                                }
                            }
                        }
                    }).build()
                }
                vaccinePicker?.run {
                    if (!isShowing()) show()
                }
            }
            R.id.tv_deworming_date -> {
                KeyboardUtils.hideSoftInput(owohActivity)
                if (dewormingPicker == null) {
                    dewormingPicker = TimePickerBuilder(owohActivity, object : OnTimeSelectListener {
                        override fun onTimeSelect(date: Date, v: View?) {
                            if (DateUtils.isFutureDate(DateUtils.formatDate(date))) {
                                ToastUtils.showLong(getString(R.string.date_is_more_than_today))
                            } else {
                                viewModel.weight.value = DateUtils.formatDate(date)
                                viewModel.petDetails.value?.apply {
                                    dewormingDate = viewModel.weight.value
                                }
                            }
                        }
                    }).build()
                }
                dewormingPicker?.run {
                    if (!isShowing()) show()
                }
            }
            R.id.iv_consanguinity -> {
                imageType = 3
                // The check is "== false", so a null flag opens the browser branch; with a null
                // primaryTag, nothing happens.
                if (viewModel.neutered.value == false) {
                    launchImagePicker()
                } else {
                    // The stored certificate opens as a one-item gallery starting at index 0.
                    viewModel.primaryTag.value?.apply image@{
                        val imageList = ArrayList<PhotoBrowseParams>()
                        PhotoBrowseParams().apply {
                            setPhotoUrl(this@image.url)
                            setThumbnailUrl(this@image.thumbnailUrl)
                        }.also { photoBrowseParams ->
                            imageList.add(photoBrowseParams)
                        }
                        ImageBrowser.showImages(binding.root.context as Activity, imageList, 0, shareViewModel)
                    }
                }

            }
            R.id.iv_health -> {
                imageType = 4
                // Same behaviour as the blood certificate, using the vaccinated flag and
                // secondaryTag.
                if (viewModel.vaccinated.value == false) {
                    launchImagePicker()
                } else {
                    viewModel.secondaryTag.value?.apply image@{
                        val imageList = ArrayList<PhotoBrowseParams>()
                        PhotoBrowseParams().apply {
                            setPhotoUrl(this@image.url)
                            setThumbnailUrl(this@image.thumbnailUrl)
                        }.also { photoBrowseParams ->
                            imageList.add(photoBrowseParams)
                        }
                        ImageBrowser.showImages(binding.root.context as Activity, imageList, 0, shareViewModel)
                    }
                }
            }
            R.id.ivDeleteBloodCert -> {
                imageType = 3
                val curImage: ImageResponse? = viewModel.primaryTag.value
                // When no image is stored, an empty token is sent. The slot is cleared only when a
                // DeleteImageResult with "delete_success" arrives.
                viewModel.deleteImage(curImage?.imageToken ?: "")
            }
            R.id.ivDeleteHealthCert -> {
                imageType = 4
                val curImage: ImageResponse? = viewModel.secondaryTag.value
                viewModel.deleteImage(curImage?.imageToken ?: "")
            }
        }
    }

    private fun launchImagePicker() {
        // Selection is set to one image before the picker page opens. Its result comes back
        // through onFragmentResult under request code 110, with imageType still naming the target
        // slot.
        PermissionHelper.checkAndRequest(owohActivity, 1, object : PermissionHelper.PermissionListener {
            override fun onDenied() {
                super.onDenied()
            }

            override fun onGranted() {
                super.onGranted()
                ImagePicker.getInstance().setupPickerSingle()
                ImagePicker.getInstance().start()
                PageRouter.launchFragmentForResult(owohActivity, ImagePickerFragment::class.java, OwohDto().apply {
                    pageFrom = "PET-PROFILE"
                }, 110)
            }
        })
    }

    override fun onBackPressed(): Boolean {
        showSaveConfirmDialog()
        // Returning true consumes the back press, so the page only closes through
        // showSaveConfirmDialog.
        return true
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Pregnancy answers are written to petDetails as the codes "N", "ONE" and
            // "MORETHANONE", with no LiveData field in between.
            R.id.rb_pregnancy_none -> viewModel.petDetails.value?.pregnancyHistory = "N"
            R.id.rb_pregnancy_once -> viewModel.petDetails.value?.pregnancyHistory = "ONE"
            R.id.rb_pregnancy_more -> viewModel.petDetails.value?.pregnancyHistory = "MORETHANONE"
            R.id.rb_sterilized_yes -> {
                // The neuter answer updates both petDetails and the hasWeight field that
                // onViewCreated filled from isNeuter.
                viewModel.petDetails.value?.isNeuter = true
                viewModel.hasWeight.value = true
            }
            R.id.rb_sterilized_no -> {
                viewModel.petDetails.value?.isNeuter = false
                viewModel.hasWeight.value = false
            }
            R.id.rb_inland -> {
                // Changing area mode reloads the district list for that mode. Because the
                // birthplace picker is rebuilt on each tap, the next opening uses the new lists.
                viewModel.customMode.value = true
                viewModel.loadDistricts(viewModel.customMode.value == true)
            }

            R.id.rb_foreign -> {
                viewModel.customMode.value = false
                viewModel.loadDistricts(viewModel.customMode.value == true)
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 110) {
            var mediaList: Any? = null
            // The picker returns its selection in the "media_data" entry of the "media_bundle"
            // extra, read as an OnMediaSeleted.
            val extras = data?.getBundleExtra("media_bundle")
            if (extras != null) {
                mediaList = extras.getSerializable("media_data")
            }
            mediaList = mediaList as OnMediaSeleted
            val list = mediaList.images
            list?.apply {
                // Each image is named by bucketName (its edited copy) if present, otherwise by
                // path.
                viewModel.compressImageList(map<MediaFile, String> {
                    (if (it.bucketName.isNullOrEmpty()) {
                        it.path
                    } else {
                        it.bucketName
                    }) ?: ""
                }, imageType)
            }

        }
    }
}
