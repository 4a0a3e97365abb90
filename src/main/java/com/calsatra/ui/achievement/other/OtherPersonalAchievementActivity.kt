/*
 * Shows another user's products as a paged three-column grid of square tiles. onCreate asks the
 * view model for the user, and loadPage requests each page of products with the same user id and
 * filters. StateObserver turns the view model's states into toasts, dialog calls, the screen title
 * and finished page loads through loadFinish. The user id comes from the "user_id" entry of the
 * "bundle_tag" bundle extra.
 */
package com.calsatra.ui.achievement.other

import androidx.lifecycle.Observer
import androidx.databinding.ViewDataBinding
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.c_2
import com.blankj.utilcode.util.k
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.data.model.ProductItem
import com.calsatra.databinding.ActivityOtherAchievementBinding
import com.calsatra.databinding.ItemTrophyChooseBinding
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.group.album.SpacingItemDecoration
import com.calsatra.util.getBinding
import com.calsatra.view.scollerlayout.RecyclerRefreshViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherPersonalAchievementActivity : RecyclerRefreshViewActivity<OtherPersonalAchievementVM, ProductItem>() {
    /**
     * Each tile side is one third of what remains after c_2.a(66f) is subtracted from k.a(). It is
     * computed once, when the activity is constructed.
     */
    private val itemSize = (k.a() - c_2.a(66f)) / 3
    private val userId by lazy {
        // If the bundle has no "user_id" entry, the id is an empty string.
        intent.getBundleExtra("bundle_tag").getString("user_id", "")
    }

    /**
     * Every page request uses these filters, and nothing in this class changes them.
     */
    private var filterType: String = "ALL"
    private var filterCategory: String = "CLOTH"

    override fun getLayoutId(): Int {
        return R.layout.activity_other_personal_achievement
    }

    override fun getVariableId(): Int {
        return 6
    }

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(this@OtherPersonalAchievementActivity, 3)
    }

    override fun createItemDecoration(): SpacingItemDecoration {
        return SpacingItemDecoration(22, 3)
    }

    override fun createViewModel(): Lazy<OtherPersonalAchievementVM> {
        return viewModel()
    }

    override fun observeViewModel(vm: OtherPersonalAchievementVM) {
        // Observe the ViewModel's states.
        vm.states.observe(this, StateObserver<ViewState>(this, this, vm))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetches the user once for each creation. The result arrives as GetOtherPersonalResult
        // and sets the title.
        userId?.let {
            viewModel.fetchUser(it)
        }
    }

    override fun loadPage(page: Int) {
        // Results return as GetProductListResult and go to loadFinish.
        viewModel.fetchProductList(userId, page, filterType, filterCategory, 0)
    }

    override fun onBindItem(itemBinding: ViewDataBinding, m: ProductItem, layoutPos: Int, dataPos: Int) {
        super.onBindItem(itemBinding, m, layoutPos, dataPos)
        // Makes every tile an itemSize square, replacing the size the item layout gives it.
        itemBinding.root.layoutParams = GridLayoutManager.LayoutParams(itemSize, itemSize)
        // A tile shows as selected only when the product's status is 1.
        getBinding<ItemTrophyChooseBinding>(itemBinding).itemClothesLayout.isSelected = m.status == 1
    }

    /**
     * Holds the same activity twice: as BaseActivity for the dialog and context calls, and as its
     * own type for the binding, strings and loadFinish.
     */
    class StateObserver<T>(private val activity: BaseActivity, private val otherActivity: OtherPersonalAchievementActivity, private val viewModel: OtherPersonalAchievementVM) : Observer<ViewState> {
        override fun onChanged(state: ViewState?) {
            // A null state, or a state that matches no branch, does nothing.
            when (state) {
                is ErrorState -> {
                    ToastUtils.showShort(state.message)
                }
                is ErrorState2 -> {
                    ToastUtils.showShort(state.message)
                }
                is MessageState -> {
                    ToastUtils.showShort(state.message)
                }
                is LoadingState2 -> {
                    activity.resetAppContext()
                }
                is LoadingState -> {
                    activity.dismissDialog()
                }
                is OtherPersonalAchievementVM.GetOtherPersonalResult -> {
                    // The title is the nickname followed by the achievement_type_other string. If
                    // userLiveData holds no user yet, the template writes "null" where the
                    // nickname goes.
                    getBinding<ActivityOtherAchievementBinding>(otherActivity.binding).barView
                            .binding.title.text = "${viewModel.userLiveData.value?.nickname}${otherActivity.getString(R.string.achievement_type_other)}"
                }
                is OtherPersonalAchievementVM.GetProductListResult -> otherActivity.loadFinish(state.data.list)
            }
        }
    }
}
