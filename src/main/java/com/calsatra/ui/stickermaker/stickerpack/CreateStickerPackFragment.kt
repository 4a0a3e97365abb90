/*
 * Runs the create-sticker-pack screen, where the user picks a cover on the camera page, confirms,
 * and then the pack is created and saved locally. The submit button opens a dialog, and its OK
 * button calls uploadCover, which sends the cover file to createPack. SuccessCreatePack then
 * passes the new hash to updatePack. A SuccessUpdatePack with status "1" is turned into a
 * WhatStickerPackRecord and inserted through InsertStickerAsyncTask, which finishes the activity
 * with the hash as its result. The chosen cover's path is stored in the view model's description,
 * and pickerReady stops the camera page from being opened twice before its result comes back.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.camera.camera.CameraFragment
import com.calsatra.data.owoh.whatsticker.StickerPackRepository
import com.calsatra.data.owoh.whatsticker.WhatStickerPackRecord
import com.calsatra.databinding.ActivityCreateStickerPackBinding
import com.calsatra.di.vm.CreateStickerPackVM
import com.calsatra.imagepicker.OnMediaSeleted
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.extension.toPart
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.android.ext.android.inject
import java.io.File

class CreateStickerPackFragment : OwohFragment<ActivityCreateStickerPackBinding, CreateStickerPackVM>() {

    override fun getLayoutId(): Int = R.layout.activity_create_sticker_pack

    val logTag: String = "CreateStickerActivity"

    /**
     * Set to false when the camera page is launched and back to true in onFragmentResult.
     */
    private var pickerReady = true

    val repo: StickerPackRepository by inject()

    override fun observeViewModel(vm: CreateStickerPackVM) {
        // Error, fail and success states show a short toast, DismissToastState shows the loading
        // view and IdleToastState hides it.
        vm.stateLiveData.observe(this, Observer {
            it?.let { toastState ->
                when (toastState) {
                    is ErrorToastState -> ToastUtils.showShort(toastState.resId)
                    is FailToastState -> ToastUtils.showShort(toastState.resId)
                    is SuccessToastState -> ToastUtils.showShort(toastState.resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                }
            }
        })
        vm.eventLiveData.observe(this, Observer {
            when (it) {
                is CreateStickerPackVM.SuccessCreatePack -> {
                    onStickerHashReceived(it.hash)
                }
                is CreateStickerPackVM.FailCreatePack -> {
                    Toast.makeText(owohActivity, getString(R.string.sticker_create_pack_fail), Toast.LENGTH_SHORT).show()
                }
                is CreateStickerPackVM.SuccessUpdatePack -> {
                    // Only status "1" is handled. Any other status is ignored without a message.
                    when (it.response.status) {
                        "1" -> {
                            val stickerPack = WhatStickerPackRecord().apply {
                                this.fromResponse(it.response)
                            }
                            Log.d(logTag, stickerPack.toString())
                            // This catch only covers exceptions thrown by execute itself. Failures
                            // during the insert are caught inside doInBackground.
                            try {
                                InsertStickerAsyncTask(owohActivity as Activity, stickerPack, repo).execute()
                            } catch (e: Exception) {
                                Log.d(logTag, "InsertStickerAsyncTask Error: ${e.message ?: ""}")
                                e.printStackTrace()
                            }
                        }
                    }
                }
                is CreateStickerPackVM.FailUpdatePack -> {
                    Toast.makeText(owohActivity, "Error: ${it.msg}", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareViews()
        setupClickListeners()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // The flag is reset for every result, including a cancel, so the picker can be opened
        // again.
        pickerReady = true
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // cover picked on the camera page
                110 -> {
                    // Request code 110 matches the one used in showMediaPicker.
                    val bundle = data?.getBundleExtra("media_bundle")
                    val onMediaSeleted = bundle?.getSerializable("media_data") as OnMediaSeleted
                    // Only the first selected image is used as the cover.
                    val url = onMediaSeleted.images?.get(0)?.path
                    binding.viewModel?.description?.value = url
                    // The empty-avatar placeholder is hidden only when a path was found.
                    val hasCover = binding.viewModel?.description?.value != null
                    if (hasCover) {
                        binding.addEmptyAvatar.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * This method is empty; onViewCreated calls it before setting up listeners.
     */
    fun prepareViews() {

    }

    fun setupClickListeners() {
        // The upload runs only after the user confirms the dialog; Cancel just closes it.
        binding.submitButton.setOnClickListener {
            AlertDialog.Builder(owohActivity)
                .setIcon(R.mipmap.ic_launcher_3)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.whatsticker_create_pack_remind))
                .setPositiveButton(getString(R.string.common_ok)) { dialog, which -> uploadCover() }
                .setNegativeButton(getString(R.string.common_cancel), null)
                .show()
        }
        binding.btnUpload.setSafeOnClickListener {
            showMediaPicker()
        }
        binding.makeStickerCover.setSafeOnClickListener {
            showMediaPicker()
        }
        binding.header.imgStart.setSafeOnClickListener {
            onBackPressed()
        }
    }

    fun uploadCover() {
        // A null view model gives null here, not false, so it passes this check.
        if (binding.viewModel?.isInputValid() == false) {
            ToastUtils.showShort(R.string.register_error_empty_field)
            return
        }
        val url = binding.viewModel?.description?.value
        // Parsing a plain path such as "/storage/a.png" gives that same path back from
        // coverUri.path. A file URI gives its path part.
        val coverUri = Uri.parse(url)
        val filePath = coverUri.path
        filePath?.let {
            val imageFile = File(filePath)
            // The cover is sent as a multipart part named "tray_image_file".
            val coverBody = imageFile.toPart("tray_image_file")
            binding.viewModel?.createPack(coverBody)
        }
    }

    fun onStickerHashReceived(hash: String) {
        Log.d(logTag, "Sticker Hash: $hash")
        // The second step: the hash returned by createPack is passed to updatePack.
        viewModel.updatePack(hash)
    }

    private fun showMediaPicker() {
        PermissionHelper.checkAndRequest(owohActivity, 1, object : PermissionHelper.PermissionListener {
            override fun onGranted() {
                // Stops a second launch while the camera page is already open.
                if (!pickerReady) return
                pickerReady = false
                // Maps the saved language index to a code, and any value outside 0 to 2 falls back
                // to "tw".
                val lang = when (AppProviders.prefs.lang) {
                    0 -> "cn"
                    1 -> "tw"
                    2 -> "en"
                    else -> "tw"
                }
                // The result comes back to onFragmentResult with request code 110.
                PageRouter.startFragmentForResult(owohActivity as Activity, CameraFragment::class.java, OwohDto().apply {
                    this.type = 1
                    this.lang = lang
                    this.pageFrom = "WHATSTICKER"
                }, 110)
            }
        })
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the fragment. It keeps its own
     * references to the activity, record and repository.
     */
    private class InsertStickerAsyncTask(activity: Activity, stickerPack: WhatStickerPackRecord, repo: StickerPackRepository) : AsyncTask<Void, Void, Int>() {

        private var activity: Activity? = activity
        private var stickerPackRecord: WhatStickerPackRecord? = stickerPack
        private var repo: StickerPackRepository? = repo

        /**
         * Returns 1 after a successful insert, and 0 when the record is null or the insert throws.
         */
        override fun doInBackground(vararg params: Void?): Int {
            return try {
                (stickerPackRecord ?: return 0).also {
                    repo?.insertStickerPack(it)
                }
                1
            } catch (e: Exception) {
                Log.d("AsyncTask", "[InsertStickerAsyncTask] error: ${e.message ?: ""}")
                e.printStackTrace()
                0
            }
        }

        override fun onPostExecute(flag: Int?) {
            Log.d("AsyncTask", "[InsertStickerAsyncTask] finish - Flag: $flag")
            when (flag) {
                // A flag of 0 shows the create-failed toast and leaves the activity open.
                0 -> Toast.makeText(activity, activity?.getString(R.string.sticker_create_pack_fail), Toast.LENGTH_SHORT).show()
                else -> {
                    // putExtra returns the activity's own intent, so the result data is that
                    // intent carrying STICKER_CREATE_HASH.
                    activity?.setResult(Activity.RESULT_OK, activity?.intent?.putExtra("STICKER_CREATE_HASH", stickerPackRecord?.editorHash ?: ""))
                    activity?.finish()
                }
            }
        }

    }

}
