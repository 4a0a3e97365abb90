/*
 * Shows the people who liked a post as a paged list of follower rows. onLoad asks LikePersonVM for
 * a page, and LikePersonStateObserver watches that view model's state and calls back through the
 * companion's showList or applyState to fill the list or mark the load as failed. Each row's
 * listener receives the same lazily created PostVM. Whenever the fragment becomes visible again,
 * follow flags are refreshed from FollowManager's shared followStates, so follow changes made on
 * other screens show up here.
 */
package com.calsatra.ui.follow

import android.os.Bundle
import android.view.View
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivityLikePersonBinding
import com.calsatra.databinding.ItemNewFollowsBinding
import com.calsatra.di.vm.LikePersonVM
import com.calsatra.di.vm.PostVM
import com.calsatra.model.FollowersItem
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.util.cache.FollowManager
import com.ralvotro.arch.ui.views.ViewState

class LikePersonFragment : OwohListFragment<FollowersItem, ActivityLikePersonBinding, LikePersonVM, ItemNewFollowsBinding>() {

    /**
     * lazy takes the factory as its initializer, so the view model is fetched through Koin on the
     * first row bind, with this fragment as owner.
     */
    private val postVM: PostVM by lazy(LikePersonPostVMFactory(this))
    override fun getItemLayoutId(): Int = R.layout.item_new_follows

    override fun onBind(binding: ItemNewFollowsBinding, item: FollowersItem, position: Int) {
        binding.followView.apply {
            setData(item)
            setListener(item, postVM)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_like_person

    override fun onViewModelReady(viewModel: LikePersonVM) {
        // The fragment is passed twice: once as the generic list fragment used for the loading
        // view, and once as the concrete type the companion callbacks need.
        viewModel.stateLiveData.observe(this, LikePersonStateObserver(this, this))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.coordinatorLayout.recyclerView.setBackgroundColor(AppProviders.resources().color(R.color.white))
    }

    override fun onVisible() {
        super.onVisible()
        // If several followStates entries share a row's user id, the last one wins, and rows with
        // no entry keep their flag. For example, a row with id 7 and an entry for userId 7 with
        // isFollowed true becomes followed.
        adapter.items.forEachIndexed { _, any ->
            val item = any as FollowersItem
            FollowManager.followStates.forEach {
                if (item.id == it.userId) {
                    item.isFollowed = it.isFollowed
                }
            }
        }

        // Every row is redrawn because any of them may have changed.
        adapter.notifyDataSetChanged()
    }


    companion object {
        fun applyState(fg: LikePersonFragment, state: ViewState) {
            // The observer only passes ViewState.ERROR here.
            fg.loadFail(state)
        }

        fun showList(fg: LikePersonFragment, list: List<FollowersItem>) {
            fg.setData(list)
        }
    }

    override fun onLoad(isRefresh: Boolean, offset: Int) {
        // A refresh always requests from offset 0. The post comes as postId (or, from
        // PostData.showLikePersons, as id); without one nothing is requested.
        (args.postId ?: args.id)?.let { viewModel.likePerson(it, if (isRefresh) 0 else offset) }
    }
}
