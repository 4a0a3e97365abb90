/*
 * Runs the sticker-pack creation screen. The user picks a cover through the camera screen and
 * confirms a dialog, and the cover file is then uploaded as a multipart part through the view
 * model. A successful create passes its hash to updatePack. An update response with code "1" is
 * copied into a StickerPackRecord and inserted into the repository on an AsyncTask, after which
 * the activity returns RESULT_OK with the hash and finishes. View-model states become toasts or
 * loading-dialog changes through StateObserver.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.AppSettings
import com.calsatra.R
import com.calsatra.camera.PhotoResult
import com.calsatra.camera.VideoResult
import com.calsatra.camera.camera.CameraActivity
import com.calsatra.data.owoh.whatsticker.StickerPackRecord
import com.calsatra.data.owoh.whatsticker.WhatstickerPackRepository
import com.calsatra.databinding.ActivityCreateStickerPackBinding
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.util.PermissionHelper
import com.calsatra.util.ext.MultipartFactory
import com.calsatra.util.ext.click
import com.ralvotro.camera.config.CameraConfig
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class CreateStickerPackActivity : BaseActivity<ActivityCreateStickerPackBinding, CreateStickerPackVM>() {

    val tag = "CreateStickerActivity"
    val whatstickerRepo: WhatstickerPackRepository by inject()
    /**
     * Stops the picker from opening twice: it is cleared when the camera screen launches and set
     * again in onActivityResult.
     */
    private var shouldRefresh: Boolean = true

    override fun getLayoutId() = R.layout.activity_create_sticker_pack
    override fun getVariableId() = 6
    override fun createViewModelLazy(): Lazy<CreateStickerPackVM> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun bindViewModel(vm: CreateStickerPackVM) {
        vm.also {
            it.getStates().observe(this, StateObserver(this, this))
            it.uiEvents.observe(this, Observer { event ->
                when (event) {
                    is CreateStickerPackVM.SuccessCreatePack -> {
                        onStickerCreated(event.hash)
                    }
                    is CreateStickerPackVM.FailCreatePack -> {
                        Toast.makeText(this,
                                getString(R.string.sticker_create_pack_fail),
                                Toast.LENGTH_SHORT).show()
                    }
                    is CreateStickerPackVM.SuccessUpdatePack -> {
                        // Only code "1" is handled; any other code leaves the screen open with no
                        // message.
                        when (event.response.code) {
                            "1" -> {
                                val record = StickerPackRecord()
                                // The record takes its data from the update response, so its hash
                                // is the one later returned to the caller.
                                record.copyFrom(event.response)
                                Log.d(tag, record.toString())
                                try {
                                    // The insert runs off the main thread; this try only catches
                                    // exceptions raised while starting the task, since
                                    // doInBackground handles its own.
                                    InsertStickerAsyncTask(this, record, whatstickerRepo).execute()
                                } catch (e: Exception) {
                                    Log.d(tag, "InsertStickerAsyncTask Error: ${e.message ?: ""}")
                                    e.printStackTrace()
                                }

                            }
                        }
                    }
                    is CreateStickerPackVM.FailUpdatePack -> {
                        Toast.makeText(this, "Error: ${event.msg}", Toast.LENGTH_SHORT).show()
                    }

                }
            })
        }
    }

    fun setupViews() {

    }

    fun setupListeners() {
        getBinding().also {
            it.btnCreate.setOnClickListener {
                // Creation is submitted only after the user confirms the reminder dialog; cancel
                // just closes it.
                AlertDialog.Builder(this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.whatsticker_create_pack_remind))
                        .setPositiveButton(getString(R.string.common_ok))
                        { dialog, which ->
                            submitPack()
                        }
                        .setNegativeButton(getString(R.string.common_cancel), null)
                        .show()
            }
            // The upload button and the cover view open the same picker.
            it.btnUpload.click {
                openCameraPicker()
            }
            it.makeStickerCover.click {
                openCameraPicker()
            }
            it.header.imgStart.click {
                onBackPressed()
            }
        }
    }

    fun submitPack() {
        getBinding().also {
            // Stops with a toast when the view model reports the form invalid.
            if (it.viewModel?.isFormValid() == false) {
                ToastUtils.showShort(R.string.register_error_empty_field)
                return
            }
            // The cover value holds a file path from the camera result; if the parsed Uri has no
            // path, nothing is uploaded.
            val uri = Uri.parse(it.viewModel?.cover?.value)
            uri.path?.let { path ->
                it.viewModel?.createPack(
                        MultipartFactory.create(File(path), "tray_image_file"))
            }
        }

    }

    fun onStickerCreated(hash: String) {
        Log.d(tag, "Sticker Hash: $hash")
        // The hash from a successful create is handed to updatePack, and bindViewModel handles the
        // update events that follow.
        getViewModel().updatePack(hash)
    }

    private fun openCameraPicker() {
        // The block passed to PermissionHelper.request opens the picker only when shouldRefresh
        // shows that no launch is still waiting for a result.
        PermissionHelper.request(this, 1) {
            if (!shouldRefresh) return@request
            shouldRefresh = false

            // Maps the language setting to the camera screen's locale: 0 gives cn, 1 gives tw, 2
            // gives en, and any other value keeps the tw default.
            var languageCode = "tw"
            when (AppSettings.getInstance().language) {
                0 -> languageCode = "cn"
                1 -> languageCode = "tw"
                2 -> languageCode = "en"
            }

            // 10086 is the request code that onActivityResult matches.
            startActivityForResult(
                    Intent(App.getContext(), CameraActivity::class.java).also {
                        it.putExtra(CameraConfig.EXTRA_TYPE, 1)
                        it.putExtra("SETTING_LOCALE", languageCode)
                    }
                    , 10086)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This is reset before the result is checked, so a cancelled pick still lets the picker
        // open again.
        shouldRefresh = true
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10086 -> {
                    val result = data?.getSerializableExtra(CameraConfig.EXTRA_RESULT)
                    // Photo and video results both supply a path; a missing or other result sets
                    // the cover to an empty string.
                    getBinding().viewModel?.cover?.value = when (result) {
                        is PhotoResult -> result.path
                        is VideoResult -> result.path
                        else -> ""
                    }

                    // Hide the empty placeholder once a cover has been set
                    getBinding().viewModel?.cover?.value?.let {
                        getBinding().addEmptyAvatar.visibility = View.GONE
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    class StateObserver(
            private val activity: BaseActivity<*, *>,
            private val whatstickerActivity: CreateStickerPackActivity) : Observer<ViewState> {
        override fun onChanged(state: ViewState?) {
            // When takes the first matching branch. LoadingState2 shows the loading dialog,
            // LoadingState dismisses it, error and message states become short toasts, and any
            // other state is ignored.
            when (state) {
                is ErrorState -> ToastUtils.showShort(state.message)
                is ErrorState2 -> ToastUtils.showShort(state.message)
                is MessageState -> ToastUtils.showShort(state.message)
                is LoadingState2 -> activity.showLoading()
                is LoadingState -> activity.dismissDialog()
                is LoadingState2 -> whatstickerActivity.showLoading()
                is LoadingState -> whatstickerActivity.dismissDialog()
            }
        }

    }

    /**
     * Holds the activity so onPostExecute can show a toast on failure, or set the result and
     * finish on success.
     */
    private class InsertStickerAsyncTask(private var activity: Activity?,
                                         private val stickerPackRecord: StickerPackRecord,
                                         private val whatstickerRepo: WhatstickerPackRepository)
        : AsyncTask<Void, Void, Int>() {

        /**
         * Returns 1 when the insert completes and 0 when it throws; the exception is logged, not
         * rethrown.
         */
        override fun doInBackground(vararg params: Void): Int? {
            try {
                whatstickerRepo.insert(stickerPackRecord)
                return 1
            } catch (ex: Exception) {
                Log.d("AsyncTask", "[InsertStickerAsyncTask] error: ${ex.message
                        ?: ""}")
                ex.printStackTrace()
            }

            return 0
        }

        override fun onPostExecute(result: Int?) {
            Log.d("AsyncTask", "[InsertStickerAsyncTask] finish - Flag: $result")
            // Any flag other than 0, including null, is treated as success.
            when (result) {
                0 -> {
                    Toast.makeText(activity,
                            activity?.getString(R.string.sticker_create_pack_fail),
                            Toast.LENGTH_SHORT).show()
                }
                else -> {
                    activity?.also {
                        // The hash is added to the activity's launching intent under
                        // STICKER_CREATE_HASH, and that intent becomes the RESULT_OK data; a null
                        // hash becomes an empty string.
                        it.setResult(Activity.RESULT_OK,
                                it.intent?.putExtra("STICKER_CREATE_HASH", stickerPackRecord.hash ?: ""))
                    }

                    activity?.finish()
                }
            }
        }

    }
}
