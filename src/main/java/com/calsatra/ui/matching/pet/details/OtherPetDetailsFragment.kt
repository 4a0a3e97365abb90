/*
 * Shows another user's pet as a full-screen bottom dialog. It first renders the match passed in
 * through dto, then, when a pet id is present, asks the view model for that match and renders
 * again when GetMatchPetSuccess arrives. Each render rebuilds the image pager from descImages and
 * copies fields into the view model's live data. The more button opens a reused QMUI sheet whose
 * report action ends in a toast and closes the sheet. Page statistics open in onViewCreated and
 * close in onDestroyView and onDestroy.
 */
package com.calsatra.ui.matching.pet.details

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.model.Image
import com.calsatra.model.PetMatch
import com.calsatra.databinding.FragmentOtherPetDetailsBinding
import com.calsatra.di.vm.PetDetailsVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohBaseDialogFragment
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OtherPetDetailsFragment : OwohBaseDialogFragment<FragmentOtherPetDetailsBinding, PetDetailsVM>(), View.OnClickListener {
    /**
     * Created lazily on the first share tap and handed to sharePetImages.
     */
    private val shareVm by lazy { getViewModel(ShareVM::class, null, null) }
    /**
     * Stays null until the first tap on top_more, then kept for the fragment's lifetime.
     */
    private var moreSheet: QMUIBottomSheet? = null
    /**
     * An empty id means no fetch is made.
     */
    private var petId = ""
    /**
     * Holds the dto copy first, then the fetched match, which replaces it.
     */
    private var petDetails = PetMatch()

    override fun getLayoutId(): Int = R.layout.fragment_other_pet_details

    override fun observeViewModel(vm: PetDetailsVM) {
        vm.stateLiveData.observe(this, Observer {
            it?.run {
                when (this) {
                    is ErrorToastState -> ToastUtils.showShort(resId)
                    is FailToastState -> ToastUtils.showShort(resId)
                    is SuccessToastState -> ToastUtils.showShort(resId)
                    is DismissToastState -> {
                        if (context is OwohFragmentActivity<*>) showLoading()
                    }
                    is IdleToastState -> {
                        if (context is OwohFragmentActivity<*>) dismissDialog()
                    }
                    is PetDetailsVM.GetMatchPetSuccess -> {
                        // The fetched match replaces the dto copy, so the pager and the fields are
                        // rebuilt from the server data.
                        petDetails = match
                        setupImagePager()
                        bindPetDetails()
                    }
                    is PetDetailsVM.ReportPetSuccess -> {
                        // Success and failure are handled the same way: loading hidden, the
                        // message shown long, the sheet closed.
                        hideLoading()
                        ToastUtils.showLong(msg)
                        moreSheet?.dismiss()
                    }
                    is PetDetailsVM.ReportPetFail -> {
                        hideLoading()
                        ToastUtils.showLong(msg)
                        moreSheet?.dismiss()
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        window?.let {
            val attr = it.attributes
            // 设置背景昏暗度
            attr.dimAmount = 0f
            // A zero colour int is fully transparent; it is replaced below by the trans colour
            // resource.
            it.setBackgroundDrawable(ColorDrawable(0))
            // 设置dialog在屏幕底部
            attr.gravity = Gravity.BOTTOM
            //设置dialog宽度
            attr.width = LayoutParams.MATCH_PARENT
            //设置dialog高度
            attr.height = LayoutParams.MATCH_PARENT
            //设置显示动画
            attr.windowAnimations = R.style.BottomInAndOutStyle
            // Changes to the copied attributes take effect only once they are assigned back to the
            // window.
            it.attributes = attr
            //设置dialog背景透明
            it.setBackgroundDrawableResource(R.color.trans)
        }
        // Lets back presses and outside touches dismiss the dialog.
        setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a dto, the id falls back to empty and the fetch below is skipped.
        petId = dto?.petId ?: ""
        petDetails = dto?._realMatch ?: PetMatch()
        // Paired with trackEndPage in onDestroy.
        StatsManager.trackBeginPage(context!!, this)
        // Starts the duration segment with true; onDestroyView closes it with false, and both
        // carry the same PET_ID.
        StatsManager.trackPageDuration(context!!, this, true, mapOf("PET_ID" to petId))

        // The renders below use the dto copy at once, and the fetch result renders again later.
        if (petId.isNotEmpty()) {
            viewModel.fetchMatchPet(petId)
        }
        setupImagePager()
        setupClickListeners()
        bindPetDetails()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Both the outer area and the pull-down handle close the dialog.
            R.id.outer2, R.id.top_pullDown -> {
                dismiss()
            }
            R.id.top_more -> {
                // The sheet is built once, with its content (QMUI's sheet takes it through
                // addContentView; setContentView throws) and QMUI's theme (its size comes from the
                // theme's qmui_bottom_sheet_* attributes), and reused; its listeners are set again on
                // every open.
                if (moreSheet == null) moreSheet = QMUIBottomSheet(ContextThemeWrapper(context, R.style.QMUI_Compat_NoActionBar))
                    .apply { addContentView(R.layout.dialog_other_details_more) }
                moreSheet?.run {
                    rootView?.let { view ->
                        view.findViewById<View>(R.id.tv_report).setSafeOnClickListener {
                            // Reports petDetails.id, which is the newest match held.
                            viewModel.reportPet(petDetails.id)
                        }
                        view.findViewById<View>(R.id.tv_cancel).setSafeOnClickListener { moreSheet?.dismiss() }
                    }
                    show()
                }
            }
            // Index 0 starts the share at the first certificate; an unset match shares an empty
            // list.
            R.id.iv_consanguinity -> viewModel.sharePetImages(context!!, 0, viewModel.match.value?.BloodCerts ?: emptyList(), shareVm)
            R.id.iv_health -> viewModel.sharePetImages(context!!, 0, viewModel.match.value?.healthCerts ?: emptyList(), shareVm)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the duration segment opened in onViewCreated.
        StatsManager.trackPageDuration(context!!, this, false, mapOf("PET_ID" to petId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the page begun in onViewCreated.
        StatsManager.trackEndPage(context!!, this)
    }

    private fun setupImagePager() {
        // One indicator dot per image, so three descImages give three dots.
        val indicatorHelper = IndicatorHelper(context!!, binding.ind)
        val imageList = buildImageList()
        indicatorHelper.showPinkCircleIndicator(binding.contentImage, imageList.size)
        // A new adapter is built on every render, so the pager never keeps images from an earlier
        // match.
        val adapter = DetailsImageAdapter(childFragmentManager, buildImageList())
        binding.contentImage.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Maps each desc image to an Image marked "image" and ready; null descImages gives an empty
     * list, which means no dots and an empty pager.
     */
    private fun buildImageList() = arrayListOf<Image>().apply {
        petDetails.descImages?.forEach {
            add(Image(id = it.id, url = it.url, thumbnailUrl = it.thumbnailURL, width = it.width, height = it.height, type = "image", ready = true))
        }
    }

    private fun setupClickListeners() {
        setOnClickListeners(binding.outer2, binding.topPullDown, binding.topMore, binding.layoutPetDetailsCommon.ivConsanguinity, binding.layoutPetDetailsCommon.ivHealth)
    }

    private fun bindPetDetails() {
        // Storing the match here lets the certificate share taps read BloodCerts and healthCerts
        // from it.
        viewModel.match.value = petDetails
        // "F" picks the girl icon; any other value, null included, picks the boy icon.
        binding.ivGender.setImageResource(when (viewModel.match.value?.gender) {
            "F" -> R.drawable.ic_matching_icon_girl
            else -> R.drawable.ic_matching_icon_boy
        })
        viewModel.petWeight.value = petDetails.dewormingDateText
        viewModel.petColor.value = petDetails.vaccineDateText
        viewModel.petDescription.value = petDetails.pregnancyHistoryText
        viewModel.petLocation.value = petDetails.neuterLabel
        viewModel.petContact.value = petDetails.firstHealthCert
        viewModel.petStatus.value = petDetails.firstBloodCert
        viewModel.isFavorite.value = petDetails.hasBloodCerts
        viewModel.isMatched.value = petDetails.hasHealthCerts
    }
}
