/*
 * Hosts the feedback form: a text box capped at 500 characters with a live counter, a horizontal
 * strip of attached images, and a submit button. Picked image files come back through
 * onActivityResult and go to FeedBackVM.compressImages. FeedBackStateObserver then uploads each
 * compressed file and calls updateProgress and onUploadFinished here, which drive the loading
 * dialog. The adapter and vm.images are shared with that observer, which edits the list and
 * refreshes the adapter after uploads and deletions. Delete, add-image and submit taps all go
 * through onClick, dispatched by view id.
 */
package com.calsatra.ui.setting.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Editable
import android.text.Layout
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.ess.filepicker.model.EssFile
import com.calsatra.R
import com.calsatra.camera.MediaPicker as ImagePicker
import com.calsatra.databinding.ActivityFeedBackBinding as FeedBackBinding
import com.calsatra.owohim.business.chat.views.CompressLoadingDialog
import com.calsatra.ui.base.BaseActivity
import com.calsatra.util.ext.clicks
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedBackActivity : BaseActivity<FeedBackBinding, FeedBackVM>(), View.OnClickListener {

    override fun bindViewModel(vm: FeedBackVM) {
        vm.states.observe(this, FeedBackStateObserver(this, this, vm))
    }

    /**
     * Internal so FeedBackStateObserver can call notifyDataSetChanged after it changes vm.images.
     */
    internal var adapter: FeedBackAdapter? = null

    //压缩总数
    private var totalCount = 0

    //已上传的大小
    private var uploadedSize = 0

    //真正上传完成的个数
    private var finishedCount = 0

    private var loadingDialog: CompressLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the counter before any typing, since afterTextChanged only updates it on edits.
        vm.contentCount.value = "0/500"
        initListeners()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerView.layoutManager = layoutManager
        adapter = FeedBackAdapter(this, this, vm, vm.images)
        binding.recyclerView.adapter = adapter
    }

    private fun initListeners() {
        binding.tvConfirmUpdate.clicks {
            onClick(it)
        }
        binding.inputFeedback.addTextChangedListener(object : TextWatcher {
            // Reads vm.feedBackContent rather than s. Past 500 characters it toasts and returns,
            // so the counter keeps its last value, e.g. 500/500 after a 501st character is typed.
            override fun afterTextChanged(s: Editable?) {
                val content = vm.feedBackContent.value
                content?.let {
                    if (it.length > 500) {
                        ToastUtils.showShort(R.string.content_limit)
                        return
                    }
                    vm.contentCount.value = "${it.length}/500"
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // While the text can scroll, the parent is told not to intercept touches, so drags scroll
        // the text box instead of the page; ACTION_UP lifts that request. Returning false leaves
        // the event to the EditText's own handling.
        binding.inputFeedback.setOnTouchListener { v, event ->
            if (v.id == R.id.input_feedback) {
                if (isEditTextScrollable(binding.inputFeedback)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(
                            false)
                    else -> {
                    }
                }
            }
            false
        }
    }

    /**
     * scrollRange is the laid-out text height minus the visible text area. Example: layout 600,
     * view 300 and paddings 20 and 20 give 600 - 260 = 340, so any scrollY in 0..340 returns true.
     * Text 200 high in the same view gives -60, and scrollY 0 returns false.
     */
    private fun isEditTextScrollable(editText: EditText): Boolean {
        val scrollY = editText.scrollY
        val layout: Layout = editText.layout
        val scrollRange = layout.height - (editText.height - editText.compoundPaddingTop -
                editText.compoundPaddingBottom)
        return if (scrollRange == 0) false else scrollY > 0 || scrollY < scrollRange - 1
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The delete icon's tag must be a String, since the cast throws otherwise; it is
            // passed to deleteImage as is.
            R.id.delete_iv -> vm.deleteImage(v!!.tag as String)
            R.id.add_image -> ImagePicker().pickImages(this@FeedBackActivity, 9)
            R.id.tv_confirm_update -> vm.commitFeedBack()
        }
    }

    override fun getVariableId() = 6

    override fun getLayoutId() = R.layout.activity_feed_back

    override fun lazyViewModel(): Lazy<FeedBackVM> = viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled or failed result is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            23 -> {
                if (data == null) return
                // Selected files arrive under extra_result_selection; their absolute paths are
                // compressed, and an empty selection sends nothing.
                val essFileList = data.getParcelableArrayListExtra<EssFile>(
                        "extra_result_selection")
                if (essFileList.size > 0) {
                    vm.compressImages(essFileList.map { it.absolutePath })
                }
            }
            10086 -> {
                // Passes this result's data back to the caller and closes the form.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * Each finished upload adds 100 here, so progress is the share of totalCount done. Example:
     * totalCount 4 and two calls give 200 / 400.0 * 100 = 50.
     */
    fun updateProgress(currentSize: Int) {
        uploadedSize += currentSize
        val progress = uploadedSize / (totalCount * 100.0) * 100
        loadingDialog?.currentProgress = progress.toInt()
    }

    /**
     * The dialog closes only when the count equals totalCount exactly. Failed uploads count too,
     * since the observer calls this for every upload result.
     */
    fun onUploadFinished() {
        finishedCount++
        //上传完成
        if (finishedCount == totalCount) {
            loadingDialog?.dismiss()
        }
    }
}
