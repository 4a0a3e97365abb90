/*
 * Shows the sticker pack named by dto.hash as a four-column grid and lets the user add, delete,
 * publish, share and re-cache its stickers. The view model's results come back through
 * eventLiveData, where most of them call refreshStickers. refreshStickers reads the pack and its
 * stickers from the local repositories into the binding, and also asks the view model for the pack
 * again. An active pack returned by updateSticker is written to the repositories by three chained
 * AsyncTasks, whose last step posts StickersChangedEvent so that onEvent loads the local data
 * again. Adding a sticker runs camera (110), then image edit (planBRequestCode), then upload, with
 * shouldReload guarding the camera launch.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.response.WhatSticker
import com.calsatra.response.WhatStickerPackResponse
import com.calsatra.camera.FilePathHolder
import com.calsatra.camera.camera.CameraFragment
import com.calsatra.camera.editimage.EditImagePlanBFragment
import com.calsatra.databinding.ActivityWhatStickerBinding
import com.calsatra.data.owoh.whatsticker.StickerPackRepository
import com.calsatra.data.owoh.whatsticker.StickerRepository
import com.calsatra.data.owoh.whatsticker.WhatStickerPackRecord
import com.calsatra.di.vm.WhatStickerVM
import com.calsatra.imagepicker.OnMediaSeleted
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.extension.toPart
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

class WhatStickerFragment : OwohFragment<ActivityWhatStickerBinding, WhatStickerVM>() {
    val whatStickerRepo: StickerPackRepository by inject()

    val stickerItemRepo: StickerRepository by inject()

    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var stickerItemAdapter: StickerItemAdapter

    /**
     * Guards openStickerCamera. It is cleared when the camera opens and set again by every
     * fragment result, so repeated taps while the camera page is open start only one camera.
     */
    private var shouldReload = true

    /**
     * Holds the two repository subscriptions made by loadStickerData. clear() in onDestroyView
     * stops their callbacks from touching the binding, and it leaves the container usable for
     * later loads.
     */
    private val disposables = CompositeDisposable()

    /**
     * Request code for the edit page. The camera uses the literal 110, and onFragmentResult tells
     * the two results apart by these values.
     */
    private val planBRequestCode = 100

    override fun getLayoutId(): Int {
        return R.layout.activity_what_sticker
    }

    /**
     * Returning true opts into event bus delivery, which onEvent needs in order to receive
     * StickersChangedEvent.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun observeViewModel(vm: WhatStickerVM) {
        vm.stateLiveData.observe(this, ViewStateObserver(this))
        vm.eventLiveData.observe(this, Observer { result ->
            when (result) {
                is WhatStickerVM.SuccessCreateSticker -> {
                    // A null response to a create request counts as failure, so the grid is
                    // refreshed only when a sticker came back.
                    if (result.response != null) {
                        refreshStickers()
                    } else {
                        ToastUtils.showShort(R.string.sticker_create_fail)
                    }
                }
                is WhatStickerVM.SuccessUpdateSticker -> {
                    // Only an active pack is cached locally. Its identifier goes into
                    // deleteResult, which loadStickerData compares with "1" to decide whether the
                    // publish bar shows.
                    if (result.response?.isActive == true) {
                        binding.vm?.deleteResult?.value = result.response.identifier
                        SaveStickerTask(result.response, whatStickerRepo, stickerItemRepo).execute()
                    }
                }
                is WhatStickerVM.SuccessPublicSticker -> {
                    ToastUtils.showShort(R.string.common_success)
                    // Hides the publish bar once publishing has succeeded.
                    binding.layPublish.visibility = View.GONE
                }
                is WhatStickerVM.SuccessPurgeCache -> {
                    ToastUtils.showShort(R.string.common_success)
                    refreshStickers()
                }
                is WhatStickerVM.SuccessDeleteSticker -> {
                    ToastUtils.showShort(R.string.common_success)
                    refreshStickers()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()
    }

    fun setupRecyclerView() {
        // The loads start before the adapter exists. Their callbacks are posted to the main
        // thread, so they run after this method has assigned the adapter.
        refreshStickers()
        // The adapter is built only when the binding has a view model.
        binding.vm?.let {
            val items = mutableListOf<WhatSticker>()
            stickerItemAdapter = StickerItemAdapter(items, it)
            stickerItemAdapter.setHasStableIds(true)
        }
        gridLayoutManager = GridLayoutManager(owohActivity, 4)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = stickerItemAdapter
        stickerItemAdapter.resetWithCreateItem()
    }

    fun setupClickListeners() {
        // A delete request arrives as a pair whose first and second values are passed to
        // deleteSticker as position and id.
        binding.vm?.messageEvent?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Deletion is refused while the adapter holds 4 entries or fewer. With 4 entries a
                // toast appears; with 5 a confirmation dialog opens first.
                if (stickerItemAdapter.stickerItems.size <= 4) {
                    ToastUtils.showShort(R.string.whatsticker_delete_min_3)
                } else {
                    val builder = AlertDialog.Builder(owohActivity)
                        .setIcon(R.mipmap.ic_launcher_3)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.whatsticker_delete_sticker))
                        .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                            deleteSticker(it.first, it.second)
                        }
                        .setNegativeButton(getString(R.string.common_cancel), null)
                    builder.show()
                }
            }
        })
        // Any non-null stateEvent opens the camera, just like the header's end button.
        binding.vm?.stateEvent?.observe(viewLifecycleOwner, Observer {
            it?.let {
                openStickerCamera()
            }
        })
        binding.header.imgStart.setSafeOnClickListener {
            onBackPressed()
        }
        binding.header.imgEnd.setSafeOnClickListener {
            openStickerCamera()
        }
        binding.btnEdit.setSafeOnClickListener {
            stickerItemAdapter.toggleSelectMode()
        }
        binding.btnPublish.setSafeOnClickListener {
            // A missing hash is sent as an empty string here and in the cache purge below.
            binding.vm?.publishSticker(dto.hash ?: "")
        }
        binding.btnUpdateCache.setSafeOnClickListener {
            binding.vm?.purgeCache(dto.hash ?: "")
        }
        binding.btnShareSticker.setSafeOnClickListener {
            // Sharing needs at least 4 adapter entries. With 3 entries only the toast shows.
            if (stickerItemAdapter.stickerItems.size < 4) {
                ToastUtils.showShort(R.string.whatsticker_share_min_3)
            } else {
                val shareDto = OwohDto()
                shareDto.hash = dto.hash
                PageRouter.startFragment(ShareWhatStickerFragment::class.java, shareDto)
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onFragmentResult(requestCode, resultCode, intent)
        // Reset on every result, including a cancel, so the camera can be opened again.
        shouldReload = true
        if (resultCode == Activity.RESULT_OK) {
            // 110: photo taken with the sticker camera
            if (requestCode == 110) {
                val bundle = intent?.getBundleExtra("media_bundle")
                // Takes the path of the first selected image and hands it to the edit page, whose
                // result returns under planBRequestCode.
                val media = bundle?.getSerializable("media_data") as OnMediaSeleted
                val imagePath = media.images?.get(0)?.path
                val editDto = OwohDto()
                editDto.path = imagePath
                PageRouter.startFragmentForResult(
                    owohActivity,
                    EditImagePlanBFragment::class.java,
                    editDto,
                    planBRequestCode
                )
            } else if (requestCode == planBRequestCode) {
                val bo = intent?.getSerializableExtra("media_data")
                // The edited file path is parsed as a Uri, and uploadSticker uses only its path
                // part.
                val uri = Uri.parse((bo as FilePathHolder).getFilePath())
                uploadSticker(uri)
            }
        }
    }

    private fun openStickerCamera() {
        // Maps the stored language index to a code. Any unknown index falls back to "tw", the same
        // as 1.
        val language = when (AppProviders.getPrefs().lang) {
            0 -> "cn"
            1 -> "tw"
            2 -> "en"
            else -> "tw"
        }
        // While shouldReload is false, a tap does nothing and shows no message.
        if (shouldReload) {
            // The placeholder entry with id "create" is not counted. With 29 real stickers the
            // camera opens; with 30 the limit toast shows.
            val stickers = stickerItemAdapter.stickerItems.filter { it.id != "create" }
            if (stickers.size < 30) {
                shouldReload = false
                val cameraDto = OwohDto()
                cameraDto.type = 1
                cameraDto.lang = language
                PageRouter.startFragmentForResult(
                    owohActivity,
                    CameraFragment::class.java,
                    cameraDto,
                    110
                )
            } else {
                ToastUtils.showShort(R.string.sticker_create_limit)
            }
        }
    }

    private fun uploadSticker(uri: Uri) {
        // Returns without uploading if the Uri has no path or the binding has no view model.
        val path = uri.path ?: return
        val vm = binding.vm ?: return
        val file = File(path)
        val part = file.toPart("file")
        vm.createSticker(part, dto.hash ?: "")
    }

    private fun deleteSticker(position: Int, id: String) {
        val vm = binding.vm ?: return
        vm.deleteSticker(dto.hash ?: "", id)
    }

    /**
     * Shows local data at once and asks the view model for fresh pack data. Its
     * SuccessUpdateSticker result rewrites the local store and ends in another load through
     * StickersChangedEvent.
     */
    private fun refreshStickers() {
        loadStickerData()
        viewModel.updateSticker(dto.hash ?: "")
    }

    private fun loadStickerData() {
        // Without a hash there is nothing to load, so the page closes.
        if (dto.hash.isNullOrEmpty()) {
            onBackPressed()
            return
        }
        // Only the first emission of the repository stream is used. If the stream ends empty,
        // firstOrError fails, and the empty onError leaves the current values on screen.
        val loadPack: Single<WhatStickerPackResponse> =
            whatStickerRepo.getStickerPack(dto.hash ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
        disposables.add(loadPack.subscribeBy(
            onError = {},
            onSuccess = {
                binding.vm?.publishResult?.value =
                    if (it.trayImageFile?.startsWith("http") == true) {
                        it.trayImageFile ?: ""
                    } else {
                        "https://whatsticker.online/" + (it.trayImageFile ?: "")
                    }
                binding.vm?.createResult?.value = it.name ?: ""
                binding.vm?.updateResult?.value = it.publisher ?: ""
            }
        ))


        val loadStickers: Single<List<WhatSticker>> =
            stickerItemRepo.findStickers(dto.hash ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()

        disposables.add(loadStickers.subscribeBy(
            onError = {},
            onSuccess = {
                if (it != null) {
                    // The publish bar needs at least 3 stickers and a deleteResult of "1"; the
                    // size check already covers isNotEmpty. For example, 3 stickers with "1" show
                    // the bar, while 2 stickers hide it.
                    if (it.isNotEmpty() && it.size >= 3 && viewModel.deleteResult.value.equals("1")) {
                        binding.layPublish.visibility = View.VISIBLE
                    } else {
                        binding.layPublish.visibility = View.GONE
                    }
                    // The share button looks grey below 3 stickers, but its click handler
                    // separately requires 4 adapter entries.
                    binding.btnShareSticker.setBackgroundResource(
                        if (it.size >= 3) R.drawable.roundbtn_sticker else R.drawable.roundbtn_grey
                    )
                }
                stickerItemAdapter.setItems(it)
                binding.vm?.purgeCacheResult?.value = it?.size.toString()
            }
        ))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * These nested, non-inner tasks hold only the response and the repositories, not the fragment.
     * Each task starts the next from onPostExecute on the main thread, so the order is fixed:
     * insert the pack, delete the old items for editorHash, save the response's stickers, then
     * post the event.
     */
    private class SaveStickerTask(
        private val response: WhatStickerPackResponse,
        private val whatstickerRepo: StickerPackRepository,
        private val stickerItemRepo: StickerRepository
    ) : AsyncTask<Void, Void, Int>() {

        override fun doInBackground(vararg params: Void?): Int {
            val record = WhatStickerPackRecord()
            record.fromResponse(response)
            whatstickerRepo.insertStickerPackIfNotNull(record)
            // Returns 1 whenever the insert does not throw, so the next step always follows.
            return 1
        }

        override fun onPostExecute(result: Int?) {
            if (result == 1) {
                SaveStickerItemsTask(response, stickerItemRepo).execute()
            }
        }
    }

    private class SaveStickerItemsTask(
        private val response: WhatStickerPackResponse,
        private val itemRepo: StickerRepository
    ) : AsyncTask<Void, Void, Int>() {

        override fun doInBackground(vararg params: Void?): Int {
            // Deleting before UpdateStickerItemsTask saves means the new stickers replace the
            // stored set for that editorHash rather than add to it.
            itemRepo.deleteByHash(response.editorHash)
            return 1
        }

        override fun onPostExecute(result: Int?) {
            if (result == 1) {
                UpdateStickerItemsTask(response, itemRepo).execute()
            }
        }
    }

    private class UpdateStickerItemsTask(
        private val response: WhatStickerPackResponse,
        private val itemRepo: StickerRepository
    ) : AsyncTask<Void, Void, Int>() {

        override fun doInBackground(vararg params: Void?): Int {
            itemRepo.saveStickers(response.stickers, response.editorHash)
            return 1
        }

        override fun onPostExecute(result: Int?) {
            if (result == 1) {
                // Registered fragments receive this in onEvent and reload their local data.
                EventBus.getDefault().post(StickersChangedEvent())
            }
        }
    }

    @Subscribe
    fun onEvent(event: StickersChangedEvent) {
        // Reloads only local data and does not call updateSticker again, so the save chain does
        // not start a new round.
        loadStickerData()
    }

    internal class ViewStateObserver(private val fragment: OwohFragment<*, *>) :
        Observer<ToastState> {
        override fun onChanged(state: ToastState?) {
            // Null states are ignored. Dismiss shows the loading view, Idle hides it, and the
            // three message states show a toast with their resId.
            if (state != null) {
                when (state) {
                    is FailToastState -> ToastUtils.showShort(state.resId)
                    is ErrorToastState -> ToastUtils.showShort(state.resId)
                    is SuccessToastState -> ToastUtils.showShort(state.resId)
                    is DismissToastState -> fragment.showLoading()
                    is IdleToastState -> fragment.hideLoading()
                }
            }
        }
    }

    /**
     * A marker event with no data, posted after the sticker items are saved.
     */
    class StickersChangedEvent
}
