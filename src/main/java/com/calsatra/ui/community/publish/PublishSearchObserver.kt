/*
 * Turns each ViewState from PublishSearchVM into changes on the search screen. Error and message
 * states show a short toast, and the two loading states call resetAppContext or dismissDialog on
 * the base activity. The two result states append a page to the user or hashtag list owned by the
 * activity, update the count label and tell the adapter whether more pages remain. The activity
 * clears its list before the first page of a new keyword, so the observer only ever appends.
 */
package com.calsatra.ui.community.publish

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.model.HashTag as HashTagItem
import com.calsatra.response.SearchResponse
import com.calsatra.response.SearchUserOrPetResponse
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity

/**
 * Applies the states of [PublishSearchVM] to a [PublishSearchActivity].
 */
class PublishSearchObserver(
    private val activity: BaseActivity<*, *>,
    private val searchActivity: PublishSearchActivity
) : Observer<ViewState> {

    override fun onChanged(state: ViewState?) {

        // States matched by no branch here, null included, change nothing.
        when (state) {
            is ErrorState -> {
                ToastUtils.showShort(state.message)
                return
            }
            is ErrorState2 -> {
                ToastUtils.showShort(state.message)
                return
            }
            is MessageState -> {
                ToastUtils.showShort(state.message)
                return
            }
            is LoadingState2 -> {
                activity.resetAppContext()
                return
            }
            //取消加载中状态
            is LoadingState -> {
                activity.dismissDialog()
                return
            }
            is PublishSearchVM.GetSearchUserResult -> {
                // Each page is appended, and load-more ends once the list holds as many users as
                // the reported total. With a total of 45 and pages of 20, the third page brings
                // the list to 45 and loadMoreEnd is called.
                searchActivity.userList.addAll(state.getResult().users)
                // The label shows the reply's total followed by the search_result_count text.
                searchActivity.getBinding().headSearch.searchResult.text = state.getResult().total.toString() + searchActivity.getString(
                    R.string.search_result_count
                )
                searchActivity.userAdapter.notifyDataSetChanged()
                if (searchActivity.userList.size == state.getResult().total) {
                    searchActivity.userAdapter.loadMoreEnd()
                } else {
                    searchActivity.userAdapter.loadMoreComplete()
                }
            }
            is PublishSearchVM.GetSearchHashTagResult -> {
                //如果查询的话题不存在，直接作为新话题显示
                if (state.getResult().total == 0) {
                    // With no match, a non-empty typed keyword becomes a single new-topic row that
                    // can still be tapped and returned. An empty keyword adds nothing.
                    if (!(searchActivity.getSearchKeyword()).isEmpty()) {
                        searchActivity.hashTagList.add(HashTagItem().apply {
                            tagName = searchActivity.getSearchKeyword()
                        })
                    }
                    searchActivity.hashTagAdapter.loadMoreEnd()
                } else {
                    // When the total is non-zero, the reply's tag list must be present.
                    searchActivity.hashTagList.addAll(state.getResult().tags!!)
                    if (searchActivity.hashTagList.size == state.getResult().total) {
                        searchActivity.hashTagAdapter.loadMoreEnd()
                    } else {
                        searchActivity.hashTagAdapter.loadMoreComplete()
                    }
                }
                searchActivity.getBinding().headSearch.searchResult.text = state.getResult().total.toString() + searchActivity.getString(
                    R.string.search_result_count
                )
                // The adapter is refreshed after either branch, so a new-topic row shows as well.
                searchActivity.hashTagAdapter.notifyDataSetChanged()
            }

        }
    }
}

/**
 * Shorthands that let the branches above read each result's reply as getResult().
 */
private fun PublishSearchVM.GetSearchUserResult.getResult() = result

private fun PublishSearchVM.GetSearchHashTagResult.getResult() = result

/** The reply's count of matches, and its hashtags, under the names the observer reads. */
private val SearchUserOrPetResponse.total get() = count

/**
 * The reply's match count, compared with the list size to decide whether more pages remain.
 */
private val SearchResponse.total get() = count

private val SearchResponse.tags get() = hashtag

/** A new-topic row carries the typed name as its hashtag. */
private var HashTagItem.tagName: String
    get() = hashtag
    set(value) { hashtag = value }
