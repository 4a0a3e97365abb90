/*
 * Shows a list of suggested users to follow and closes once the user skips or follows them all.
 * RecommendVM loads the suggestions in onLoad and reports results and loader or toast states on
 * stateLiveData, which observeViewModel routes by apiTag into setData or finishPage. Single follow
 * taps in onBind go through the separate PostVM, whose state only drives the loader and toasts.
 * When the fragment becomes visible again, onVisible copies follow flags from FollowManager back
 * into the rows. On destroy it posts a GiftModel event on EventBus.
 */
package com.calsatra.ui.follow

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.databinding.FmtInterestedUserBinding
import com.calsatra.databinding.ItemRecommendUserBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.RecommendVM
import com.calsatra.model.FollowersItem
import com.calsatra.model.UserInfo2
import com.calsatra.owohim.event.GiftModel
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.util.AppNavigator
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.StatsManager
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.extension.setSafeOnClickListener
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.ViewState
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class InterestedUserFragment : OwohListFragment<FollowersItem,FmtInterestedUserBinding,RecommendVM,ItemRecommendUserBinding>() {
    /**
     * Second ViewModel, used only for single-row follow taps and observed separately from the list
     * ViewModel.
     */
    private val postVm: PostVM by viewModel()
    override fun getLayoutId(): Int = R.layout.fmt_interested_user
    override fun getItemLayoutId(): Int = R.layout.item_recommend_user
    override fun isRefreshEnabled(): Boolean = false

    private var firstResume = true
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Skip closes the page without following anyone.
            R.id.skip -> finishPage()
            R.id.followToAll -> {
                // Sends every row now in the adapter, already-followed ones included; success
                // comes back as an AnyListResult tagged for follow-or-unfollow, which closes the
                // page.
                viewModel.followUsers(adapter.items)
            }
        }
    }

    override fun observeViewModel(vm: RecommendVM) {
        super.observeViewModel(vm)

        // Dismiss (a request started) shows the loader and Idle hides it; the three toast states
        // show their string resource.
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is DismissToastState -> hostActivity.showLoading()
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is IdleToastState -> hostActivity.hideLoading()
                is AnyListResult<*> -> {
                    // Results are matched by apiTag string, and any other tag is ignored; the
                    // unchecked cast relies on the suggestions tag always carrying FollowersItem
                    // rows.
                    when(it.apiTag) {
                        "API_TAG_GETSUGGESTEDUSERS" -> setData(it.resultList as List<FollowersItem>)
                        "API_TAG_FOLLOWORUNFOLLOWUSER" -> finishPage()
                    }
                }
                is AnyErrorResult -> {
                    // A failed suggestion fetch becomes an empty list, while a failed follow-all
                    // leaves the page open.
                    when (it.apiTag) {
                        "API_TAG_GETSUGGESTEDUSERS" -> setData(ArrayList())
                    }
                }
            }
        })

        // Single-user follow taps (via followDebounced) only drive the loader and toasts here. The
        // row state is not updated from the result.
        postVm.stateLiveData.observe(this, Observer {
            when (it) {
                is DismissToastState -> hostActivity.showLoading()
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is IdleToastState -> hostActivity.hideLoading()

                is PostVM.DetailFollowOrUnFollowUserResult -> {
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The first-login flow gets its own title and shows the skip and follow-all buttons;
            // otherwise both buttons are hidden.
            barView.binding.title.text =
                if(args.isFirstLoginRecommendUser) getString(R.string.interested_user) else getString(R.string.recommend_users)
            skip.visibility=if(args.isFirstLoginRecommendUser) View.VISIBLE else View.GONE
            followToAll.visibility=if(args.isFirstLoginRecommendUser) View.VISIBLE else View.GONE

            // Mask text and icon shown for the empty and error view states.
            stateMap[ViewState.EMPTY] =
                    MaskStyle(tvText = getString(R.string.empty1), iconRes = R.mipmap.load_empty)
            stateMap[ViewState.ERROR] =
                    MaskStyle(iconRes = R.mipmap.load_fail, tvText = getString(R.string.loading_failed))

            // Both buttons route to onClick above.
            setOnClickListeners(followToAll,skip)
        }
    }


    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fires on every exit path, whether skip, follow-all or back navigation.
        EventBus.getDefault().post(GiftModel())
    }

    override fun onVisible() {
        super.onVisible()
        // Follow changes recorded elsewhere in FollowManager.followStates overwrite each row's
        // isFollowing where the user id matches. Rows with no entry keep their value, and if one
        // id appears twice the later entry wins.
        val datum=adapter.items
        for (datumItem in datum) {
            for(t in FollowManager.followStates){
                if (datumItem.id==t.userId){
                    datumItem.isFollowing=t.isFollowed
                }
            }
        }
        // Rebinds everything, since any row may have changed.
        adapter.notifyDataSetChanged()
    }

    override fun onBind(binding: ItemRecommendUserBinding,item: FollowersItem, position: Int){
        binding.run{
            // Rows are recycled, so earlier avatars are cleared first.
            cpsvPhotoSet.removeAllViews()
            if(item.relationshipCount>0){
                cpsvPhotoSet.visibility=View.VISIBLE
                cpsvPhotoSet.setImages(buildPhotoUrls(item.relationshipCount,item.relationship), reverse = true)
            }else{
                cpsvPhotoSet.visibility=View.GONE
            }
            // Button state 1 means following and 0 means not following.
            follow.setNowState(if(item.isFollowing) 1 else 0)
            // When posts is null, this block is skipped and llPost keeps the visibility from the
            // row's previous binding.
            item.posts?.apply {
                if(isEmpty()){
                    llPost.visibility=View.GONE

                }else{
                    llPost.visibility=View.VISIBLE
                    // Every slot and badge is reset first so a recycled row never shows the
                    // previous item's posts. A slot becomes visible only if its post has at least
                    // one image, and only that first image and its video flag are used.
                    photo1.visibility=View.INVISIBLE
                    photo2.visibility=View.INVISIBLE
                    photo3.visibility=View.INVISIBLE
                    ivIsVideo1.visibility=View.GONE
                    ivIsVideo2.visibility=View.GONE
                    ivIsVideo3.visibility=View.GONE
                    tvIsArticle2.visibility=View.GONE
                    tvIsArticle3.visibility=View.GONE
                    var imagesPost = this[0].images
                    tvIsArticle1.visibility=if(this[0].isArticle) View.VISIBLE else View.GONE
                    if (!imagesPost.isNullOrEmpty()){
                        ImageBindingAdapters.loadWhatSticker(photo1,imagesPost[0].url)
                        photo1.visibility=View.VISIBLE
                        ivIsVideo1.visibility=if(imagesPost[0].isVideo) View.VISIBLE else View.GONE
                    }

                    // At most three posts appear; with two posts, photo3 stays invisible and its
                    // badges stay gone.
                    if(this.size>=2){
                        tvIsArticle2.visibility=if(this[1].isArticle) View.VISIBLE else View.GONE
                        imagesPost = this[1].images
                        if (!imagesPost.isNullOrEmpty()){
                            ImageBindingAdapters.loadWhatSticker(photo2,imagesPost[0].url)
                            photo2.visibility=View.VISIBLE
                            ivIsVideo2.visibility=if(imagesPost[0].isVideo) View.VISIBLE else View.GONE
                        }
                    }

                    if(this.size>=3){
                        tvIsArticle3.visibility=if(this[2].isArticle) View.VISIBLE else View.GONE
                        imagesPost = this[2].images
                        if (!imagesPost.isNullOrEmpty()){
                            ImageBindingAdapters.loadWhatSticker(photo3,imagesPost[0].url)
                            photo3.visibility=View.VISIBLE
                            ivIsVideo3.visibility=if(imagesPost[0].isVideo) View.VISIBLE else View.GONE
                        }
                    }
                }
            }


            // Marked as a user before the click handler passes the item to followDebounced.
            item.type="user"
            // The tap hands the row to PostVM's debounced follow toggle keyed by user id and logs
            // a follow with source "SUGGESTION". The row's button state is refreshed later by
            // onVisible.
            follow.setSafeOnClickListener(item) {
                item.isFollowing = item.isFollowing
                postVm.followDebounced(item.id, item)
                StatsManager.trackUserFollow(hostActivity, "SUGGESTION", item.id)
            }
            // Tapping anywhere else on the row opens that user's profile.
            AppNavigator.bindProfileClick(this.root, item.id)
        }
    }

    /**
     * The first-login flow asks for 10 users and the other flow for 20; isRefresh and page are not
     * passed on.
     */
    override fun onLoad(isRefresh: Boolean, page: Int) = viewModel.loadSuggestedUsers(if(args.isFirstLoginRecommendUser) 10 else 20)

    // Pads the list with a placeholder picture up to the given count
    private fun buildPhotoUrls(count:Int,followList: List<UserInfo2>?): List<String> {
        val urls = ArrayList<String>()
        // With count 5 and three relationship users, this yields their three pictures plus two
        // placeholders; with count 2, only the first two pictures. If followList is null and count
        // is above 0, the !! throws.
        for (i in 0 until count) {
            if (i< followList!!.size){
                urls.add(followList[i].profilePicture)
            }else{
                urls.add("https://images.example/placeholder/avatar.jpg")
            }
        }
        return urls
    }
}
