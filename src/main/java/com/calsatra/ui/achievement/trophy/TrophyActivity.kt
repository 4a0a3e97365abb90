/*
 * Shows a paged, refreshable three-column grid of ProductItem clothing entries and lets the user
 * filter them by ALL, OWNER or PET and equip an unlocked one. A popup offers the three filters.
 * Each choice goes to onClick, which updates the label and calls refreshList, which stores the
 * filter and asks TrophyVM's loadTrophies for the page. Clicking an unlocked item calls
 * updateUserCloth or updatePetCloth. bindViewModel observes the view model's state: list results
 * go to the base class's loadFinish, and a successful profile update posts a TagIdPair on EventBus
 * and closes the screen.
 */
package com.calsatra.ui.achievement.trophy

import androidx.lifecycle.Observer
import androidx.databinding.ViewDataBinding
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.databinding.ActivityTrophyBinding
import com.calsatra.databinding.ItemTrophyChooseBinding
import com.calsatra.data.model.Clothes
import com.calsatra.data.model.ProductItem
import com.calsatra.owohim.event.TagIdPair
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.group.album.SpacingItemDecoration
import com.calsatra.util.AlbumDetailPopup
import com.calsatra.util.getBinding
import com.calsatra.util.ext.click
import com.calsatra.util.dialog.OwohChoosePetDialog
import com.calsatra.view.scollerlayout.RecyclerRefreshViewActivity
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrophyActivity : RecyclerRefreshViewActivity<TrophyVM, ProductItem>(), View.OnClickListener {
    private var popupWindow: AlbumDetailPopup? = null

    override fun bindViewModel(vm: TrophyVM) {
        vm.state.observe(this, Observer {
            when (it) {
                is ErrorState -> {
                    ToastUtils.showShort(it.message)
                }
                is ErrorState2 -> {
                    ToastUtils.showShort(it.message)
                }
                is MessageState -> {
                    ToastUtils.showShort(it.message)
                }
                is LoadingState2 -> {
                    displayDialog()
                }
                is LoadingState -> {
                    dismissDialog()
                }

                is ProductListResult -> {
                    // Hands the returned page list to the base class's loadFinish.
                    super.loadFinish(it.productListResponse.list)
                }

                is GetPersonalProfileResult -> {
                    // Only a successful result notifies and closes; a failed result leaves the
                    // screen open.
                    if (it.isSuccess) {
                        notifyUpdate(it.userID, it.updateUserClothes)
                        finish()
                    }
                }

                is InitProfile -> {
                }

                is UpdatePetClothesFail -> {
                }
            }
        })
    }

    override fun createViewModelLazy(): Lazy<TrophyVM> {
        return viewModel<TrophyVM>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trophy
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return saveUserActiveDate2()
    }

    private fun saveUserActiveDate2(): RecyclerView.LayoutManager? {
        // Three columns, matching the division by 3 in itemWidth.
        return GridLayoutManager(this, 3)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return newItemDecoration()
    }

    private fun newItemDecoration(): RecyclerView.ItemDecoration? {
        return SpacingItemDecoration(22, 3)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding<ActivityTrophyBinding>(binding).llLookLayout.click {
            onClick(it)
        }

        // The popup is created once here and reused for every later click; if create returns null,
        // the later null-safe calls do nothing.
        showPopup()
    }

    override fun loadPage(pageIndex: Int) {
        // Paging reuses the stored likeFilter, so loading more stays within the chosen category.
        refreshList(recyclerRefreshView2.isRefresh, pageIndex, likeFilter)
    }

    private var likeFilter = "ALL"
    /**
     * Nothing in this class changes clothesFilter, so loadTrophies is always sent "ALL" for it.
     */
    private var clothesFilter = "ALL"
    private fun refreshList(isRefresh: Boolean, pager: Int, like: String) {
        likeFilter = like
        // The refresh indicator is set only for refreshes, not for follow-up pages.
        if (isRefresh)
            recyclerRefreshView2.setRefresh(isRefresh)
        vm.loadTrophies(
            pager,
            likeFilter, clothesFilter, 1
        )
        // Closes the filter popup after a choice has triggered the load.
        popupWindow?.dismiss()
    }

    /**
     * Square cell size is screen width minus 66dp, split three ways; for example, a 1080px screen
     * at density 3 gives (1080 - 198) / 3 = 294px.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(66f)) / 3
    override fun bindItem(itemBinding: ViewDataBinding, m: ProductItem, position: Int, type: Int) {
        super.bindItem(itemBinding, m, position, type)
        itemBinding.root.layoutParams = GridLayoutManager.LayoutParams(itemWidth, itemWidth)
        val tv = getBinding<ItemTrophyChooseBinding>(itemBinding).itemClothesLayout
        // The selected state is set only when selected equals 1 and is cleared otherwise, because
        // recycled views keep their old state.
        tv.isSelected = m.selected == 1
        itemBinding.root.click {
            // Items whose status is not 1, or whose typeName is neither OWNER nor PET, ignore
            // clicks.
            if (m.status == 1) {
                when (m.typeName) {
                    "OWNER" -> {
                        requestItems("${m.id}")
                    }
                    "PET" -> {
                        val pets = App2.instance.user.pets
                        // With no pets a toast is shown, with one pet it is equipped directly, and
                        // with more pets a chooser dialog opens.
                        when (pets.size) {
                            0 -> {
                                ToastUtils.showShort(R.string.have_no_pet)
                            }
                            1 -> {
                                requestTrophies("${m.id}", pets[0].id)
                            }
                            else -> {
                                // only offer pets that are not already wearing these clothes
                                val filter =
                                    App2.instance.user.pets.filter { it.clothesInfo.clothesId != "${m.id}" }
                                val dialog = OwohChoosePetDialog()
                                dialog.configure(
                                    filter,
                                    Clothes(m.pic, "${m.id}", "${m.clothesId}"),
                                    getString(R.string.choose_pet_clothes),
                                    positiveListener = View.OnClickListener {
                                        // selectedPosition indexes the filtered list, not the full
                                        // pets list, so the same filtered list must be used here.
                                        requestTrophies("${m.id}", filter[dialog.selectedPosition].id)
                                    })?.showIn(this)
                            }
                        }
                    }
                }
            }
        }
    }


    private fun requestItems(id: String) {
        vm.updateUserCloth(id)

    }

    private fun requestTrophies(
        id: String,
        petId: String
    ) {
        // Sends the current user's id together with the chosen pet and the item id.
        vm.updatePetCloth(App2.instance.user.userId, petId, id)
    }

    private fun notifyUpdate(userID: String, isUserClothes: Boolean) {
        // The event tag depends on whether the user's own clothes changed, and the event is posted
        // together with the user id.
        val event = if (isUserClothes) {
            "event_update_personal"
        } else {
            "event_update_pet"
        }

        EventBus.getDefault()
            .post(TagIdPair(event, userID))
        finish()
    }


    private fun showPopup() {
        popupWindow = AlbumDetailPopup().create(this, R.layout.dialog_product_type, -2, -2)?.apply {
            // Registers this activity as the listener, so clicks on the popup's options arrive in
            // onClick.
            setOnClick(this@TrophyActivity)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.ll_look_layout -> {
                // Anchors the popup to the filter label.
                popupWindow?.show(getBinding<ActivityTrophyBinding>(binding).tvObtainTrophyLookAll)
            }

            R.id.all_layouts -> {
                // Each filter option sets the label and reloads from page 0 as a refresh.
                getBinding<ActivityTrophyBinding>(binding).tvObtainTrophyLookAll.text =
                    getString(R.string.all)
                refreshList(true, 0, "ALL")
            }


            R.id.personal_layouts -> {
                getBinding<ActivityTrophyBinding>(binding).tvObtainTrophyLookAll.text =
                    getString(R.string.achievement_clothes_type_person
                    )
                refreshList(true, 0, "OWNER")

            }


            R.id.pet_layouts -> {
                getBinding<ActivityTrophyBinding>(binding).tvObtainTrophyLookAll.text =
                    getString(R.string.achievement_clothes_type_pet
                    )
                refreshList(true, 0, "PET")
            }

        }
    }
}
