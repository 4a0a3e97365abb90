/*
 * Shows a sticker grid where each cell loads the sticker's png with Glide and shows a title chosen
 * by device locale. Clicks go to the listener with the sticker and its position. The items list is
 * read by reference on every count and bind, so the caller's list decides what appears.
 */
package com.calsatra.owohim.business.chat.face

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calsatra.R
import com.calsatra.model.Sticker
import com.calsatra.databinding.ItemFaceBinding
import com.ralvotro.arch.adapter.ItemClickListener

class FaceAdapter(private val context: Context, val listener: ItemClickListener<Sticker>,val items:List<Sticker>?):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount(): Int {
       return items!!.size
    }

    /**
     * The cast holds because onCreateViewHolder builds a FaceVh for every viewType.
     */
    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) = bindHolder(p0 as FaceVh, p1)

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder = createHolder(p0, p1)

    /**
     * attachToParent is false because RecyclerView adds the item view to the parent itself.
     */
    fun createHolder(parent: ViewGroup, viewType: Int) = FaceVh(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),R.layout.item_face,parent,false))

    fun bindHolder(holder: FaceVh, position: Int) = holder.bind(position)

    inner class FaceVh(binding: ViewDataBinding):RecyclerView.ViewHolder(binding.root){
        // The cast works because the item_face layout produces an ItemFaceBinding.
        private var dataBinding: ItemFaceBinding = binding as ItemFaceBinding

        fun bind(position: Int){
            // asBitmap decodes a single still image into the cell.
            Glide.with(context).asBitmap().load(items!![position].png).into(dataBinding.faceView)
            // English in any region matches "en"; other matches are exact, so "zh_TW" and every
            // other unlisted locale take the titleTc branch.
            val locale = context.resources.configuration.locale.let { if (it.language == "en") "en" else it.toString() }
            // Title by locale, falling back to the key when it is missing
            val fileName = when(locale){
                "zh_CN" -> {
                    if(items!![position].titleSc.isNullOrEmpty()) items!![position].key else items!![position].titleSc
                }
                "en" -> {
                    if(items!![position].titleEn.isNullOrEmpty()) items!![position].key else items!![position].titleEn
                }
                else -> {
                    if(items!![position].titleTc.isNullOrEmpty()) items!![position].key else items!![position].titleTc
                }
            }
            // For example, with locale "en" and an empty titleEn, the cell shows the sticker's
            // key.
            dataBinding.faceTv.text = fileName
            dataBinding.faceView.setOnClickListener {
                // The lambda captures the position from this bind, so a rebind replaces the
                // listener with a fresh position.
                listener.onItemClick(it!!,items!![position],position)
            }
            // One shared singleton serves every cell, so it keeps no state for any one view.
            dataBinding.faceView.setOnTouchListener(FaceVhTouchListener)
        }
    }
}
