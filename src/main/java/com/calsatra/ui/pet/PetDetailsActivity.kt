/*
 * Runs the screen for adding a new pet or editing an existing one, with the form state held in
 * PetNewDetailsVM. onViewCreated reads the dto flags and either loads the pet by id or starts from
 * a blank Pet. Clicks open the image picker (request 110), the type picker, the extra-details page
 * (request 100) or the save and delete actions. Picked images go through compressImageList, then a
 * CompressPicResult, uploadImages and an UploadImageResult, all delivered through the single
 * stateLiveData observer. The imageType field must keep its value across that whole round trip,
 * and viewModel.petPhotos is the same list the photo grid adapter displays.
 */
package com.calsatra.ui.pet

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.R
import com.calsatra.AppProviders
import com.calsatra.imagepicker.ImagePicker
import com.calsatra.imagepicker.MediaFile
import com.calsatra.imagepicker.OnMediaSeleted
import com.calsatra.imagepicker.ui.ImagePickerFragment
import com.calsatra.model.Pet
import com.calsatra.response.ImageResponse
import com.calsatra.owohim.event.PetSelection
import com.calsatra.owohim.event.PetState
import com.calsatra.owohim.event.TagIdPair
import com.calsatra.di.vm.PersonalAndPetCommonVM
import com.calsatra.di.vm.PetNewDetailsVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.setting.feedback.TakePhotoListAdapter
import com.calsatra.util.StatsManager
import com.calsatra.databinding.ActivityPetDetailsBinding
import com.ralvotro.arch.binding.PermissionHelper
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is itself the click and radio-group listener, so every clickable view is dispatched
 * by id in one onClick.
 */
class PetDetailsActivity : OwohFragment<ActivityPetDetailsBinding, PetNewDetailsVM>(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Used both as the grid's column count and as the divisor for each cell's width, so the two
     * always agree.
     */
    private val spanCount = 3
    /**
     * Built in initRecycler over viewModel.petPhotos, so code that changes that list must then
     * call updateItems or notifyDataSetChanged to redraw the grid.
     */
    private var adapter: TakePhotoListAdapter? = null

    /**
     * 1 means the head picture was picked and 2 means extra photos were picked. It is set on click
     * and read later in onFragmentResult and CompressPicResult, so opening another picker before
     * an upload finishes changes how that upload is handled.
     */
    private var imageType = 1

    /**
     * Rebuilt on every pet-kind click and released in onDestroy.
     */
    private var pickerView: OptionsPickerView<String>? = null
    private var petTypes: List<String> = mutableListOf()
    /**
     * Two-level picker data: the inner list at index i holds the varieties for petTypes[i].
     */
    private var varietyTypes: List<List<String>> = mutableListOf()
    private val shareVM by viewModel<ShareVM>()

    override fun getLayoutId(): Int = R.layout.activity_pet_details

    override fun observeViewModel(vm: PetNewDetailsVM) {
        // Each state object is handled by its type, so one observer drives toasts, loading, photo
        // uploads, saving and closing the page.
        vm.stateLiveData.observe(this, Observer { state ->
            state?.run {
                when (this) {
                    is ErrorToastState -> ToastUtils.showShort(resId)
                    is FailToastState -> ToastUtils.showShort(resId)
                    is SuccessToastState -> ToastUtils.showShort(resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                    is PetNewDetailsVM.GetPetInfoResult -> {
                        // The photo list is cleared and rebuilt from descImages, copying each
                        // field into an ImageResponse. A null pet leaves the photo list unchanged.
                        data.pet?.run {
                            vm.petPhotos.clear()
                            descImages?.forEach {
                                val image = ImageResponse(imageToken = it.imageToken, url = it.url, thumbnailURL = it.thumbnailURL, width = it.width, height = it.height)
                                vm.petPhotos.add(image)
                            }
                            adapter?.updateItems(vm.petPhotos)
                        }
                    }
                    is PetNewDetailsVM.GetPetInfoFail -> {
                        ToastUtils.showLong(msg)
                    }
                    is PetNewDetailsVM.GetShowPetTypeListResult -> {
                        // The lists are cached so later pet-kind clicks can show the picker
                        // without another request.
                        petTypes = mShowPetTypeList
                        varietyTypes = mShowVarietyList
                        if (petTypes.isNotEmpty() && varietyTypes.isNotEmpty()) {
                            // The picker is only shown if a pet-kind click has already built it,
                            // since pickerView is null otherwise.
                            pickerView?.run {
                                setPicker(petTypes, varietyTypes)
                                if(!isShowing())
                                    show()
                            }
                        }
                    }
                    is PersonalAndPetCommonVM.CompressPicResult -> {
                        // Only states 1 and 2 upload. The second uploadImages argument is 1 for
                        // the head picture and 0 for extra photos.
                        if (takePhotoState == 1 || takePhotoState == 2) {
                            resultList.forEach { file ->
                                vm.uploadImages(file, if(imageType == 1) 1 else 0,false, imageType)
                            }
                        }
                    }
                    is PersonalAndPetCommonVM.CompressPicFail -> {
                        ToastUtils.showLong(str)
                    }
                    is PersonalAndPetCommonVM.UploadImageResult -> {
                        if (this.takePhotoState == 1) {
                            vm.petData.value?.run {
                                // The head image is also added to the gallery when the pet has no
                                // profile picture or token yet, or no photos. Otherwise only the
                                // head url and token are replaced.
                                if (profilePicture.isEmpty() || profilePictureToken?.isEmpty() == true || vm.petPhotos.isEmpty()) {
                                    vm.petPhotos.add(imageResponse)
                                    adapter?.notifyDataSetChanged()
                                }
                                profilePicture = imageResponse.url
                                profilePictureToken = imageResponse.imageToken
                                // Reassigning the same Pet object re-emits petData, so its
                                // observers see the new picture.
                                vm.petData.value = this
                                val name =
                                    if (imageResponse.petTypeDetect.isNotEmpty()) imageResponse.petTypeDetect[0].name
                                    else ""
                                // The detected name is the first petTypeDetect entry, or "" when
                                // there is none. The dialog appears only when
                                // applyPetTypeSelection reports a change.
                                val change =
                                    vm.applyPetTypeSelection(imageResponse.petTypeID, imageResponse.varietyID, name)
                                if (change) {
                                    showTypeDialog()
                                }
                            }
                        } else if (this.takePhotoState == 2) {
                            // Extra-photo uploads are always appended to the gallery.
                            vm.petPhotos.add(imageResponse)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    is PersonalAndPetCommonVM.DeleteImageResult -> {
                        // Only a successful server delete removes the photo locally, matched by
                        // its token.
                        if (type == "delete_success") {
                            removePhoto(token ?: "")
                        }
                    }
                    is PetNewDetailsVM.UploadPetProfileResult -> {
                        // After a profile upload, the user's pets are reloaded; the user id falls
                        // back to "" when it is null.
                        vm.loadUserPets(false, AppProviders.prefs.user.userId.orEmpty())
                    }
                    is PetNewDetailsVM.GetUserPetsResult -> {
                        val remoteUserId = AppProviders.prefs.user.userId
                        // The cached pet list is only overwritten when the result belongs to the
                        // logged-in user.
                        if (remoteUserId == userID) {
                            AppProviders.prefs.user.updateInfo(pets)
                        }
                        // infoLoaded is set by the save paths, so PetSelection is posted only when
                        // a save happened with changes.
                        if (vm.infoLoaded) {
                            EventBus.getDefault().post(PetSelection(vm.matchingLiveData.value == true, vm.petData.value?.id ?: ""))
                        }
                        // A delete refresh posts PetState; any other refresh posts
                        // TagIdPair("event_update_pet"). Both carry the pet id or "". The page
                        // closes in either case.
                        if (isDeletePetToRefresh) {
                            EventBus.getDefault().post(PetState(vm.matchingLiveData.value == true, vm.petData.value?.id ?: ""))
                        } else {
                            EventBus.getDefault().post(TagIdPair("event_update_pet", vm.petData.value?.id ?: ""))
                        }
                        finishPage()
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets a light status-bar font for this screen.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            init()
        }
        initClickListeners()
        initRecycler()

        // A missing id becomes "", which is only used in edit mode.
        val petId = dto.petId ?: ""
        viewModel.isNewPet = dto.isAddPet
        viewModel.isForceMatching = dto.matchingNeedToOpen
        viewModel.isEdited = dto.isLike
        // Sterilized starts out true only when the stored region is "china". Matching starts from
        // the force-matching flag.
        viewModel.sterilizedLiveData.value = (AppProviders.prefs.region == "china")
        viewModel.matchingLiveData.value = viewModel.isForceMatching

        // Edit mode fetches the pet remotely. Add mode creates a blank Pet right away, copies the
        // force-matching flag into it and defaults the gender.
        if (!viewModel.isNewPet) {
            binding.barView.binding.title.text = AppProviders.resourceProvider.getString(R.string.pet_profile_edit)
            viewModel.loadPetInfo(petId)
        } else {
            binding.barView.binding.title.text = getString(R.string.pet_profile_add)
            viewModel.petData.value = Pet()
            viewModel.petData.value?.isMatching = viewModel.isForceMatching
            initDefaultSex()
        }
        updateRightIcon()
    }

    /**
     * Sets gender to "M" only when none is set, and marks saveSuccessLiveData true to match the
     * boy choice.
     */
    private fun initDefaultSex() {
        viewModel.petData.value?.run {
            if (gender.isNullOrEmpty()) {
                gender = "M"
                viewModel.saveSuccessLiveData.value = gender == "M"
            }
        }
    }

    private fun updateRightIcon() {
        // The delete icon is hidden for a new pet, since there is nothing on the server to delete.
        binding.barView.binding.rightIv1.visibility = if (viewModel.isNewPet) View.GONE else View.VISIBLE
    }

    private fun showTypeDialog() {
        // The message is built as a prefix string, the detected variety name, then a suffix
        // string.
        OwohDialog().showDialog("${getString(R.string.pet_profile_type_by_image1)}${viewModel.varietyName}${getString(R.string.pet_profile_type_by_image2)}", positiveListener = View.OnClickListener {
            viewModel.selectedTypeName.value = viewModel.varietyName.toString()
            viewModel.petData.value?.run {
                // Accepting the dialog copies the detected ids onto the pet as strings;
                // cancelling leaves the pet's type untouched.
                varietyID = viewModel.varietyId.toString()
                petTypeID = viewModel.petTypeId.toString()
            }
        })?.run {
            show(owohActivity)
        }
    }

    private fun showDeleteDialog() {
        // Deletion runs only when the confirm button is pressed.
        OwohDialog().showDialog(getString(R.string.delete_pet_confirm_tip), positiveListener = View.OnClickListener {
            viewModel.deletePet()
        })?.run { show(owohActivity) }
    }

    private fun onBackPressedCheck() {
        // With unsaved changes, one listener leaves at once and clears infoLoaded. The other sets
        // infoLoaded and then adds or updates the pet, so closing waits for the reload result.
        // With no changes, the page closes directly.
        if (viewModel.hasUnsavedChanges()) {
            OwohDialog().showDialog(
                    getString(R.string.save_changed_profile),
                    View.OnClickListener {
                        viewModel.infoLoaded = false
                        finishPage()
                    },
                    View.OnClickListener {
                        viewModel.infoLoaded = true
                        if (viewModel.isNewPet) {
                            viewModel.addNewPet()
                        } else {
                            viewModel.updatePet()
                        }
                    },
                    positiveText = getString(R.string.camera_save),
                    negativeText = getString(R.string.video_exit_title)
            )?.run { show(owohActivity) }
        } else {
            finishPage()
        }
    }

    override fun onDestroy() {
        // The picker is dismissed before the base class tears down the view.
        releasePickers()
        super.onDestroy()
    }

    private fun releasePickers() {
        pickerView?.run {
            if (isShowing())
                dismiss()
            // The reference is cleared whether or not dismiss() was called.
            pickerView = null
        }
    }

    private fun initClickListeners() {
        // These are the views whose clicks reach onClick through this registration.
        setOnClickListeners(
                binding.ivHead,
                binding.tvPetKind,
                binding.barView.binding.rightIv1,
                binding.btSaveDetails,
                binding.tvAddMore
        )
        binding.rgSex.setOnCheckedChangeListener(this)
    }

    private fun initRecycler() {
        binding.rvPhotos.addItemDecoration(DividerDecoration())
        val gridLayoutManager = GridLayoutManager(owohActivity, spanCount)
        // Screen width minus 92dp of padding, split evenly. For example, at 1080px wide and
        // density 3, 92dp is 276px, giving (1080 - 276) / 3 = 268px per cell.
        val cellWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(92f)) / spanCount
        adapter = TakePhotoListAdapter(owohActivity, this, viewModel.petPhotos, cellWidth, shareVM)
        binding.rvPhotos.layoutManager = gridLayoutManager
        binding.rvPhotos.adapter = adapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_iv_1 -> onBackPressedCheck()

            R.id.iv_head -> {
                // Head picture: single selection, camera off. Its result returns with request code
                // 110.
                imageType = 1
                ImagePicker.getInstance().setupPickerSingle()
                ImagePicker.getInstance().setCamera(false).start()
                val pageInfo = OwohDto()
                pageInfo.pageFrom = "PET-PROFILE"
                PageRouter.launchFragmentForResult(owohActivity, ImagePickerFragment::class.java, pageInfo, 110)
            }


            R.id.tv_pet_kind -> {
                KeyboardUtils.hideSoftInput(owohActivity)
                // A fresh picker is built each time. Its selection callback stores both indices in
                // the view model so the next open starts at the same position.
                if (pickerView != null) pickerView = null
                pickerView = OptionsPickerBuilder(owohActivity, OnOptionsSelectListener { petTypePosition, varietyPosition, _, _ ->
                    viewModel.petTypeIndex = petTypePosition
                    viewModel.varietyIndex = varietyPosition
                    viewModel.selectPetTypeAndVariety(petTypePosition, varietyPosition)
                }).build()
                // With cached lists the picker opens immediately at the saved indices. Otherwise
                // the lists are requested and GetShowPetTypeListResult opens it when they arrive.
                if (petTypes.isNotEmpty() && varietyTypes.isNotEmpty()) {
                    pickerView?.setPicker(petTypes, varietyTypes)
                    pickerView?.setSelectOptions(viewModel.petTypeIndex, viewModel.varietyIndex)
                    pickerView?.run { if (!isShowing()) show() }
                } else {
                    viewModel.refreshSelectionLists()
                }
            }

            R.id.bt_save_details -> {
                // The stats event fires only when both sterilized and matching are true. An id
                // that is null or empty is reported as "0".
                if (viewModel.sterilizedLiveData.value == true && viewModel.matchingLiveData.value == true) {
                    val petId = viewModel.petData.value?.id?.ifEmpty { null } ?: "0"
                    StatsManager.trackMatUnlockSubmit(owohActivity, petId)
                }
                // Records whether anything changed, so GetUserPetsResult knows whether to post
                // PetSelection.
                viewModel.infoLoaded = viewModel.hasUnsavedChanges()
                if (viewModel.isNewPet) {
                    viewModel.addNewPet()
                } else {
                    viewModel.updatePet()
                }
            }

            R.id.right_iv_1        -> showDeleteDialog()

            R.id.add_image -> {
                imageType = 2
                // Extra photos need permission request 1. The picker is capped so the gallery
                // never exceeds nine; for example, four existing photos allow five more.
                PermissionHelper.checkAndRequest(owohActivity, 1,
                        object : PermissionHelper.PermissionListener {
                    override fun onGranted() {
                        super.onGranted()
                        ImagePicker.getInstance().setupPicker(maxCount = 9 - viewModel.petPhotos.size)
                        ImagePicker.getInstance().setMultiple(true).setVideo(false).setCamera(false).start()
                        val pageInfo = OwohDto()
                        pageInfo.pageFrom = "PET-PROFILE"
                        PageRouter.launchFragmentForResult(owohActivity, ImagePickerFragment::class.java, pageInfo, 110)
                    }
                })
            }

            R.id.delete_iv -> {
                val data = viewModel.petData.value
                // The view tag holds the image token. The current profile picture is only removed
                // from the list locally, while any other photo is deleted on the server first and
                // removed when DeleteImageResult arrives.
                if (data != null && v.tag as String == data.profilePictureToken) {
                    removePhoto(v.tag as String)
                } else {
                    viewModel.deleteImage(v.tag as String)
                }
            }

            R.id.tv_add_more -> {
                val pageInfo = OwohDto()
                pageInfo.pet = viewModel.petData.value
                pageInfo.isAddPet = viewModel.isNewPet
                // isChinaOnly defaults to true until the details page has returned a value.
                pageInfo.isChinaOnly = viewModel.deleteStateLiveData.value ?: true
                PageRouter.launchFragmentForResult(owohActivity, PetMoreDetailsFragment::class.java, pageInfo, 100)
            }
        }
    }

    /**
     * Finds the position of the photo with this token. Because the loop does not stop early, the
     * last match is the one removed.
     */
    private fun removePhoto(token: String) {
        var deletePosition = -1
        viewModel.petPhotos.forEachIndexed { index, imageResponse ->
            if (imageResponse.imageToken == token) {
                deletePosition = index
            }
        }
        viewModel.petPhotos.removeAt(deletePosition)
        adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        onBackPressedCheck()
        // Returning true consumes the back press; onBackPressedCheck decides whether the page
        // closes.
        return true
    }

    /**
     * saveSuccessLiveData follows the gender: true for boy and false for girl. Nothing changes
     * while no pet is loaded.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_sex_boy -> {
                if (viewModel.petData.value != null) {
                    viewModel.petData.value?.gender = "M"
                    viewModel.saveSuccessLiveData.value = viewModel.petData.value?.gender == "M"
                }
            }

            R.id.rb_sex_girl -> {
                if (viewModel.petData.value != null) {
                    viewModel.petData.value?.gender = "F"
                    viewModel.saveSuccessLiveData.value = viewModel.petData.value?.gender == "M"
                }
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                110 ->
                    (data?.getBundleExtra("media_bundle")?.getSerializable("media_data") as OnMediaSeleted)
                            .images?.run {
                                viewModel.compressImageList(map<MediaFile, String> { item ->
                                    when (imageType) {
                                        // For a head image when the pet has no profile token yet,
                                        // originalPath is used. Otherwise bucketName is used if it
                                        // is non-empty, else path. A null value becomes "".
                                        1 -> (if(viewModel.petData.value?.profilePictureToken.isNullOrEmpty()) item.originalPath else if(item.bucketName.isNullOrEmpty()) item.path else item.bucketName) ?: ""
                                        2 -> (if(item.bucketName.isNullOrEmpty()) item.path else item.bucketName) ?: ""
                                        else -> ""
                                    }
                                }, imageType)
                            }

                100 -> {
                    // The details page returns a whole Pet, which replaces the form's pet. The
                    // isChinaOnly flag defaults to true when absent.
                    viewModel.petData.value = (data?.getSerializableExtra("PET")) as Pet
                    viewModel.deleteStateLiveData.value = data.getBooleanExtra("isChinaOnly",true)
                }

            }
        }
    }

    /**
     * Sets spacing by adapter position for the three-column grid. Positions 0, 3 and 6 get only a
     * right gap, 2, 5 and 8 get only a left gap, and every other position gets 8dp on both sides.
     */
    inner class DividerDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            when (position) {
                //第一列
                0 -> {
                    outRect.left = SizeUtils.dp2px(0f)
                    outRect.right = SizeUtils.dp2px(8f)
                }
                8, 2 -> {
                    outRect.left = SizeUtils.dp2px(8f)
                    outRect.right = SizeUtils.dp2px(0f)
                }
                3 -> {
                    outRect.left = SizeUtils.dp2px(0f)
                    outRect.right = SizeUtils.dp2px(8f)
                }
                5 -> {
                    outRect.left = SizeUtils.dp2px(8f)
                    outRect.right = SizeUtils.dp2px(0f)
                }
                6 -> {
                    outRect.left = SizeUtils.dp2px(0f)
                    outRect.right = SizeUtils.dp2px(8f)
                }
                else -> {
                    outRect.left = SizeUtils.dp2px(8f)
                    outRect.right = SizeUtils.dp2px(8f)
                }
            }
            // Every cell gets a 16dp gap below it, whatever its column.
            outRect.bottom = SizeUtils.dp2px(16f)
        }
    }
}
