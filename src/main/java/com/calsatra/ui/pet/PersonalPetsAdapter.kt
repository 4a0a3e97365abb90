package com.calsatra.ui.pet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.model.Pet
import com.calsatra.model.UserInfo
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.AppNavigator
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * The pet strip of a profile page: one cell per pet of the shown user (its avatar and name, a tap
 * opens the pet page). On the user's own page a last cell adds a pet.
 */
class PersonalPetsAdapter(
    private val context: Context,
    private val isShowOther: Boolean,
    private var user: UserInfo
) : RecyclerView.Adapter<PersonalPetsAdapter.PetHolder>() {

    class PetHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_pet_avatar)
        val name: TextView = view.findViewById(R.id.tv_pet_name)
    }

    /** Shows the pets of [user] in place of the current ones. */
    fun setPets(user: UserInfo) {
        this.user = user
        notifyDataSetChanged()
    }

    private val pets: List<Pet> get() = user.pets

    override fun getItemCount(): Int = pets.size + if (isShowOther) 0 else 1

    // Pets keep their position as id; the add cell comes last.
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetHolder =
        PetHolder(LayoutInflater.from(context).inflate(R.layout.item_pet2, parent, false))

    override fun onBindViewHolder(holder: PetHolder, position: Int) {
        if (position < pets.size) {
            val pet = pets[position]
            holder.name.text = pet.name
            ImageBindingAdapters.loadHeadImage(holder.avatar, pet.profilePicture)
            AppNavigator.bindProfileClick(holder.itemView, user.userId, pet.id)
        } else {
            holder.name.text = context.getString(R.string.add_pet)
            holder.avatar.setImageResource(R.drawable.add_dog_button_2x)
            holder.itemView.setSafeOnClickListener {
                PageRouter.startFragment(PetDetailsActivity::class.java, OwohDto(isAddPet = true))
            }
        }
    }
}
