/*
 * Drives ListHelper with a real SmartRefreshLayout and BaseListAdapter, recording each onLoad call
 * as a (refresh, offset) pair. The tests check which offsets are requested, whether loadData
 * appends or replaces, and that a pending load blocks further pulls. Two more tests build
 * RecyclerRefreshView and RecyclerRefreshMultView from attribute sets: one checks the offsets
 * passed to onLoad, the other that a failed refresh leaves the rows in place. One test checks that
 * a row tap reaches the adapter's click listener.
 */
package com.calsatra.framework

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.view.scollerlayout.LoadListener
import com.calsatra.view.scollerlayout.LoadState
import com.calsatra.view.scollerlayout.RecyclerRefreshMultView
import com.calsatra.view.scollerlayout.RecyclerRefreshView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralvotro.arch.R
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.ui.base.ListHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The paging rules every list page rests on: what a pull or a scroll to the end asks the page for,
 * and how the answer lands in the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralvotro.arch.App::class)
class ListHelperTest {

    /**
     * Holds every onLoad call in order; the tests compare the whole list, so an extra or a missing
     * request fails them.
     */
    private val requests = mutableListOf<Pair<Boolean, Int>>()
    private val context = RuntimeEnvironment.getApplication()
    private val refreshLayout = SmartRefreshLayout(context)
    private val adapter = BaseListAdapter<ViewDataBinding, String>(R.layout.item)
    /**
     * The callback only records the call; each test supplies the answer itself through loadData or
     * finishLoad.
     */
    private val helper = ListHelper<ViewDataBinding, String>(context, object : ListHelper.ListHelperCallback<String> {
        override fun onLoad(refresh: Boolean, offset: Int) {
            requests.add(refresh to offset)
        }
    }).apply {
        setRefreshViews(refreshLayout, RecyclerView(context))
        setupList(adapter, LinearLayoutManager(context), refreshEnable = true, loadMoreEnable = true)
    }

    @Test
    fun refreshAsksForThePageFromZeroAndLoadMoreFromTheLoadedCount() {
        // autoRefresh reaches the helper's refresh handler, which records (true, 0); loadData
        // answers the request and must bring the layout back to RefreshState.None.
        refreshLayout.autoRefresh()
        helper.loadData(mutableListOf("a", "b", "c"))
        assertEquals(RefreshState.None, refreshLayout.state)

        // The load-more offset is the count already loaded: three rows give (false, 3), and
        // loadData appends d and e after them.
        refreshLayout.autoLoadMore()
        helper.loadData(mutableListOf("d", "e"))

        assertEquals(listOf(true to 0, false to 3), requests)
        assertEquals(listOf("a", "b", "c", "d", "e"), adapter.items)

        // A new refresh replaces the list, so the five rows become just z.
        refreshLayout.autoRefresh()
        helper.loadData(mutableListOf("z"))
        assertEquals(listOf("z"), adapter.items)
    }

    @Test
    fun pullsWhileALoadIsPendingAreDropped() {
        // Calling the handlers directly skips the layout's own state changes; the second refresh
        // and the load-more arrive while the first request is pending, and neither is recorded.
        helper.onRefresh(refreshLayout)
        helper.onRefresh(refreshLayout)
        helper.onLoadMore(refreshLayout)
        assertEquals(listOf(true to 0), requests)

        // finishLoad clears the pending state without any data, so the next load-more is recorded,
        // with offset 0 because the adapter is still empty.
        helper.finishLoad()
        helper.onLoadMore(refreshLayout)
        assertEquals(listOf(true to 0, false to 0), requests)
    }

    @Test
    fun tappingARowReachesTheAdaptersClickListener() {
        val taps = mutableListOf<Pair<String, Int>>()
        adapter.setClickListener(object : ItemClickListener<String> {
            override fun onItemClick(view: View, item: String, position: Int) { taps.add(item to position) }
        })
        adapter.setItems(listOf("a", "b"))
        // The holder is created and bound directly, with no layout pass; binding position 1 ties
        // the tap to item b at that position.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()
        assertEquals(listOf("b" to 1), taps)
    }

    @Test
    fun theMultiTypeRefreshViewHearsTheNextLoadOnceAPageHasAnswered() {
        val offsets = mutableListOf<Int>()
        val view = multiTypeView { offsets.add(it) }

        // The refresh asks for offset 0. Clearing the mask, adding two rows and finishing the
        // refresh lets the next load-more ask for offset 2, the row count.
        view.autoRefresh()
        view.setMaskState(LoadState.NONE)
        view.rrAdapter.addData(listOf(Row(), Row()))
        view.finishRefresh()
        view.autoLoadMore()

        assertEquals(listOf(0, 2), offsets)
    }

    @Test
    fun aFailedRefreshKeepsTheRowsItsLoadingMaskSetAside() {
        // The empty-header layout and the loading layout are passed as attributes, the way a
        // layout file would pass them.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(com.calsatra.R.attr.ITEM_TYPE_EMPTY_HEADER_CODE, "@layout/item")
            .addAttribute(com.calsatra.R.attr.ITEM_LOADING_VIEW, "@layout/loading")
            .build()
        val view = RecyclerRefreshView<String>(context, attrs)
        view.loadListener = object : LoadListener<String> {
            override fun onLoad(offset: Int) {}
            override fun onBindItem(itemBinding: ViewDataBinding, item: String, position: Int, viewType: Int) {}
            override fun getBindingVariable() = 0
        }
        view.refreshData()
        view.loadData(arrayListOf("a", "b"), 2)
        val end = System.currentTimeMillis() + 5000 // a quick answer lands a second later
        // Polls the main looper every 20 ms until the rows appear or five seconds pass; if the
        // wait times out, the assertion below fails.
        while (view.rrAdapter.data.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The second refresh fails after the loading mask has set the two rows aside; going back
        // to NONE must restore them, not leave the list empty.
        view.refreshData()
        view.onLoadFailed("offline")
        view.showState(LoadState.NONE)
        assertEquals(listOf("a", "b"), view.rrAdapter.data)

        // the multi-type view, its page showing the error mask after the loading one
        val rows = listOf(Row(), Row())
        val multi = multiTypeView {}
        multi.autoRefresh()
        multi.setMaskState(LoadState.NONE)
        multi.rrAdapter.addData(rows)
        multi.finishRefresh()
        // In the multi-type view, this refresh's loading mask is followed by the error mask before
        // NONE, and the same two rows must still be there.
        multi.autoRefresh()
        multi.setMaskState(LoadState.ERROR)
        multi.setMaskState(LoadState.NONE)
        assertEquals(rows, multi.rrAdapter.data)
    }

    /**
     * A single item type, 0, is enough, since the tests only count and compare rows.
     */
    private class Row : MultiItemEntity {
        override fun getItemType() = 0
    }

    /** The app's loading layout as its mask: the default view_loading has no binding yet. */
    private fun multiTypeView(onLoad: (Int) -> Unit): RecyclerRefreshMultView<Row> {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(com.calsatra.R.attr.ITEM_LOADING_VIEW, "@layout/loading")
            .build()
        return RecyclerRefreshMultView<Row>(context, attrs).apply {
            loadListener = object : LoadListener<Row> {
                override fun onLoad(offset: Int) = onLoad(offset)
                override fun onBindItem(itemBinding: ViewDataBinding, item: Row, position: Int, viewType: Int) {}
                override fun getBindingVariable() = 0
            }
            setAdapter()
        }
    }
}
