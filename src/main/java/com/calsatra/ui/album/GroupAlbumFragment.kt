/*
 * Hosts one album as a tabbed pager of three IosAlbumListFragment pages. The pages share the
 * album's id and type and differ only in pageType: all, image and video. setupTabs builds the
 * pages and hands each the host's refreshLayout. It then binds the indicator to the pager,
 * installs an adapter that serves pages from tabFragments, and finally writes the bar title from
 * dto.
 */
package com.calsatra.ui.album

import android.os.Bundle
import android.view.View
import com.calsatra.R
import com.calsatra.databinding.FragmentCircleAlbumBinding
import com.calsatra.di.vm.Group2VM
import com.calsatra.prefs
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.TabBaseFragment
import com.calsatra.ui.basenew.TabSubBaseFragment
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.ralvotro.arch.adapter.QMUIFragmentPagerAdapter

class GroupAlbumFragment : TabBaseFragment<FragmentCircleAlbumBinding, Group2VM>(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.fragment_circle_album
    /**
     * Filled only by setupTabs, and the add order all, image, video is the pager's position order.
     */
    override val tabFragments: ArrayList<TabSubBaseFragment<*, *, *, *>> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    private fun setupTabs() {
        // The album's own dto: inside each page's apply, dto would be that page's (not yet set).
        val album = dto
        // Each page receives its filter through its arguments Bundle under the key bo.
        val allFragment = IosAlbumListFragment().apply { arguments = Bundle().apply { putSerializable("bo", OwohDto(id = album.id, type = album.type, pageType = "all")) } }
        val imageFragment = IosAlbumListFragment().apply { arguments = Bundle().apply { putSerializable("bo", OwohDto(id = album.id, type = album.type, pageType = "image")) } }
        val videoFragment = IosAlbumListFragment().apply { arguments = Bundle().apply { putSerializable("bo", OwohDto(id = album.id, type = album.type, pageType = "video")) } }
        tabFragments.add(allFragment)
        tabFragments.add(imageFragment)
        tabFragments.add(videoFragment)
        // All tabs share this fragment's refresh layout.
        tabFragments.forEach { it.refreshLayout = refreshLayout }
        val indicatorHelper = IndicatorHelper(owohActivity, binding.ind).apply { bindAlbumClassTabs(binding.viewPager) }
        binding.viewPager.run {
            adapter = object : QMUIFragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int) = tabFragments[position]
                // The page count comes from the album_class array, not from tabFragments. That array must
                // not list more entries than the three fragments, or getItem indexes past the end.
                override fun getCount() = owohActivity.resources.getStringArray(R.array.album_class).size
            }
            // The limit equals the page count, three, so every page stays attached while the user
            // switches tabs.
            offscreenPageLimit = tabFragments.size
        }
        // The signed-in user's own album gets the fixed my_album title, and any other album uses
        // who_album filled with dto.title.
        val title = if (dto.id == prefs.user.id) resources.getString(R.string.my_album)
        else {
            val petName = dto.title ?: ""
            // Names over five characters are cut: a seven-character name keeps its first five plus
            // ..., a five-character name is used whole, and a null title becomes empty.
            if (petName.length > 5) {
                String.format(resources.getString(R.string.who_album), "${petName.substring(0, 5)}...")
            } else {
                String.format(resources.getString(R.string.who_album), petName)
            }
        }
        binding.barView.setTitleContent(title)
    }
}
