/*
 * Shows and edits one sticker pack, identified by the "hash" intent extra. loadData reads the pack
 * and its items from local repositories through Rx and asks the view model to fetch the pack from
 * the server. An active UpdateSuccess response starts a chain of three AsyncTasks: save the pack
 * record, delete the old items, then insert the new items. The last task posts
 * InsertedStickerEvent, which the activity receives only between onStart and onStop, and it then
 * re-reads the repositories. New stickers come from CameraActivity through request code 10086, and
 * their upload's CreateSuccess reloads the screen.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.n
import com.calsatra.App
import com.calsatra.AppSettings
import com.calsatra.R
import com.calsatra.api.model.UpdateStickerResponse
import com.calsatra.camera.GifResult
import com.calsatra.camera.PhotoResult
import com.calsatra.camera.camera.CameraActivity
import com.calsatra.data.owoh.whatsticker.StickerRepository
import com.calsatra.data.owoh.whatsticker.WhatStickerPackRecord
import com.calsatra.data.owoh.whatsticker.StickerPackRepository
import com.calsatra.databinding.ActivityWhatStickerBinding
import com.calsatra.ui.base.BaseActivity
import com.calsatra.util.ext.MultipartFactory
import com.calsatra.util.ext.click
import com.ralvotro.camera.constants.StickerCameraUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import java.io.File

class WhatStickerActivity : BaseActivity<ActivityWhatStickerBinding, WhatStickerVM>() {
    val logTag = "WhatStickerActivity"

    /**
     * The pack id read from the intent. It stays empty when the extra is missing, and
     * fetchStickerPack then leaves the screen.
     */
    var hash = ""
        private set

    private lateinit var gridLayoutManager: GridLayoutManager
    internal lateinit var stickerItemAdapter: StickerItemAdapter

    /**
     * Set false when the camera starts and true again in onActivityResult or when the limit blocks
     * the launch. Repeated triggers from the header button or snackbarEvents therefore start at
     * most one camera.
     */
    private var canOpenCamera: Boolean = true

    /**
     * Holds the two repository subscriptions. They are cleared on every fetch so the old streams
     * stop before new ones are added, and cleared again on destroy.
     */
    private val disposables = CompositeDisposable()

    val whatstickerRepo: StickerPackRepository by inject()
    val stickerItemRepo: StickerRepository by inject()

    override fun getVariableId(): Int = 6
    override fun getLayoutId(): Int = R.layout.activity_what_sticker
    override fun createViewModel(): Lazy<WhatStickerVM> = viewModel()

    override fun bindViewModel(vm: WhatStickerVM) {
        // The same activity fills both constructor arguments, so every state reaction lands here.
        vm.states.observe(this, StickerStateObserver(this, this))
        vm.events.observe(this, Observer {
            when (it) {
                is WhatStickerVM.CreateSuccess -> {
                    if (it.response != null) {
                        Log.d(logTag, "Success - CreateSticker")
                        // A created sticker appears only after the local data is read again and a
                        // fresh server update is requested.
                        loadData()
                    } else {
                        Log.d(logTag, "Fail - CreateSticker")
                        n.b(R.string.sticker_create_fail)
                    }
                }
                is WhatStickerVM.UpdateSuccess -> {
                    val response = it.response
                    if (response != null) {
                        Log.d(logTag, "response[SuccessUpdateSticker]: ${response.message}")
                        // Only an active pack updates the local database. An inactive response is
                        // only logged.
                        if (response.isActive) {
                            Log.d(logTag, "Success - UpdateSticker")
                            // The status is stored before the task chain runs, so the layPublish
                            // check in a later fetch reads the new value.
                            binding.vm?.publishStatus?.value = response.publishStatus

                            UpdateStickerTask(response, whatstickerRepo, stickerItemRepo).execute()
                        } else {
                            Log.d(logTag, "Fail - UpdateSticker (not active)")
                        }
                    } else {
                        Log.d(logTag, "Fail - UpdateSticker")
                    }
                }
                is WhatStickerVM.PublishSuccess -> {
                    n.b(R.string.common_success)
                    // Hides the publish controls after publishing, until a later fetch decides
                    // again.
                    binding.layPublish.visibility = View.GONE
                }
                is WhatStickerVM.PurgeSuccess -> {
                    n.b(R.string.common_success)
                    // After purging the cache, loadData re-reads local data and asks the server
                    // again.
                    loadData()
                }
                is WhatStickerVM.DeleteSuccess -> {
                    n.b(R.string.common_success)
                    loadData()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListeners()
    }

    fun initView() {
        hash = intent?.extras?.getString("hash") ?: ""
        // Both subscriptions deliver through AndroidSchedulers.mainThread, which posts to the main
        // thread. Their onNext handlers therefore run after initView returns, by which time
        // stickerItemAdapter is assigned.
        loadData()

        binding.vm?.let {
            stickerItemAdapter = StickerItemAdapter(mutableListOf(), it)
            // Stable ids let the RecyclerView match items across updateStickers calls.
            stickerItemAdapter.setHasStableIds(true)
        }

        // A grid of four columns.
        gridLayoutManager = GridLayoutManager(this, 4)
        binding.rvStickers.layoutManager = gridLayoutManager
        binding.rvStickers.adapter = stickerItemAdapter

        stickerItemAdapter.refresh()
    }

    fun initListeners() {
        // messageEvents pairs go to DeletePackObserver for confirmation. Any non-null
        // snackbarEvents value opens the camera.
        binding.vm?.messageEvents?.observe(this, DeletePackObserver(this))
        binding.vm?.snackbarEvents?.observe(this, Observer { pair -> if (pair != null) launchCamera() })

        binding.header.imgStart.click { onBackPressed() }
        binding.header.imgEnd.click { launchCamera() }
        binding.btnEdit.click { stickerItemAdapter.toggleEditMode() }
        binding.btnPublish.click { binding.vm?.publishSticker(hash) }
        binding.btnUpdateCache.click { binding.vm?.purgeCache(hash) }
        binding.btnShareSticker.click {
            // Sharing needs at least 4 adapter items. For example, 3 items only reach n.b, while 4
            // items open ShareWhatStickerActivity with the same hash.
            if (stickerItemAdapter.stickers.size < 4) {
                n.b(R.string.whatsticker_share_min_3)
            } else {
                val intent = Intent(this, ShareWhatStickerActivity::class.java)
                intent.putExtra("hash", hash)
                startActivity(intent)
            }
        }
    }

    private fun launchCamera() {
        // Maps languageIndex to the camera's SETTING_LOCALE: 0 gives "cn", 1 gives "tw" and 2
        // gives "en". Any other index falls back to "tw".
        val locale = when (AppSettings.getInstance().languageIndex) {
            0 -> "cn"
            1 -> "tw"
            2 -> "en"
            else -> "tw"
        }
        // If the flag is false, a camera launch is already pending and the call does nothing.
        if (canOpenCamera) {
            canOpenCamera = false
            // Items of type "create" are not counted toward the limit of 30. With 29 counted items
            // the camera opens; with 30 the flag is restored and only the limit message is passed
            // to n.b.
            val stickerItems = stickerItemAdapter.stickers
                    .filter { it.type != "create" }
            if (stickerItems.size < 30) {
                val intent = Intent(App.instance, CameraActivity::class.java)
                intent.putExtra(StickerCameraUtil.modeKey, 1)
                intent.putExtra("SETTING_LOCALE", locale)
                // Request code 10086 is matched in onActivityResult.
                startActivityForResult(intent, 10086)
            } else {
                n.b(R.string.sticker_create_limit)
                canOpenCamera = true
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The flag is reset for every result, including cancel and unrelated request codes, so the
        // camera can open again.
        canOpenCamera = true
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            val obj = data?.getSerializableExtra(StickerCameraUtil.resultKey)
            // Both result types carry a filePath, which is parsed as a Uri. Any other extra is
            // ignored.
            when (obj) {
                is PhotoResult -> createStickerFromUri(Uri.parse(obj.filePath))

                is GifResult -> createStickerFromUri(Uri.parse(obj.filePath))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun createStickerFromUri(uri: Uri) {
        Log.d(logTag, "createSticker - uri.path: ${uri.path ?: ""}")
        Log.d(logTag, "createSticker - hash: $hash")
        // A Uri without a path uploads nothing. Otherwise the file is sent as a multipart part
        // named "file", together with the pack hash.
        val path = uri.path
        if (path != null)
            binding.vm?.createSticker(MultipartFactory.create(File(path), "file"), hash)
    }

    /**
     * Called from the delete dialog's OK button. It asks the view model to delete stickerId from
     * this pack, and the resulting DeleteSuccess reloads the screen.
     */
    internal fun updateSticker(status: Int, stickerId: String) {
        binding.vm?.deleteSticker(hash, stickerId)
    }

    //
    // Load Data
    //
    private fun loadData() {
        // Reads local data now. The server request's answer arrives later as UpdateSuccess, and
        // for an active pack that starts the AsyncTask chain.
        fetchStickerPack()
        vm.updateSticker(hash)
    }

    private fun fetchStickerPack() {
        // Without a hash there is no pack to show, so the screen closes before anything is
        // subscribed.
        if (hash.isEmpty()) {
            onBackPressed()
            return
        }
        Log.d(logTag, "Hash: $hash")
        // Disposes earlier streams so repeated fetches, for example from onEvent, do not pile up
        // subscriptions.
        disposables.clear()
        whatstickerRepo.findStickerPack(hash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Log.d(logTag, "Error: ${it.message}") },
                        onNext = { data ->
                            Log.d(logTag, "Success - sticker pack - Name: ${data.name}, Publisher: ${data.publisher}")
                            binding.apply {
                                // The pack's name, publisher and purgeStatus are copied into the
                                // createStatus, updateStatus and purgeStatus fields, with null
                                // replaced by an empty string.
                                vm?.createStatus?.value = data.name ?: ""
                                vm?.updateStatus?.value = data.publisher ?: ""
                                vm?.purgeStatus?.value = data.purgeStatus ?: ""
                            }
                        }
                ).addTo(disposables)

        stickerItemRepo.findStickerItems(hash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Log.d(logTag, "Error: ${it.message}") },
                        onNext = {
                            it?.apply {
                                Log.d(logTag, "Success - Sticker list Size: $size")
                                // The publish controls show only with at least 3 items and a
                                // publishStatus containing "1". For example, 3 items with status
                                // "1" show them, while 2 items hide them.
                                if (isNotEmpty() && size >= 3 && (vm.publishStatus.value as String).contains("1"))
                                    binding.layPublish.visibility = View.VISIBLE
                                else
                                    binding.layPublish.visibility = View.GONE

                                // Set color of share button
                                if (size >= 3)
                                    // The share button is blue with 3 or more items and grey below
                                    // that.
                                    binding.btnShareSticker.setBackgroundResource(R.drawable.roundbtn_blue)
                                else
                                    binding.btnShareSticker.setBackgroundResource(R.drawable.roundbtn_grey)
                            }
                            stickerItemAdapter.updateStickers(it)
                            binding.vm?.deleteStatus?.value = it?.size.toString()
                        }
                ).addTo(disposables)
    }

    /**
     * A marker event posted by InsertStickerItemsTask once the new items are stored.
     */
    class InsertedStickerEvent

    @Subscribe
    fun onEvent(event: InsertedStickerEvent) {
        Log.d(logTag, "onEvent - InsertedStickerSuccess")
        // Only local data is re-read here, not loadData, so no new server update is requested and
        // the task chain does not start again.
        fetchStickerPack()
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop. An event posted while the activity is stopped
        // is not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Stops repository streams before the activity is torn down, so no onNext touches its
        // views afterward.
        disposables.clear()
        super.onDestroy()
    }

    /** AsyncTask to update sticker */
    private class UpdateStickerTask(response: UpdateStickerResponse,
                                    whatstickerRepo: StickerPackRepository,
                                    stickerItemRepo: StickerRepository)
        : AsyncTask<Void, Void, Int>() {
        private var response: UpdateStickerResponse? = response
        private var whatstickerRepo: StickerPackRepository? = whatstickerRepo
        private var stickerItemRepo: StickerRepository? = stickerItemRepo

        /**
         * doInBackground runs on a worker thread. onPostExecute runs on the main thread, where the
         * next task in the chain is started.
         */
        override fun doInBackground(vararg params: Void?): Int = doUpdateSticker(*params)
        override fun onPostExecute(result: Int?) = onUpdateFinished(result)

        private fun doUpdateSticker(vararg params: Void?): Int {
            // The response is copied into a new WhatStickerPackRecord, which replaces the stored
            // pack. The step always reports 1.
            val sticker = WhatStickerPackRecord()
            sticker.copyFrom(response!!)

            Log.d("WhatStickerActivity", sticker.toString())

            whatstickerRepo?.updateStickerPack(sticker)

            return 1
        }

        private fun onUpdateFinished(result: Int?) {
            Log.d("AsyncTask", "[UpdateStickerAsyncTask] finish")
            if (result == 1) {
                // On success, the same response is passed to the delete step.
                DeleteStickerItemsTask(response!!, stickerItemRepo!!).execute()
            }
        }
    }

    /** AsyncTask to delete all old sticker items */
    private class DeleteStickerItemsTask(response: UpdateStickerResponse,
                                         itemRepo: StickerRepository)
        : AsyncTask<Void, Void, Int>() {
        private var response: UpdateStickerResponse? = response
        private var itemRepo: StickerRepository? = itemRepo

        override fun doInBackground(vararg params: Void?): Int = doDeleteItems(*params)
        override fun onPostExecute(result: Int?) = onDeleteFinished(result)

        private fun doDeleteItems(vararg params: Void?): Int {
            // A null response returns 0, which stops the chain. Otherwise all items stored under
            // response.identifier are removed.
            if (response != null) {
                itemRepo?.deleteStickerItems(response!!.identifier)
            } else {
                return 0
            }
            return 1
        }

        private fun onDeleteFinished(result: Int?) {
            Log.d("AsyncTask", "[DeleteStickerItemAsyncTask] finish")
            if(result == 1) {
                // The insert starts only after the delete has finished, so the old items are gone
                // before the new ones are written.
                InsertStickerItemsTask(response!!, itemRepo!!).execute()
            }
        }
    }

    /** AsyncTask to insert new sticker items */
    private class InsertStickerItemsTask(response: UpdateStickerResponse,
                                         itemRepo: StickerRepository)
        : AsyncTask<Void, Void, Int>() {
        private var response: UpdateStickerResponse? = response
        private var itemRepo: StickerRepository? = itemRepo

        override fun doInBackground(vararg params: Void?): Int = doInsertItems(*params)
        override fun onPostExecute(result: Int?) = onInsertFinished(result)

        private fun doInsertItems(vararg params: Void?): Int {
            if (response != null) {
                // Stores response.stickers under the pack's identifier.
                itemRepo?.insertStickerItems(response!!.stickers, response!!.identifier)
            } else {
                return 0
            }
            return 1
        }

        private fun onInsertFinished(result: Int?) {
            Log.d("AsyncTask", "[InsertStickerItemAsyncTask] finish")
            if (result == 1) {
                // Ends the chain. WhatStickerActivity.onEvent re-reads the pack and items if the
                // activity is registered.
                EventBus.getDefault().post(InsertedStickerEvent())
            }
        }
    }
}
