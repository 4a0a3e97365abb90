/*
 * Filter panel fragment that lays out a horizontal list of SubFilterAdapter rows and a close
 * button. Row clicks reach other code only through the FilterItemEvent the adapter posts. The
 * close button posts an EraseCloseEvent in the same way, so this fragment holds no filter state of
 * its own.
 */
package com.calsatra.camera.editimage.filter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsatra.R
import com.calsatra.camera.editimage.edit.EraseCloseEvent
import com.calsatra.databinding.ViewFilterBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.ui.basenew.OwohFragment
import org.greenrobot.eventbus.EventBus

class SubFilterFragment : OwohFragment<ViewFilterBinding, UnknowVM>() {
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // context!! throws if the fragment is not attached, so this setup relies on onViewCreated
        // running while attached.
        binding.filterRv?.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
        binding.filterRv?.adapter =SubFilterAdapter(context!!)
        // Only imageClose is registered here, so onClick sees only that view.
        setOnClickListeners(binding.imageClose)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.imageClose->{
                // The close button posts an EraseCloseEvent, and any other view id
                // does nothing.
                EventBus.getDefault().post(EraseCloseEvent())
            }
        }
    }

    override fun getLayoutId() = R.layout.view_filter

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
