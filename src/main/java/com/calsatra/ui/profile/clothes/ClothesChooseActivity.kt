/*
 * Shows a three-column grid of clothing products, lets the user highlight one, and on leaving
 * hands the choice back inside a CountInfo. The intent's "bundle_tag" bundle decides the category
 * (1 for owner, 2 for pet), the screen title and any cloth already chosen. Page requests go from
 * loadClothes to the view model. bindViewModel observes the view model's states LiveData to show
 * toasts, show or dismiss the progress dialog, and feed filtered product pages into the list.
 * selectedClothId and selectedPosition are shared by bindItem and selectClothes so that only one
 * cell shows the selection mark.
 */
package com.calsatra.ui.profile.clothes

import androidx.lifecycle.Observer
import androidx.databinding.ViewDataBinding
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.util.Log
import android.view.View

import com.blankj.utilcode.util.c_2
import com.blankj.utilcode.util.k
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityChooseClothesBinding
import com.calsatra.databinding.ItemChooseClothesBinding
import com.calsatra.model.data.Clothes
import com.calsatra.model.data.VProduct
import com.calsatra.owohim.event.CountInfo
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.group.album.SpacingItemDecoration
import com.calsatra.util.BindingUtils
import com.calsatra.view.scollerlayout.RecyclerRefreshViewActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class ClothesChooseActivity : RecyclerRefreshViewActivity<ClothesChooseVM, VProduct>(), View.OnClickListener{
    private var ownerType: String = "OWNER"
    private var  productType: String = "CLOTH"
    /**
     * Read from the intent's "bundle_tag" bundle and defaults to 1; 1 selects the owner cover and
     * title, 2 the pet ones, and any other value gives an empty cover string and an empty title.
     */
    private val clothesType: Int by lazy { intent.getBundleExtra("bundle_tag").getInt("CLOTHESTYPEKEY", 1) }
    /**
     * Its clothId, name and resource are overwritten on each item tap, and this object is what
     * submitResult sends out.
     */
    private var selectedClothes: Clothes = Clothes()
    private val gender: String by lazy { intent.getBundleExtra("bundle_tag").getString("GENDERTYPEKEY", "M") }
    /**
     * Adapter position of the highlighted cell, or -1 before one is known; bindItem and
     * selectClothes keep it in step with selectedClothId.
     */
    private var selectedPosition = -1
    private var selectedClothId = ""
    /**
     * Side length of each square cell: the difference of the two values split over the three grid
     * columns, so a difference of 990 gives 330.
     */
    private val itemSize = (k.a() - c_2.a(66f)) / 3
    private val actBinding: ActivityChooseClothesBinding by lazy { BindingUtils.bindingOfSimple<ActivityChooseClothesBinding>(binding) }

    override fun getLayoutId(): Int = R.layout.activity_choose_clothes

    override fun createViewModelLazy(): Lazy<ClothesChooseVM> = viewModel()

    override fun createLayoutManager() = GridLayoutManager(this, 3)

    override fun createItemDecoration() = SpacingItemDecoration(22, 3)

    override fun bindViewModel(vm: ClothesChooseVM) {
        vm.states.observe(this, Observer<ViewState> {
            if (it != null) {
                when (it) {
                    is ErrorState -> {
                        ToastUtils.showShort(it.error)
                    }
                    is ErrorState2 -> {
                        ToastUtils.showShort(it.error)
                    }
                    is MessageState -> {
                        ToastUtils.showShort(it.message)
                    }
                    is LoadingState2 -> {
                        showProgressDialog()
                    }
                    is LoadingState -> {
                        dismissDialog()
                    }
                    is ClothesChooseVM.GetProductListResult -> {
                        Log.e("quill", "vProductList = ${it.VproductListResponse.products}")
                        // Items with id 0 are dropped before the page reaches the list; a failed
                        // result carries an empty list, so it arrives as an empty page.
                        val list = it.VproductListResponse.products.filter { item ->
                            0 != item.id
                        }
                        loadFinish(list)
                        // Points the view model's vProducts at the adapter's data list after
                        // loadFinish has handed the page to the adapter.
                        vm.vProducts = actBinding.recyclerRefreshView.rrAdapter?.data as MutableList<VProduct>
                    }
                }
            }
        })
    }

    override fun loadClothes(page: Int) {
        fetchClothes(recyclerRefreshView.isRefresh, page)

    }

    private fun fetchClothes(refresh: Boolean, page: Int) {
        if (refresh) {
            recyclerRefreshView.isRefresh = refresh
        }
        // Maps the category to the owner-type argument; for example, clothesType 2 sends
        // loadProducts(page, "PET", "CLOTH", 1).
        val cover: String = when (clothesType) {
            1 -> "OWNER"
            2 -> "PET"
            else -> ""
        }
        vm.loadProducts(page, cover, productType, 1)

    }

    override fun bindItem(itemBinding: ViewDataBinding, item: VProduct, position: Int, viewType:Int) {
        super.bindItem(itemBinding, item, position, viewType)
        // Forces every cell to the square itemSize, whatever size the item layout declares.
        itemBinding.root.layoutParams = GridLayoutManager.LayoutParams(itemSize, itemSize)
        when (itemBinding) {
            is ItemChooseClothesBinding -> {
                itemBinding.itemClothesLayout.isSelected = selectedClothId == item.id.toString()
                itemBinding.ivSelect.visibility = if (selectedClothId == item.id.toString()) View.VISIBLE else View.GONE
                vm.productListLiveData.b(item)
                // When a bound item matches the chosen id, its position is remembered, so a cloth
                // preselected from the intent can later be cleared by selectClothes.
                selectedPosition = if (selectedClothId == item.id.toString()) position else selectedPosition
                itemBinding.root.setOnClickListener {
                    Log.e("quill", "点击item衣服 pos = $position ... m = ${item.toString()}")
                    selectClothes(item.id.toString(), position)
                    selectedClothes.clothId = item.id.toString()
                    selectedClothes.name = item.name.toString()
                    selectedClothes.resource = item.resource
                }
            }
        }

    }
    /**
     * Refreshes the old cell and then the new one, so the previous cell loses its highlight and
     * the tapped one gains it, and only then records the new position; selectedPosition must still
     * hold the old value when that cell is notified.
     */
    fun selectClothes(clothID: String, position: Int) {
        selectedClothId = clothID
        actBinding.recyclerRefreshView.rrAdapter?.notifyItemChanged(selectedPosition)
        actBinding.recyclerRefreshView.rrAdapter?.notifyItemChanged(position)
        selectedPosition = position
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        actBinding.barView.binding.leftIv1.setOnClickListener (this)
        loadSelectedClothes()
    }

    private fun loadSelectedClothes() {
        val bundle = intent.getBundleExtra("bundle_tag")
        // When the caller passed a Clothes under CLOTHIDKEY, it replaces the empty default and its
        // clothId becomes the selected id, so bindItem marks that product once it is loaded.
        if (bundle.getSerializable("CLOTHIDKEY") != null) {
            selectedClothes = bundle.getSerializable("CLOTHIDKEY") as Clothes
            selectedClothId = selectedClothes.clothId
        }
        actBinding.barView.binding.title.text =  when (clothesType) {
            1 -> getString(R.string.profile_my_clothes)
            2 -> getString(R.string.pet_clothes)
            else -> ""
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.left_iv_1 -> submitResult()
        }
    }
    /**
     * Does not call super; submitResult finishes the activity itself, so the back key and the left
     * bar icon deliver the result the same way.
     */
    override fun onBackPressed() {
        submitResult()
    }
    private fun submitResult() {
        org.greenrobot.eventbus.c_2.a().d(CountInfo(clothesType, selectedClothes))
        finish()
    }


}
