/*
 * Shows the user's group chat rooms in a swipe-to-delete list, fed by GroupIMVM.loadGroupList,
 * whose results arrive through stateLiveData and are passed to showData. createAdapter loads
 * previously deleted group ids into hashMapGroupDelete. A delete tap adds the room id to that map,
 * saves it under "record_delete_group", removes the row and posts an EventHolder. Tapping a row
 * starts ChatFragment with the room as JSON under "bo" and request code 10086. Returning with that
 * code clears the list and reloads it.
 */
package com.calsatra.ui.im.bannerdetails.group

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityBannerBinding
import com.calsatra.databinding.GroupItemBinding
import com.calsatra.databinding.ViewItemBelowViewBinding
import com.calsatra.di.vm.GroupIMVM
import com.calsatra.di.vm.PostVM
import com.calsatra.owohim.business.base.list.ListActivity
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.SlidingRecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.EventHolder
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.MapStringUtils
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.MmkvStore
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class GroupActivity: ListActivity<ActivityBannerBinding, GroupIMVM, RoomBo>() {

    override fun getLayoutId() = R.layout.activity_banner

    override fun getVariableId() = 9

    override fun createViewModelLazy(): Lazy<GroupIMVM> = viewModel()

    private val postVm: PostVM by viewModel()

    /**
     * Both isRefresh and pageIndex are ignored, so every refresh or page load requests the whole
     * group list again.
     */
    override fun onLoadData(isRefresh: Boolean, pageIndex: Int) {
        viewModel.loadGroupList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if an already registered subscriber registers again, so unregistering
        // first keeps a repeated registration from failing.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)

        initTitleBar()
    }

    private fun initTitleBar() {
        binding.barView.binding.title.setTextColor(Color.BLACK)
        binding.barView.setTitleContent(resources.getString(R.string.social_group))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun createAdapter(): RecyclerViewAdapter<RoomBo> {
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Seeds the map with group ids deleted earlier, so later delete taps add to the stored set
        // rather than replacing it.
        hashMapGroupDelete = MapStringUtils.parseQueryString(ChatPreferences().deleteGroup) as HashMap<String, String>
        adapter = object : SlidingRecyclerViewAdapter<RoomBo>(this@GroupActivity, recyclerView) {

            override fun bindContent(vh: Vh<RoomBo>, item: RoomBo, position: Int) {
                super.bindContent(vh, item, position)
               //item是左滑工具条，这里是设置背景颜色
                getParentBinding(vh)!!.slidingButton.getChildAt(0).setBackgroundColor(
                    ContextCompat.getColor(
                        this@GroupActivity,
                        android.R.color.white
                    )
                )
                // Stretches the content view to the full screen width and zeroes its left and
                // bottom margins when the layout params carry margins.
                getParentBinding(vh)!!.content.layoutParams?.run {
                    width = ScreenUtils.getScreenWidth()
                    if (this is ViewGroup.MarginLayoutParams) {
                        leftMargin = 0
                        bottomMargin = 0
                    }
                }
                val itemBinding = getContentBinding(vh) as GroupItemBinding
                itemBinding.groupItem = item
                val belowBinding = getBelowBinding(vh) as ViewItemBelowViewBinding
                belowBinding.itemLayout.setOnClickListener {
                    // Tracking runs before the isGroup check, so a delete tap is recorded even for
                    // a room that is not a group and stays in the list.
                    StatsManager.trackImDelete(this@GroupActivity, "GROUP", item.roomId)
                    //删除
                    if (item.isGroup){
                        // The room id is both key and value, so the map acts as a set and deleting
                        // the same room twice stores it only once.
                        hashMapGroupDelete.put(item.roomId,item.roomId)
                        val deleteGroup = MapStringUtils.getMapToString(hashMapGroupDelete)
                        MmkvStore.put("record_delete_group",deleteGroup)
                        closeAllMenus()
                        // The row is removed at the position captured when it was bound;
                        // notifyDataSetChanged then rebinds every row, so later taps capture
                        // positions in the shorter list.
                        binding.placeholderView.dataList.removeAt(position)
                        adapter.notifyDataSetChanged()
                        // The removed position is posted as a string; this activity's own onEvent
                        // receives it and does nothing.
                        EventBus.getDefault().post(EventHolder(position.toString()))
                    }
                }
                val contentBinding = getContentBinding(vh) as GroupItemBinding
                contentBinding.groupItemContainer.setSafeOnClickListener {
                    val intent = Intent(this@GroupActivity, ChatFragment::class.java)
                    intent.putExtra("bo", GsonUtils.toJson(item))
                    // The request code 10086 must match the branch in onActivityResult for the
                    // list to reload when the chat screen closes.
                    startActivityForResult(intent, 10086)
                }
            }

            override fun getContentLayoutId() = R.layout.group_item
            // Item ids are positions, so with stable ids a row's id changes whenever rows above it
            // are removed.
            override fun getItemId(position: Int) = position.toLong()
        }

        adapter.setHasStableIds(true)

        // Sets the messages the placeholder shows for an empty list, a failed load and a missing
        // network.
        placeholderView.setEmpty(getString(R.string.home_message_groupnodata), R.mipmap.load_fail)
        placeholderView.setFail(getString(R.string.received_failed))
        placeholderView.setNoNet(getString(R.string.no_net))
        return adapter
    }

    override fun observeViewModel(vm: GroupIMVM) {
        // DismissToastState shows the loading indicator and IdleToastState hides it; the three
        // toast states show their string resource.
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()

                is GroupIMVM.GroupListSuccessResult -> {
                    showData(it.result)
                    adapter.notifyDataSetChanged()
                }
                is GroupIMVM.GroupListFailureResult -> {
                    // On failure the current list is shown again unchanged, so rows already on
                    // screen stay visible.
                    showData(getDataList())
                    adapter.notifyDataSetChanged()
                }
            }
        })

        postVm.stateLiveData.observe(this, Observer {
            when(it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is PostVM.GetStickerResult -> {
                    // A sticker result opens its intent only when it is not null.
                    it.intent?.let {
                        binding.root.context.startActivity(it)
                    }
                }
            }
        })
    }

    @Subscribe
    fun onEvent(event: EventHolder) {
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The result code is not checked, so returning from the chat screen in any way clears
            // and reloads the list.
            10086 -> {
                // 重新刷新列表
                getDataList().clear()
                viewModel.loadGroupList()
            }

        }
    }

    /**
     * Both fields are set in createAdapter, and reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SlidingRecyclerViewAdapter<RoomBo>
    lateinit var hashMapGroupDelete: HashMap<String, String>
}
