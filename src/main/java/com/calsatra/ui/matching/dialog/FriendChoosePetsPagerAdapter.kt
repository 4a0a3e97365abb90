/*
 * Serves a fixed set of pages to a ViewPager, one for each entry in the given pet data's likePets.
 * Every page is inflated and bound once in init, so instantiateItem and destroyItem only attach
 * and detach those same views. Each page view also serves as its own key object. Tapping a page
 * opens OtherPetDetailsFragment for that liked pet.
 */
package com.calsatra.ui.matching.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.calsatra.R
import com.calsatra.databinding.ItemFriendChoosePetBinding
import com.calsatra.model.MatchingNotificationPetData
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.matching.pet.details.OtherPetDetailsFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class FriendChoosePetsPagerAdapter(val context: Context, private var petData: MatchingNotificationPetData) : androidx.viewpager.widget.PagerAdapter() {
    /**
     * Filled once in init and never changed afterwards, so getCount stays fixed for the adapter's
     * lifetime; a pet with no likes gives zero pages.
     */
    private val pageViews: MutableList<View> = arrayListOf()

    init {
        this.petData.likePets.forEach { pet ->

            val binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_friend_choose_pet, null, false) as ItemFriendChoosePetBinding
            binding.root.setSafeOnClickListener {
                OtherPetDetailsFragment().show(context, OwohDto(petId = pet.petID, _realMatch = pet), f = 0.4f)
            }
            // 2: 항목 레이아웃의 데이터 바인딩 변수 id
            binding.setVariable(2, pet)
            pageViews.add(binding.root)
        }
    }

    /**
     * The identity check works because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = pageViews.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view must be detached here before instantiateItem can add the same instance again,
        // because a view that already has a parent cannot be added to another one.
        container.removeView(pageViews[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pageViews[position])

        return pageViews[position]
    }
}
