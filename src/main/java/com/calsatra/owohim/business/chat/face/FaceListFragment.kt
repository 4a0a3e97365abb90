/*
 * One page of the sticker panel: a four-column grid for a single pack. FaceTabAdapter calls
 * setFaces and setListener just after building the fragment, before its view exists. onViewCreated
 * then hands the same faces list to a FaceAdapter. Grid clicks come back to onItemClick, which
 * forwards the pack id, position and sticker to the receiver.
 */
package com.calsatra.owohim.business.chat.face

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.calsatra.R
import com.calsatra.model.Sticker
import com.calsatra.databinding.FragmentFaceListBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.owohim.MessageReceiver
import com.calsatra.ui.basenew.OwohFragment
import com.ralvotro.arch.adapter.ItemClickListener

class FaceListFragment:OwohFragment<FragmentFaceListBinding,UnknowVM>(),ItemClickListener<Sticker>{
    override fun getLayoutId(): Int  = R.layout.fragment_face_list

    /**
     * A click before setListener runs throws UninitializedPropertyAccessException, because the
     * field is lateinit.
     */
    private lateinit var listener:MessageReceiver
    private val faces = mutableListOf<Sticker>()
    private var packageId:String = ""
    override fun onItemClick(view: View, data: Sticker, position: Int) {
        listener.onMessage(packageId,position,data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    private fun setupRecycler() {
        val faceAdapter = FaceAdapter(context!!,this,faces)
        binding.face.layoutManager = GridLayoutManager(context,4)
        binding.face.adapter = faceAdapter
    }

    fun setFaces(list: List<Sticker>?,packageId:String) {
        // The list is appended to, not replaced, so a second call adds the same stickers twice.
        faces.addAll(list!!)
        this.packageId = packageId
    }

    fun setListener(listener: MessageReceiver) {
        this.listener = listener
    }
}
