/*
 * A bottom sheet with two choices. Each click dismisses the sheet and then sets a LiveData event
 * to null. A caller creates the sheet with newInstance, shows it, and observes cameraClickEvent
 * and albumClickEvent to act on the choice.
 */
package com.calsatra.owohim.business.chat.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsatra.R
import com.calsatra.databinding.FragmentBottomSheetOpenCameraBinding

class OpenCameraBottomDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: FragmentBottomSheetOpenCameraBinding
    /**
     * A Void LiveData carries no data; setting null still notifies active observers. LiveData
     * keeps its last value, so an observer attached after a click also receives that event.
     */
    val cameraClickEvent = MutableLiveData<Void>()
    val albumClickEvent = MutableLiveData<Void>()

    companion object Factory {
        fun newInstance(): OpenCameraBottomDialogFragment {
            return OpenCameraBottomDialogFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and is assigned only here. onViewCreated reads it, so accessing it
        // before onCreateView throws.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bottom_sheet_open_camera,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // videoLayout fires cameraClickEvent and cameraLayout fires albumClickEvent. Click
        // callbacks run on the main thread, which setting value requires.
        binding.videoLayout.setOnClickListener {
            dismiss()
            cameraClickEvent.value = null
        }
        binding.cameraLayout.setOnClickListener {
            dismiss()
            albumClickEvent.value = null
        }

    }
}
