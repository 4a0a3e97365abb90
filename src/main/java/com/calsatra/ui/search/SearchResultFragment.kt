package com.calsatra.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.model.FollowersItem
import com.calsatra.model.HashTag
import com.calsatra.response.SearchResponse
import com.calsatra.ui.community.publish.adapter.HashTagSearchAdapter
import com.calsatra.ui.community.publish.adapter.UserSearchAdapter

/** One page of the legacy search screen: the users (type 2) or the topics (type 0) a search found. */
class SearchResultFragment : Fragment() {

    private val type: Int get() = arguments?.getInt("type") ?: 2

    val users = ArrayList<FollowersItem>()

    val tags = ArrayList<HashTag>()

    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = if (type == 2) UserSearchAdapter(inflater.context, users) else HashTagSearchAdapter(inflater.context, tags)
            list = it
        }

    /** A search's rows (resp is a SearchResponse) replace the page's on a refresh, else follow them; any other resp empties a refreshed page. */
    fun showResult(position: Int, resp: Any, isRefresh: Boolean, page: Int, keyword: String = "") {
        if (isRefresh) {
            users.clear()
            tags.clear()
        }
        (resp as? SearchResponse)?.let {
            users.addAll(it.users.orEmpty())
            tags.addAll(it.hashtag.orEmpty())
        }
        list?.adapter?.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(type: Int) = SearchResultFragment().apply { arguments = Bundle().apply { putInt("type", type) } }
    }
}
