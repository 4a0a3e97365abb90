/*
 * Binds a list of pet match cards into a RecyclerView, looking up each card's views by id and
 * filling them from one PetMatch entry. Every view reference is nullable, so a layout lacking one
 * of the ids simply skips that field. Taps on a card are reported to the listener with the adapter
 * position captured at bind time.
 */
package com.calsatra.ui.matching

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.model.PetMatch
import com.calsatra.ui.basenew.GlideProvider
import com.qmuiteam.qmui.layout.QMUIRelativeLayout

class PetMatchingAdapter(private val mContext: Context,
                         private val matchList: MutableList<PetMatch>,
                         val listener: OnItemClickListener) : RecyclerView.Adapter<PetMatchingAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val layout: QMUIRelativeLayout? = itemView.findViewById(R.id.layout)
        val coverImage: ImageView? = itemView.findViewById(R.id.iv_bg)
        val petName: TextView? = itemView.findViewById(R.id.pet_name)
        val genderIcon: ImageView? = itemView.findViewById(R.id.pet_gender)
        val ageText: TextView? = itemView.findViewById(R.id.pet_age)
        val positionText: TextView? = itemView.findViewById(R.id.pet_position)
        val neuterText: TextView? = itemView.findViewById(R.id.pet_neuter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pet_matching,parent,false))
    }

    override fun getItemCount(): Int = matchList.size

    override fun onBindViewHolder(holder: ViewHolder, p1: Int) {
        val item = matchList[p1]

        holder.coverImage?.let { view ->
            item.descImages?.let {
                // The cover is the first image with seq 0. With no such image, or no image list at
                // all, the default background is loaded, and a failed load also falls back to it.
                val urlResult = it.filter { it.seq == 0 }
                if(urlResult.isNotEmpty()){
                    GlideProvider.getTypedRequestManager(mContext).load(urlResult.first().url)
                            .error(R.drawable.def_bg).into(view)
                } else{
                    GlideProvider.getTypedRequestManager(mContext).load(R.drawable.def_bg).into(view)
                }
            }?:GlideProvider.getTypedRequestManager(mContext).load(R.drawable.def_bg).into(view)
        }

        holder.petName?.text = item.name
        holder.genderIcon?.setImageResource(
                if (item.gender == "M") R.drawable.ic_matching_icon_boy else R.drawable.ic_matching_icon_girl)

        holder.ageText?.let {
            // Age is shown only when a birth date exists; otherwise the text is cleared and the
            // view is removed from layout.
            it.text = if (item.dateOfBirth.isNullOrBlank()) "" else item.age
            it.visibility = if (item.dateOfBirth.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        holder.positionText?.let {
            // Without a parent district, the distance text is shown. Otherwise the parent district
            // and district are concatenated, with a single space used when district is null or
            // empty.
            it.text = if (item.parentDistrict.isNullOrBlank()) {
                item.distanceText
            } else {
                item.parentDistrict + (if (item.district.isNullOrEmpty()) " " else item.district)
            }
        }
        holder.neuterText?.text = item.sterilizedText
        holder.layout?.setOnClickListener {
            listener.onItemClick(p1)
        }
    }

    interface OnItemClickListener{
        fun onItemClick(position: Int)
    }

}
