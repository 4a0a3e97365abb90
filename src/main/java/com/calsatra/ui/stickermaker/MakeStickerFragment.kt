/*
 * Lists the user's sticker packs in a two-column grid and lets the user open, create or delete
 * them. Packs are reloaded from StickerPackRepository on every resume and handed to the adapter on
 * the main thread. View-model events drive navigation: "create" opens the create screen for result
 * 701, and any other value is treated as a pack hash to open. Deleting runs as a chain: confirm
 * dialog, view model, SuccessDeleteStickerPack, DeletePackTask, DeleteItemTask and finally an
 * EventBus DeletePackNItemSuccess, which removes the row by hash. initRecyclerView must run before
 * onResume or onEvent, because both use the lateinit adapter.
 */
package com.calsatra.ui.stickermaker

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.calsatra.R
import com.calsatra.data.owoh.whatsticker.StickerPackRepository
import com.calsatra.data.owoh.whatsticker.StickerRepository
import com.calsatra.databinding.FragmentStickerMakerBinding
import com.calsatra.di.vm.MakeStickerVM
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.stickermaker.stickerpack.CreateStickerPackFragment
import com.calsatra.ui.stickermaker.stickerpack.WhatStickerFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

class MakeStickerFragment : OwohFragment<FragmentStickerMakerBinding, MakeStickerVM>(), View.OnClickListener {
    val TAG = "MakeStickerFragment"

    val whatstickerRepo: StickerPackRepository by inject()
    val itemRepo: StickerRepository by inject()
    /**
     * Set in initRecyclerView from onViewCreated. onResume, onClick and onEvent all use it, so
     * they must not run before the view is created.
     */
    private lateinit var makeStickerPackAdapter: MakeStickerPackAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    override fun getLayoutId(): Int {
        return R.layout.fragment_sticker_maker
    }

    /**
     * Only SuccessDeleteStickerPack is acted on, and any other event type is ignored. This is the
     * point where the view model hands a confirmed delete back to the fragment to remove the
     * stored data.
     */
    override fun bindViewModel(vm: MakeStickerVM) {
        vm.eventLiveData.observe(this@MakeStickerFragment, Observer {
            when (it) {
                is MakeStickerVM.SuccessDeleteStickerPack -> {
                    // The pack is removed first and its stickers afterwards, each on a background
                    // thread; the visible row is removed only when the final success event
                    // arrives.
                    DeletePackTask(it.hash, it.pos, whatstickerRepo, itemRepo).execute()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initHeaderButtons()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets packs created or changed on other screens appear on
        // return. The query runs on the IO scheduler, while setPacks runs on the main thread. A
        // failure is only logged and leaves the current list as it is.
        whatstickerRepo.getAllStickerPacks()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ packs ->
                    makeStickerPackAdapter.setPacks(packs)
                }, {
                    Log.d(TAG, "Error: ${it.message}")
                })
    }

    override fun onStart() {
        super.onStart()
        // The event bus delivers onEvent only between onStart and onStop. A success event posted
        // while the fragment is stopped does not reach it, and the next onResume reload shows the
        // current packs instead.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // 701 is the request code used by openCreatePack. A cancelled result, null data or a
        // missing extra all end up as an empty hash, so nothing is opened.
        if (requestCode == 701 && resultCode == Activity.RESULT_OK) {
            val hash = data?.getStringExtra("STICKER_CREATE_HASH") ?: ""
            if (hash.isNotEmpty()) {
                openStickerPack(hash)
            }
        }
    }

    fun initRecyclerView() {
        makeStickerPackAdapter = MakeStickerPackAdapter(mutableListOf(), viewModel)
        gridLayoutManager = GridLayoutManager(activity, 2)
        binding.rvPacks.layoutManager = gridLayoutManager
        binding.rvPacks.adapter = makeStickerPackAdapter
        makeStickerPackAdapter.addCreateButton()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.deletePack -> {
                makeStickerPackAdapter.toggleDeleteMode()
            }

            R.id.imgStart -> {
                activity?.onBackPressed()
            }

            R.id.imgEnd -> {
                openCreatePack()
            }
        }
    }

    fun initHeaderButtons() {
        setOnClickListeners(binding.header.imgStart, binding.header.imgEnd, binding.deletePack)
    }

    private fun observeLiveData() {
        viewModel.messageEvent.observe(this@MakeStickerFragment, Observer { pair ->
            pair?.let {
                // "create" is a reserved value, and any other first element is taken as a pack
                // hash. For example, Pair("create", …) opens the create screen, and Pair("ab12",
                // …) opens pack ab12.
                if (it.first == "create") {
                    openCreatePack()
                } else {
                    openStickerPack(it.first)
                }
            }
        })

        viewModel.deleteEvent.observe(this@MakeStickerFragment, DeleteConfirmObserver(this))
    }

    /**
     * The pair holds the position first and the hash second, which is the order deleteStickerItem
     * expects. activity!! throws if the event arrives while the fragment is detached.
     */
    private class DeleteConfirmObserver(private val fragment: MakeStickerFragment) : Observer<Pair<Int, String>> {
        override fun onChanged(pair: Pair<Int, String>?) {
            pair?.let {
                AlertDialog.Builder(fragment.activity!!)
                        .setIcon(R.mipmap.ic_launcher_3)
                        .setTitle(fragment.getString(R.string.app_name))
                        .setMessage(fragment.getString(R.string.whatsticker_delete_sticker))
                        .setPositiveButton(fragment.getString(R.string.common_ok), DeleteClickListener(pair, this))
                        .setNegativeButton(fragment.getString(R.string.common_cancel), null)
                        .show()
            }
        }

        private class DeleteClickListener(val pair: Pair<Int, String>, val observer: DeleteConfirmObserver) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                observer.fragment.deleteStickerItem(pair.first, pair.second)
            }
        }

    }

    private fun openCreatePack() {
        // The request code must match the 701 check in onFragmentResult, or the created pack is
        // not opened.
        PageRouter.launchFragmentForResult(activity!!, CreateStickerPackFragment::class.java, null, 701)
    }

    private fun openStickerPack(hash: String) {
        PageRouter.startFragment(WhatStickerFragment::class.java, OwohDto(hash = hash))
    }

    private fun deleteStickerItem(pos: Int, hash: String) {
        // If the binding holds no view model, the call is skipped and the pack stays. Otherwise
        // the data is deleted only after the view model emits SuccessDeleteStickerPack.
        binding.viewModel?.deleteStickerPack(hash, pos)
    }

    @Subscribe
    fun onEvent(event: DeletePackNItemSuccess) {
        Log.d(TAG, "onEvent - DeletePackNItemSuccess")
        // The position captured when the delete was requested may be stale, so the row is looked
        // up again by its hash.
        val index = makeStickerPackAdapter.packs.indexOfFirst { it.editorHash == event.hash }
        // indexOfFirst returns -1 when no listed pack has this hash, for example after a resume
        // reload, and then nothing is removed.
        if (index >= 0) makeStickerPackAdapter.removePack(index)
    }

    /**
     * Deletes the stickers stored under the pack hash. On success, onPostExecute posts
     * DeletePackNItemSuccess from the main thread, and it is the last step of the delete chain.
     */
    private class DeleteItemTask(private val hash: String, private val position: Int, private val itemRepo: StickerRepository) : AsyncTask<Void, Void, Int>() {

        override fun doInBackground(vararg params: Void?): Int {
            if (hash != null) {
                itemRepo.deleteByHash(hash)
                return 1
            }

            return 0
        }

        override fun onPostExecute(result: Int?) {
            Log.d("AsyncTask", "[DeleteStickerItemAsyncTask] finish")
            if (result != null && result == 1) {
                EventBus.getDefault().post(DeletePackNItemSuccess(position, hash))
            }
        }
    }

    /**
     * Deletes the pack record first. Only after that succeeds does it start DeleteItemTask on the
     * main thread, so the success event follows both deletions.
     */
    private class DeletePackTask(private val hash: String, private val position: Int, private val packRepo: StickerPackRepository, private val itemRepo: StickerRepository) : AsyncTask<Void, Void, Int>() {

        override fun doInBackground(vararg params: Void?): Int {
            if (hash != null) {
                packRepo.deleteStickerPack(hash)
                return 1
            }

            return 0
        }

        override fun onPostExecute(result: Int?) {
            Log.d("AsyncTask", "[DeleteStickerPackAsyncTask] finish")
            if (result != null && result == 1) {
                DeleteItemTask(hash, position, itemRepo).execute()
            }
        }
    }

    /**
     * Carries the pack hash that onEvent uses to find the row, along with the position captured
     * when the delete was requested.
     */
    class DeletePackNItemSuccess(val position: Int, val hash: String)

    companion object {
        fun newInstance(): MakeStickerFragment {
            return MakeStickerFragment()
        }
    }
}
