/*
 * A refreshable follower-style list whose loading is gated by a runtime permission check. Every
 * onLoad, for both refresh and paging, runs PermissionHelper's check-and-request. On grant, after
 * a 100 ms delay posted on the root view, the list is set to an empty list. The EMPTY entry in
 * stateMap, set up in onViewCreated, supplies the icon and text for an empty list.
 * MailListStateObserver turns RecommendVM's state into toasts and the loading view.
 */
package com.calsatra.ui.follow

import android.os.Bundle
import android.view.View
import com.calsatra.R
import com.calsatra.databinding.FmtMailListBinding
import com.calsatra.databinding.ItemMailListBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.RecommendVM
import com.calsatra.model.FollowersItem
import com.calsatra.ui.basenew.OwohListFragment
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.ViewState

class MailListFragment : OwohListFragment<FollowersItem, FmtMailListBinding, RecommendVM, ItemMailListBinding>() {
	override fun getLayoutId(): Int = R.layout.fmt_mail_list

	override fun getItemLayoutId(): Int = R.layout.item_mail_list

	override fun onBind(binding: ItemMailListBinding, item: FollowersItem, position: Int) {

	}

	private val postVM: PostVM by lazy(MailListPostVMFactory(this))

	override fun onViewModelReady(viewModel: RecommendVM) {
		super.onViewModelReady(viewModel)
		// Only the list fragment is passed, since this observer handles just toasts and loading.
		viewModel.stateLiveData.observe(this, MailListStateObserver(this))
	}

	override fun isRefreshEnabled(): Boolean = true

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		stateMap[ViewState.EMPTY] = MaskStyle(iconRes = R.mipmap.load_empty, tvText = getString(R.string.empty1))
	}


	companion object {
		fun showList(fg: MailListFragment, list: List<FollowersItem>) {
			fg.setData(list)
		}
	}

	override fun onLoad(isRefresh: Boolean, offset: Int) {
		// isRefresh and offset are not used, so every load asks for the permission again.
		PermissionHelper.checkAndRequest(hostActivity, 5, object : PermissionHelper.PermissionListener {
			override fun onGranted() {
				super.onGranted()
				// postDelayed runs on the view's UI thread once 100 ms have passed.
				binding.root.postDelayed({
										 showList(this@MailListFragment, ArrayList())
				}, 100)
			}

			override fun onDenied() {
				super.onDenied()
			}
		})
	}


}
