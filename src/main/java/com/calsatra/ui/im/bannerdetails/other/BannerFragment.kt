/*
 * Shows a paged list of notification items for one category, which is taken from the route
 * arguments and passed to BannerVM on every load; each row is then filled according to that same
 * category.
 */
package com.calsatra.ui.im.bannerdetails.other

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ScreenUtils
import com.calsatra.R
import com.calsatra.databinding.ItemBannerBinding
import com.calsatra.databinding.OwohListFragmentBinding
import com.calsatra.di.vm.BannerVM
import com.calsatra.di.vm.PostVM
import com.calsatra.model.NotificationListItem
import com.calsatra.ui.basenew.OwohListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class BannerFragment: OwohListFragment<NotificationListItem, OwohListFragmentBinding, BannerVM, ItemBannerBinding>() {
// 从路由属性 pageFrom 获取分类参数
    private val category: String = args.pageFrom ?: ""

    private val postVm: PostVM by viewModel()

    override fun onLoad(refresh: Boolean, page: Int) {
        // A refresh empties the adapter before the request, so the new first page is not appended
        // after stale rows.
        if (refresh) {
            adapter.items.clear()
        }
        viewModel.loadNotis(
            refresh,
            page,
            category
        )
    }

    override fun onBind(binding: ItemBannerBinding, item: NotificationListItem, position: Int) {
        // Each row is stretched to the full screen width, whatever its layout asked for.
        binding.rootContent.layoutParams.width = ScreenUtils.getScreenWidth()

            when (category) {  // 根据 category 决定加载哪种布局
            "official" -> {
            }
            "general" -> {
                // Inflated detached, then added to the container explicitly.
                if (binding.rootContent.getTag(R.layout.banner_item_dynamic) == null) {
                    // Passing the container as parent gives the child matching layout params,
                    // while false keeps it detached until addView.
                    val contentChildBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(hostActivity), R.layout.banner_item_dynamic, binding.rootContent, false)
                    binding.rootContent.addView(contentChildBinding.root)
                    binding.rootContent.setTag(R.layout.banner_item_dynamic, true)
                }
            }
        }
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
