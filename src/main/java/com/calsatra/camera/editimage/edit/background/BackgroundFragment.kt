/*
 * Shows a grid of background swatches and a close button. On view creation it lays out the grid
 * and wires the button, then loads colors. ColorLoader fills the shared preset list on an io
 * thread. When that stream completes on the main thread, the items are moved out of ColorPresets,
 * a transparent-pattern item is put first as the selected entry, and the list goes to a
 * WriteColorAdapter. The close button posts an EraseCloseEvent on the default EventBus.
 */
package com.calsatra.camera.editimage.edit.background

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.calsatra.R
import com.calsatra.camera.editimage.edit.EraseCloseEvent
import com.calsatra.camera.editimage.edit.write.WriteColorAdapter
import com.calsatra.camera.editimage.edit.write.WriteColorItem
import com.calsatra.camera.editimage.edit.write.ColorPresets
import com.calsatra.databinding.ViewBgColorSelectedBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.decoration.GridDecoration

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

class BackgroundFragment : OwohFragment<ViewBgColorSelectedBinding, UnknowVM>() {


    override fun getLayoutId(): Int  = R.layout.view_bg_color_selected

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mSpaceLeft = 8
        val mSpaceTop = 9
        val mGridDecoration = GridDecoration(mSpaceLeft, mSpaceTop)
        // Span count reuses mSpaceTop, so the grid has 9 columns; the 139 items built in
        // loadColors fill 15 full rows and 4 cells of a 16th.
        binding.filterRv?.layoutManager = GridLayoutManager(context, mSpaceTop)
        binding.filterRv?.addItemDecoration(mGridDecoration)
        bindClickListener()
        loadColors()
    }

    private fun loadColors() {
        // Only onComplete does any work, since ColorLoader calls no onNext; by then the background
        // fill has finished, so the transfer below finds the new items.
        Observable.create(ColorLoader.LOADER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ArrayList<WriteColorItem>> {
            override fun onComplete() {
                val items = ArrayList<WriteColorItem>()
                // The transfer empties the shared list, so the next load needs a fresh subscribe,
                // which runs the populate step again.
                ColorPresets.transferColorItems(items)
                // transparent background goes first and starts selected
                val item = WriteColorItem()
                item.drawableRes = R.drawable.trans_bg_repeat
                item.useDrawable = true
                item.selected = true
                items.add(0, item)
                binding.filterRv?.adapter = WriteColorAdapter(owohActivity, items)
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(colors: ArrayList<WriteColorItem>) {

            }

            override fun onError(e: Throwable) {

            }
        })
    }
    private fun bindClickListener() {
        binding.imageClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.imageClose -> {
                EventBus.getDefault().post(EraseCloseEvent())
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
