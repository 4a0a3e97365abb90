/*
 * Lets the user pick group members and remove them from a group. When the placeholder would show
 * with a blank search box, member ids from the intent are fetched as profiles into compareList,
 * and the unselected ones are listed. Tapping a row moves it from the list into a horizontal strip
 * of selected members in the header. Tapping a chip in the strip puts it back in the list. The
 * selected list kept by selectUtil is shared by the list filter, the strip's item count and the
 * delete call, so each change to it is followed by a notify on the affected adapter.
 */
package com.calsatra.owohim.business.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ItemCreateGroupSearchBinding
import com.calsatra.databinding.ItemSearchHeadBinding
import com.calsatra.databinding.SearchPersonHeadBinding
import com.calsatra.di.vm.SearchIMVM
import com.calsatra.owohim.ObjectListCallback
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.owohim.business.room.GroupRoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.util.SelectionManager
import com.calsatra.util.ImageBindingAdapters
import com.tencent.imsdk.TIMUserProfile
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchLocalActivity : SearchListActivity<SearchItem>() {


    //从群成员处过来的页面，传入群成员的Id数组
    private val extraList: ArrayList<String> by lazy {
        intent.getSerializableExtra("list") as ArrayList<String>
    }

    //传入群id 用来删除群成员的
    private val groupRoomBo: GroupRoomBo by lazy {
        intent.getSerializableExtra("bo") as GroupRoomBo
    }

    private var searchRecycler: RecyclerView? = null
    private lateinit var compareList: ArrayList<SearchItem>
    private val selectUtil = SelectionManager<SearchItem>()
    private val selectHeadAdapter: SelectHeadAdapter by lazy { SelectHeadAdapter() }
    private lateinit var resultList: ArrayList<SearchItem>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //关闭下拉刷新和上拉加载更多

        placeholderView.smartRefreshLayout.setEnableRefresh(false)
        placeholderView.smartRefreshLayout.setEnableLoadMore(false)

        initBar()

    }

    private fun initBar() {
        barView?.setTitleContent(getString(R.string.owohchat_group_member_del_title), R.drawable.svg_arrow_left_black, 0, getString(R.string.delete_item))
        barView?.binding?.rightTv?.setTextColor(ContextCompat.getColor(this, R.color.color_black))

        barView?.binding?.rightTv?.setSafeOnClickListener { deleteMembers() }
    }

    //展示空布局时调用的
    override fun showPlaceholder(show: Boolean) {
        // Only a blank search box combined with an empty-list signal triggers a reload; any other
        // call does nothing here.
        if (getSearchText().isEmpty() && show) {
            loadMembers()
        }
    }

    //点击搜索框，的触发
    override fun search() {
        // compareList is lateinit; search does nothing until loadMembers has set it. Matching
        // ignores case.
        if (!::compareList.isInitialized) return
        resultList = arrayListOf()
        for (item in compareList) {
            // A blank search text matches every name, because every string contains the empty
            // string.
            if (item.name.contains(getSearchText(), true) && !selectUtil.getSelectedItems().contains(item)) {

                resultList.add(item)
            }
        }
        showData(true, resultList)
        placeholderView.smartRefreshLayout.setEnableRefresh(false)
        placeholderView.smartRefreshLayout.setEnableLoadMore(false)
    }

    //每项item点击事件重写
    override fun onItemClick(v: View, t: SearchItem, position: Int) {
        // Adapter row 0 is not a data row, so data index is position minus one; a row is moved
        // only when toggleSelection returns true.
        if (position > 0 && selectUtil.toggleSelection(t, this@SearchLocalActivity)) {
            getDataList().removeAt(position - 1)
            adapter.notifyItemRemoved(position)
            searchRecycler?.visibility = if (selectUtil.getSelectedItems().size > 0) View.VISIBLE else View.GONE
            // The strip is notified of an insert at its last index, so the new pick is drawn at
            // the end.
            selectHeadAdapter.notifyItemInserted(selectUtil.getSelectedItems().size - 1)
        }
    }

    private fun loadMembers() {
        // Removes the current user's id from the intent list so they are never offered; the list
        // is held lazily, so the removal persists across reloads.
        extraList.remove(AppProviders.getPrefs().currentUser.userId ?: "")
        ProfileFetcher.fetchProfiles(extraList, object : ProfileFetcher.ProfileLoadListener {

            override fun onProfilesLoaded(profiles: List<TIMUserProfile>) {
                var list = arrayListOf<SearchItem>()
                profiles.forEachIndexed { index, timUserProfile ->
                    list.add(SearchItem(timUserProfile.identifier, timUserProfile.nickName, timUserProfile.faceUrl))
                }
                // Setting compareList here is what makes search and chip reinsertion work; each
                // reload replaces it.
                compareList = list
                // Already selected members are left out so a reload does not list them twice.
                showData(ArrayList(compareList.filter { !selectUtil.getSelectedItems().contains(it) }))
                placeholderView.smartRefreshLayout.setEnableRefresh(false)
                placeholderView.smartRefreshLayout.setEnableLoadMore(false)
                // initHeaderView sets the strip up only once, so repeated loads are harmless.
                initHeaderView()
            }
        })
    }

    private fun deleteMembers() {
        var list = ArrayList<String>()
        // Ids are sent in selection order; with nothing selected the delete call is still made
        // with an empty list.
        selectUtil.getSelectedItems().forEachIndexed { index, timUserProfile ->
            list.add(timUserProfile.id)
        }
        ImConfigHelper.deleteGroupMembers(groupRoomBo.groupId, list, "", object : ObjectListCallback {


            override fun onError(code: Int, desc: String) {
                // Failures are only logged; the activity stays open and sets no result.
                Log.e("im_tecent", code.toString() + "     " + desc)
            }

            override fun onItems(items: List<Any>?) {
                ToastUtils.showLong(getString(R.string.del_suc))
                // Result code 0x42 is set only on this success path.
                setResult(0x42)
                finish()
            }
        })

    }

    private fun initHeaderView() {
        // headerBinding is cast to the binding of the layout returned by getSearchLayoutId.
        if (searchRecycler == null) {
            (headerBinding as SearchPersonHeadBinding).selectHead.apply {
                searchRecycler = this
            }
            searchRecycler?.layoutManager = LinearLayoutManager(this@SearchLocalActivity, LinearLayoutManager.HORIZONTAL, false)
            searchRecycler?.adapter = selectHeadAdapter
        }
    }


    override fun bindViewModel(vm: SearchIMVM) {
    }

    override fun createViewModelLazy(): Lazy<SearchIMVM> {
        return viewModel()
    }

    override fun getSearchLayoutId(): Int {
        return R.layout.search_person_head
    }

    override fun getVariableId(): Int {
        return 9
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_create_group_search
    }

    override fun bindItem(vh: Vh<SearchItem>, t: SearchItem, position: Int) {
        val binding = vh.getTypedBinding<ItemCreateGroupSearchBinding>()
        // Only the check state is set here, taken from selectUtil for this item.
        selectUtil.updateState(binding.chk, t)
    }

    inner class SelectHeadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindSelectHeadVh(holder as SelectHeadVh, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createSelectHeadVh(parent, viewType)

        /**
         * The count reads the selected list live, so every change to that list needs a matching
         * notify call.
         */
        override fun getItemCount(): Int = selectUtil.getSelectedItems().size

        fun createSelectHeadVh(parent: ViewGroup, viewType: Int) = SelectHeadVh(DataBindingUtil.inflate(LayoutInflater.from(this@SearchLocalActivity), R.layout.item_search_head, null, false))

        fun bindSelectHeadVh(holder: SelectHeadVh, position: Int) {
            holder.bind(selectUtil.getSelectedItems().get(index = position))
        }

        inner class SelectHeadVh(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: SearchItem) {
                val binding = binding as ItemSearchHeadBinding
                ImageBindingAdapters.loadHeadImage(binding.head, item.profilePicture)
                binding.name.text = item.name
                binding.root.setSafeOnClickListener {
                    // The index is read before removal so the notify targets the slot the chip
                    // held.
                    val oldPosition = selectUtil.getSelectedItems().indexOf(item)
                    selectUtil.getSelectedItems().remove(item)
                    // An item absent from compareList under the six-field equality leaves the
                    // strip without returning to the list.
                    if (compareList.contains(item)){
                        // The position is the item's place among the rows now shown, ordered as in
                        // the full list. Example: compareList [A,B,C,D], rows shown [A,C]; B goes
                        // to index 1.
                        val newPosition = getDataList().count { compareList.indexOf(it) < compareList.indexOf(item) }
                        getDataList().add(newPosition,item)
                        // Plus one for the non-data row 0, matching the minus one in onItemClick.
                        adapter.notifyItemRangeInserted(newPosition + 1, 1)
                    }
                    selectHeadAdapter.notifyItemRemoved(oldPosition)
                }
            }
        }
    }
}
