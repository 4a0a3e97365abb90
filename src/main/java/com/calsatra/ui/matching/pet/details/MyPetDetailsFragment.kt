/*
 * Shows one of the user's pets in a full-screen dialog anchored to the bottom, loading the pet by
 * the id in the dialog's dto. When the view is created, the fragment reads the id, registers its
 * click handlers and asks PetDetailsVM to fetch the pet. Results and progress come back as
 * ToastState values through stateLiveData, and a GetPetInfoResult fills view-model fields and
 * decides which image slots show. Clicks open the profile photo, go to the edit or share screen,
 * dismiss the dialog, or pass an image list and start index to sharePetImages. A PetSelection
 * event for the same pet id fetches the pet again.
 */
package com.calsatra.ui.matching.pet.details

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.model.MatchingImage
import com.calsatra.databinding.FragmentMyPetDetailsBinding
import com.calsatra.di.vm.PetDetailsVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.owohim.event.PetSelection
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
import com.calsatra.ui.pet.PetDetailsActivity
import com.calsatra.ui.share.ShareMatchDialogFragment
import com.calsatra.util.CountFormatter
import com.calsatra.util.ImageBrowser
import com.calsatra.util.StatsManager
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The binding and the PetDetailsVM come from the base dialog class. The layout named by
 * getLayoutId is what the binding is inflated from.
 */
class MyPetDetailsFragment :
    OwohBaseDialogFragment<FragmentMyPetDetailsBinding, PetDetailsVM>() {

    /**
     * Set once from the dto in onViewCreated. It stays null when the dto has no id, and then no
     * fetch is made.
     */
    private var petId: String? = null

    /**
     * Wrapping the Koin lookup in lazy means the ShareVM is only resolved the first time a click
     * needs it, then reused.
     */
    private val shareVmLazy = lazy { getViewModel<ShareVM>() }
    private val shareVm: ShareVM
        get() = shareVmLazy.value


    override fun getLayoutId(): Int = R.layout.fragment_my_pet_details
    /**
     * Returning true makes the base class register this fragment with EventBus, so that onEvent
     * receives PetSelection posts.
     */
    override fun isEventBusEnabled(): Boolean = true

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.head -> {
                val photoList: ArrayList<PhotoBrowseParams> = ArrayList<PhotoBrowseParams>()
                val params = PhotoBrowseParams()
                // Both URLs come from the currently loaded pet. Before the first fetch completes
                // they are null, and the browser receives an entry without a URL.
                params.setPhotoUrl(viewModel.petInfo.value?.profilePicture)
                params.setThumbnailUrl(viewModel.petInfo.value?.profilePicture)
                photoList.add(params)
                // The list always holds exactly one entry, so start index 0 opens the profile
                // photo. The cast requires the fragment to be attached to an Activity.
                ImageBrowser.showImages(context as Activity, photoList, 0, shareVm)
            }
            // Both the outer area and the top layout close the dialog, which gives tap-outside
            // dismissal inside the full-screen window.
            R.id.outer2 -> dismiss()
            R.id.top_layout -> dismiss()
            R.id.iv_edit -> {
                // The tracking call gets an empty string rather than null when no id was given.
                StatsManager.trackMatEditProfile(context!!, petId ?: "")

                // The edit screen is opened with the same pet id and isAddPet = false, so it edits
                // this pet. The dialog closes after the launch.
                PageRouter.startActivityDefault(
                    PetDetailsActivity::class.java,
                    OwohDto(
                        petId = petId, isAddPet = false
                    )
                )
                dismiss()
            }

            R.id.iv_share -> {
                // Every field falls back to an empty string. getOrNull(0) keeps a pet with no
                // description images from throwing; only the first image is shared.
                val shareDto = OwohDto(
                    petId = viewModel.petInfo.value?.id ?: "",
                    imageId = viewModel.petInfo.value?.descImages?.getOrNull(0)?.id ?: "",
                    imageUrl = viewModel.petInfo.value?.descImages?.getOrNull(0)?.url ?: "",
                    petTypeId = viewModel.petInfo.value?.petTypeID ?: ""
                )
                PageRouter.startActivityDefault(ShareMatchDialogFragment::class.java, shareDto)
                dismiss()
            }
            // The four image slots differ only in the start index, 0 to 3, into descImages. Each
            // slot opens the same list at its own position.
            R.id.iv_pet_image_1 -> {
                viewModel.sharePetImages(
                    context!!,
                    0,
                    viewModel.petInfo.value?.descImages ?: emptyList(),
                    shareVm
                )
            }
            R.id.iv_pet_image_2 -> {
                viewModel.sharePetImages(
                    context!!,
                    1,
                    viewModel.petInfo.value?.descImages ?: emptyList(),
                    shareVm
                )
            }
            R.id.iv_pet_image_3 -> {
                viewModel.sharePetImages(
                    context!!,
                    2,
                    viewModel.petInfo.value?.descImages ?: emptyList(),
                    shareVm
                )
            }
            R.id.iv_pet_image_4 -> {
                viewModel.sharePetImages(
                    context!!,
                    3,
                    viewModel.petInfo.value?.descImages ?: emptyList(),
                    shareVm
                )
            }
            R.id.iv_consanguinity -> {
                // Each certificate icon opens its own certificate list from its first entry.
                viewModel.sharePetImages(
                    context!!,
                    0,
                    viewModel.petInfo.value?.bloodCerts ?: emptyList(),
                    shareVm
                )
            }
            // Health certificates use the same call as the blood certificates above, starting at
            // their first entry.
            R.id.iv_health -> viewModel.sharePetImages(context!!, 0, viewModel.petInfo.value?.healthCerts ?: emptyList(), shareVm)
        }
    }

    override fun observeViewModel(vm: PetDetailsVM) {
        // Observing with the fragment as lifecycle owner stops updates once the fragment is
        // destroyed.
        vm.stateLiveData.observe(this, object : Observer<ToastState> {
            override fun onChanged(t: ToastState?) {
                // A null emission is ignored, so only real state objects reach handleState.
                if (t == null) {
                    return
                }
                handleState(t)
            }

            // The error, fail and success states all just show their string resource as a short
            // toast. The loading states only act when the host is an OwohFragmentActivity.
            private fun handleState(state: ToastState) {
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
                        if (context is OwohFragmentActivity<*>) {
                            showLoading()
                        }
                    }
                    is IdleToastState -> {
                        if (context is OwohFragmentActivity<*>) {
                            dismissDialog()
                        }
                    }
                    is PetDetailsVM.GetPetInfoResult -> state.data.pet?.let { pet ->
                        showPetImages(pet.descImages ?: emptyList())
                        // A result whose pet is null changes nothing. Otherwise, after the image
                        // slots are laid out, pet fields are copied into the view-model fields
                        // that the layout reads.
                        vm.petWeight.value = pet.dewormingDateOrPlaceholder
                        vm.petColor.value = pet.vaccineDateOrPlaceholder
                        vm.petDescription.value = pet.pregnancyHistoryLabel
                        vm.petLocation.value = pet.neuterLabel
                        vm.petContact.value = pet.healthCert
                        vm.petStatus.value = pet.bloodCert
                        vm.isFavorite.value = pet.hasBloodCert()
                        vm.isMatched.value = pet.hasHealthCert()
                    }
                }
            }
        })
    }


    /**
     * Tracking the begin page here pairs with the end-page call in onDestroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatsManager.trackBeginPage(context!!, this)
        petId = dto?.petId
        // The flag true opens a duration record tagged with the pet id. The matching false call in
        // onDestroyView closes it, with the same id or an empty string.
        StatsManager.trackPageDuration(
            context!!,
            this,
            true,
            mapOf("PET_ID" to (petId ?: ""))
        )
        //init
        bindClickViews()
        // Without an id there is nothing to load, and the dialog keeps its unbound layout.
        if (petId != null) {
            viewModel.fetchPetInfo(petId ?: "")
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is adjusted on every start, so the layout settings are applied again
        // after the dialog returns from the background.
        configureWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        StatsManager.trackEndPage(context!!, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        StatsManager.trackPageDuration(
            context!!,
            this,
            false,
            mapOf("PET_ID" to (petId ?: ""))
        )
    }

    /**
     * The dialog may have no window, for example when shown without one. In that case only the
     * cancelable flag is set.
     */
    private fun configureWindow() {
        val window = dialog?.window
        if (null != window) {
            val lp = window.attributes
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            lp.dimAmount = 0f
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //设置窗口显示位置
            lp.gravity = Gravity.BOTTOM
            // Combined with bottom gravity and the slide-in style, matching the parent in both
            // directions lets the dialog's own layout fill the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            //设置显示动画
            lp.windowAnimations = R.style.BottomInAndOutStyle
            // Changes to lp only take effect once the attributes are assigned back to the window.
            window.attributes = lp
            window.setBackgroundDrawableResource(R.color.trans)
        }
        // Back-press and outside touches can cancel the dialog.
        isCancelable = true
    }

    /**
     * Every view registered here routes to onClick. A view handled there but not listed here would
     * never fire.
     */
    private fun bindClickViews() {
        setOnClickListeners(
            binding.head,
            binding.outer2,
            binding.topLayout,
            binding.ivEdit,
            binding.ivShare,
            binding.ivPetImage1,
            binding.ivPetImage2,
            binding.ivPetImage3,
            binding.ivPetImage4,
            binding.layoutPetDetailsCommon.ivConsanguinity,
            binding.layoutPetDetailsCommon.ivHealth
        )
    }

    /**
     * The slot layout is chosen from the count of description images. GONE hides the whole image
     * row, while INVISIBLE hides a slot but keeps its space, so the visible slots stay where they
     * are.
     */
    private fun showPetImages(petImages: List<MatchingImage>) {
        when (petImages.size) {
            0 -> {
                setViewsVisibility(View.GONE, binding.layoutPetImage)
            }
            // With one image, only the first slot shows. The other slots and the fourth-slot
            // container keep their places but stay blank.
            1 -> {
                setViewsVisibility(
                    View.VISIBLE,
                    binding.layoutPetImage, binding.ivPetImage1
                )
                setViewsVisibility(
                    View.INVISIBLE,
                    binding.ivPetImage2, binding.ivPetImage3, binding.layoutImage4
                )
                viewModel.petName.value = petImages[0].url
            }
            2 -> {
                setViewsVisibility(
                    View.VISIBLE,
                    binding.layoutPetImage, binding.ivPetImage1, binding.ivPetImage2
                )
                setViewsVisibility(
                    View.INVISIBLE,
                    binding.ivPetImage3, binding.layoutImage4
                )
                viewModel.petName.value = petImages[0].url
                viewModel.petBreed.value = petImages[1].url
            }
            3 -> {
                setViewsVisibility(
                    View.VISIBLE,
                    binding.layoutPetImage, binding.ivPetImage1, binding.ivPetImage2,
                    binding.ivPetImage3
                )
                setViewsVisibility(View.INVISIBLE, binding.layoutImage4)

                viewModel.petName.value = petImages[0].url
                viewModel.petBreed.value = petImages[1].url
                viewModel.petGender.value = petImages[2].url
            }
            4 -> {
                setViewsVisibility(
                    View.VISIBLE,
                    binding.layoutPetImage, binding.ivPetImage1, binding.ivPetImage2,
                    binding.ivPetImage3, binding.layoutImage4
                )
                // With exactly four images, the fourth slot shows without the overlay and the
                // count text, since nothing is left over.
                setViewsVisibility(
                    View.INVISIBLE,
                    binding.ivPetImage4Layer, binding.tvPetMoreNum
                )
                viewModel.petName.value = petImages[0].url
                viewModel.petBreed.value = petImages[1].url
                viewModel.petGender.value = petImages[2].url
                viewModel.petAge.value = petImages[3].url

            }
            else -> {
                //more than 4
                setViewsVisibility(
                    View.VISIBLE,
                    binding.layoutPetImage, binding.ivPetImage1, binding.ivPetImage2,
                    binding.ivPetImage3, binding.layoutImage4, binding.ivPetImage4Layer,
                    binding.tvPetMoreNum
                )
                setViewsVisibility(View.INVISIBLE)
                viewModel.petName.value = petImages[0].url
                viewModel.petBreed.value = petImages[1].url
                viewModel.petGender.value = petImages[2].url
                viewModel.petAge.value = petImages[3].url
                // Counts past four show the overlay and the extra count. For example, 7 images
                // give "+" followed by formatCount(3).
                viewModel.petBirthday.value = "+" + CountFormatter.formatCount(petImages.size - 4)
            }
        }
    }

    /**
     * PetSelection events are delivered here because isEventBusEnabled returns true.
     */
    @Subscribe
    fun onEvent(statusEvent: PetSelection) {
        // Events for other pets are ignored, so only a change to the pet on screen causes a
        // refetch.
        if (statusEvent.petID == petId) {
            viewModel.fetchPetInfo(petId ?: "")
        }
    }
}
