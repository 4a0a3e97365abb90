package com.calsatra.ui.pet

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.calsatra.model.Pet
import com.calsatra.model.UserInfo
import com.calsatra.util.AppNavigator
import com.calsatra.util.ImageBindingAdapters

/**
 * The pet strip in a profile header: one avatar and name per pet of the user shown (their own page or
 * another user's); a tap opens the pet's page. setPets swaps in the refreshed pet list.
 */
class PersonalPetsAdapter(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") isShowOther: Boolean,
    userInfo: UserInfo
) : RecyclerView.Adapter<PersonalPetsAdapter.PetHolder>() {

    private var pets: List<Pet> = userInfo.pets

    fun setPets(userInfo: UserInfo) {
        pets = userInfo.pets
        notifyDataSetChanged()
    }

    override fun getItemCount() = pets.size

    override fun getItemId(position: Int) = pets[position].id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetHolder {
        val item = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(ConvertUtils.dp2px(8f), 0, ConvertUtils.dp2px(8f), 0)
        }
        val avatar = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        item.addView(avatar, LinearLayout.LayoutParams(ConvertUtils.dp2px(56f), ConvertUtils.dp2px(56f)))
        val name = TextView(context).apply { maxLines = 1 }
        item.addView(name, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return PetHolder(item, avatar, name)
    }

    override fun onBindViewHolder(holder: PetHolder, position: Int) {
        val pet = pets[position]
        ImageBindingAdapters.loadHeadImage(holder.avatar, pet.profilePicture)
        holder.name.text = pet.name
        AppNavigator.bindProfileClick(holder.itemView, null, pet.id)
    }

    class PetHolder(view: LinearLayout, val avatar: ImageView, val name: TextView) : RecyclerView.ViewHolder(view)
}
