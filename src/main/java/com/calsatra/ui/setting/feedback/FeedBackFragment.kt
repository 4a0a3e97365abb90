/*
 * Lets the user write feedback of up to 500 characters, attach images and submit it. Picked images
 * pass through a chain: the add_image click checks permission and opens ImagePickerFragment with
 * request code 110, then onFragmentResult turns the returned list into paths for
 * compressImageList. Each compressed result goes to uploadImages, and each upload response is
 * appended to viewModel.images, the list the horizontal TakePhotoListAdapter was built with.
 * Deletion sends the clicked view's tag to deleteImage and removes the matching entry on
 * delete_success, and a CommitResult closes the page.
 */
package com.calsatra.ui.setting.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityFeedBackBinding
import com.calsatra.di.vm.FeedBackVM
import com.calsatra.di.vm.PersonalAndPetCommonVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.imagepicker.ImageList
import com.calsatra.imagepicker.ImagePicker
import com.calsatra.imagepicker.ui.ImagePickerFragment
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.decoration.ItemDecorationHigher
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedBackFragment : OwohFragment<ActivityFeedBackBinding, FeedBackVM>(),
    View.OnClickListener {

    private val shareVM: ShareVM by viewModel()
    private var photoAdapter: TakePhotoListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    override fun bindViewModel(vm: FeedBackVM) {
        vm.stateLiveData.observe(this, Observer {
            // DismissToastState shows the loading indicator and IdleToastState hides it;
            // compression and upload failures are ignored.
            when (it) {
                is ErrorToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is DismissToastState -> {
                    showLoading()
                }
                is IdleToastState -> {
                    hideLoading()
                }
                is PersonalAndPetCommonVM.CompressPicResult -> {
                    val result = it.resultList

                    for (item in result) {
                        vm.uploadImages(item, 0, false)
                    }
                }
                is PersonalAndPetCommonVM.CompressPicFail -> {

                }
                is PersonalAndPetCommonVM.UploadImageResult -> {
                    // Images are appended in upload order, and the adapter is notified because it
                    // displays viewModel.images.
                    vm.images.add(it.imageResponse)
                    photoAdapter?.notifyDataSetChanged()
                }
                is PersonalAndPetCommonVM.UploadImageFail -> {

                }

                is PersonalAndPetCommonVM.DeleteImageResult -> {
                    if (it.type == "delete_success") {
                        // Scans every image, so if several share the token, the last one is
                        // removed; with no match nothing is removed, but the adapter is still
                        // refreshed.
                        var index = -1
                        vm.images.forEachIndexed { i, item ->
                            if (item.imageToken == it.token) {
                                index = i
                            }
                        }
                        if (index >= 0) vm.images.removeAt(index)
                        photoAdapter?.notifyDataSetChanged()
                    }
                }

                is FeedBackVM.CommitResult -> {
                    finishPage()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds the character counter before any text is typed.
        viewModel.toastMessage.value = "0/500"

        setupListeners()
        setupRecyclerView()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // result of the image picker
            110 -> {
                // The picker returns an ImageList serialized under media_data inside the
                // media_bundle extra.
                val ex = data?.getBundleExtra("media_bundle")
                val imageList = ex?.getSerializable("media_data") as ImageList
                imageList.images?.apply {
                    viewModel.compressImageList(this.map {
                        // A non-empty bucketName is used in place of path, and a missing path
                        // becomes an empty string; an image with an empty bucketName and path
                        // /a.jpg yields /a.jpg.
                        if(it.bucketName.isNullOrEmpty()){
                            it.path ?: ""
                        }else{
                            it.bucketName ?: ""
                        }

                    })
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(owohActivity)
                .apply { orientation = RecyclerView.HORIZONTAL }
        // Passes 8 under the key right_decoration to ItemDecorationHigher for spacing between the
        // horizontal items.
        binding.recyclerView.addItemDecoration(
                ItemDecorationHigher(HashMap<String, Int>().apply { put("right_decoration", 8) }))
        // The item size is 80dp converted to pixels; this fragment is handed in with the image
        // list, and onClick handles the delete_iv and add_image ids.
        photoAdapter = TakePhotoListAdapter(
                owohActivity,
                this, viewModel.images, SizeUtils.dp2px(80f), shareVM)
        binding.recyclerView.adapter = photoAdapter
    }

    private fun setupListeners() {
        binding.tvConfirmUpdate.setSafeOnClickListener { onClick(it) }

        binding.inputFeedback.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Reads the length from viewModel.feedBackContent, not from the Editable argument.
                // Above 500 characters it shows a toast and returns before the counter and
                // updateSubmitEnabled run; otherwise 120 characters, for example, shows 120/500.
                viewModel.feedBackContent.value?.let {
                    if(it.length>500){
                        ToastUtils.showShort(R.string.content_limit)
                        return
                    }
                    viewModel.toastMessage.value = "${it.length}/500"
                }
                viewModel.updateSubmitEnabled()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        binding.inputFeedback.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // While the field can scroll, the parent is asked not to intercept touches so
                // drags scroll the text; on ACTION_UP, interception is allowed again. Returning
                // false keeps normal EditText handling.
                if (v.id == R.id.input_feedback) {
                    if (isEditTextScrollable(binding.inputFeedback)) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    if (event.action.and(MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }

        })
    }

    private fun isEditTextScrollable(text: EditText): Boolean {
        val scrollY = text.scrollY
        val layout = text.layout
        // scrollRange is how far the text layout exceeds the visible area between the compound
        // paddings. With a 600px layout, a 300px view and 20px paddings, the visible area is 260
        // and the range 340, so at scrollY 0 the check 0 < 339 is true. A range of 0 returns
        // false; a negative range is true only when scrollY > 0.
        val scrollRange = layout.height - (text.height - text.compoundPaddingTop - text.compoundPaddingBottom)
        if (scrollRange == 0) {
            return false
        }
        return scrollY > 0 || scrollY < scrollRange - 1
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.delete_iv -> {
                // The tag must be a String holding the image token that DeleteImageResult later
                // matches.
                viewModel.deleteImage(view.tag as String)
            }
            R.id.add_image -> {
                PermissionHelper.checkAndRequest(
                    this.owohActivity,
                    1,
                    object : PermissionHelper.PermissionListener {
                        override fun onGranted() {
                            super.onGranted()
                            ImagePicker.getInstance().setupPickerSized(null, null, 4,
                                5,
                                false,
                                9 - viewModel.images.size
                            )
                            ImagePicker.getInstance().start()
                            val _dto = OwohDto()
                            _dto.pageFrom = "FEEDBACK"
                            // Request code 110 is the one onFragmentResult handles.
                            PageRouter.launchFragmentForResult(
                                this@FeedBackFragment.owohActivity,
                                ImagePickerFragment::class.java,
                                _dto,
                                110
                            )
                        }

                        override fun onDenied() {
                            super.onDenied()
                        }
                    }
                )
            }
            R.id.tv_confirm_update -> {
                // The page closes only when the view model emits CommitResult.
                viewModel.submit()
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
