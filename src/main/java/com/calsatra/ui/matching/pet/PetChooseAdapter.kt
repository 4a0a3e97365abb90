/*
 * Shows a row of pet avatars for choosing a pet and keeps track of one selected layout position.
 * That position decides which row shows its choose_pet marker and how a tap on each avatar
 * behaves. Each row is bound in one of three ways by pet id: the add-pet entry, an empty slot, or
 * a real pet whose lock and mask are shown unless isMatching is true. Taps report a pet and a
 * position to a PetSelectListener. selectPosition lets outside code set the selection and rebind
 * every row.
 */
package com.calsatra.ui.matching.pet

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.model.Pet
import com.calsatra.ui.basenew.GlideProvider
import de.hdodenhof.circleimageview.CircleImageView

class PetChooseAdapter(
        private val context: Context,
        val items: List<Pet>,
        val listener: PetSelectListener,
        private val clickDisabled: Boolean = false) :
        BaseQuickAdapter<Pet, BaseViewHolder>(R.layout.item_match_pet_choose, items) {

    /**
     * bindPet compares this with layoutPosition. Because it starts at 1, the second row is marked
     * until a tap or selectPosition changes it.
     */
    private var selectedPosition: Int = 1

    override fun convert(helper: BaseViewHolder?, item: Pet?) {
        bindPet(helper, item)
    }

    protected fun bindPet(helper: BaseViewHolder?, pet: Pet?) {
        val imageView = helper?.getView<CircleImageView>(R.id.pet_head)
        val mask = helper?.getView<CircleImageView>(R.id.pet_head_mask)
        val selected = helper?.getView<View>(R.id.choose_pet)
        val lock = helper?.getView<ImageView>(R.id.pet_lock)
        // This check runs before the id branches, so the marker follows the selection for every
        // kind of row, including the add and empty entries.
        if (helper?.layoutPosition == selectedPosition) {
            selected?.visibility = View.VISIBLE
        } else {
            selected?.visibility = View.INVISIBLE
        }
        // "-1" is the add-pet entry, "-2" an empty slot
        if (pet?.id == "-1") {
            imageView?.visibility = View.VISIBLE
            (GlideProvider.getTypedRequestManager(context).loadResourceId(R.drawable.matching_button_addpet)).into(imageView!!)
            lock?.visibility = View.GONE
            mask?.visibility = View.GONE
            // The add entry leaves selectedPosition unchanged, so the listener gets the current
            // selection rather than this row's position.
            imageView.setOnClickListener{ listener.onPetSelected(pet, selectedPosition)}
        }
        else if (pet?.id == "-2") {
            // INVISIBLE, rather than GONE, keeps the avatar's space in the layout for the empty
            // slot.
            imageView?.visibility = View.INVISIBLE
            lock?.visibility = View.GONE
            mask?.visibility = View.GONE
        }
        else {
            imageView?.visibility = View.VISIBLE
            if (pet != null && pet.isMatching) {
                lock?.visibility = View.GONE
                mask?.visibility = View.GONE
            } else {
                lock?.visibility = View.VISIBLE
                mask?.visibility = View.VISIBLE
            }
            GlideProvider.getTypedRequestManager(context).loadString(pet?.profilePicture)
                    .setFallbackOption(R.drawable.default_profile_pic)
                    .setIntOption(R.drawable.default_profile_pic)
                    .into(imageView!!)
            if (helper!!.layoutPosition == selectedPosition){
                // This clears any handler left on a recycled view, so with clickDisabled the
                // selected pet ignores taps.
                imageView.setOnClickListener(null)
                if (!clickDisabled) {
                     imageView.setOnClickListener {
                         listener.onPetSelected(pet, selectedPosition)
                     }
                 }
            }
            else {
                // For example, tapping the row at layoutPosition 3 sets selectedPosition to 3 and
                // reports 3. Rows already bound are not redrawn here, so the marker moves only
                // when selectPosition or another rebind runs.
                imageView.setOnClickListener {
                    selectedPosition = helper.layoutPosition
                    listener.onPetSelected(pet, selectedPosition)
                }
            }
        }
    }

    interface PetSelectListener {
        fun onPetSelected(pet: Pet?, position: Int)
    }

    /**
     * notifyDataSetChanged makes every row recheck its marker and its click handler against the
     * new position.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
