/*
 * Loads and shows one album tab as a list of media groups, fetched a page at a time through
 * IosAlbumVM. onLoad computes the offset from what is already shown and requests images filtered
 * by the dto's type, id and pageType. Results come back through observeViewModel as AnyListResult
 * tagged getAlbumImages. They are folded into groups and handed to loadFinish. The keyword field
 * and the adapter's items hold the paging state, and only a refresh resets both.
 */
package com.calsatra.ui.album

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.databinding.MediaRowsBinding
import com.calsatra.databinding.RecyclerviewBinding
import com.calsatra.di.vm.IosAlbumVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.Image
import com.calsatra.prefs
import com.calsatra.ui.basenew.TabSubBaseFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.post.create.PublishFragment
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class IosAlbumListFragment :
  TabSubBaseFragment<RecyclerviewBinding, IosAlbumVM, MediaRowsBinding, MediaGroup>() {
  private val shareVm: ShareVM by viewModel()

  override fun getLayoutId(): Int = R.layout.recyclerview

  /** The cursor of the next page: the lastPostTime of the last empty page, until a refresh. */
  private var keyword = ""

  override fun onLoad(refresh: Boolean, loadMore: Int) {
    super.onLoad(refresh, loadMore)
    // A refresh clears the cursor and the list, so the offset below starts again from zero.
    if (refresh) {
      keyword = ""
      adapter?.items?.clear()
      adapter?.notifyDataSetChanged()
    }
    // Without an album id no request is made: the mask styles are set and loading is closed with
    // no items.
    if (dto.id.isNullOrEmpty()) {
      showEmptyState()
      loadFinish(null)
      return
    }
    // The offset counts media, not groups, so two shown groups holding 3 and 5 items give 8.
    val offset = adapter?.items?.sumBy{ it.medias.size } ?: 0
    viewModel.loadAlbum(dto.type, dto.id ?: "", offset, dto.pageType ?: "", keyword)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The adapter must be assigned before the RecyclerView setup, whose last line reads it back
    // from the fragment.
    val albumTypeAdapter =  AlbumTypeAdapter(owohActivity, shareVm)
    adapter = albumTypeAdapter
    with(binding.rv) {
      // Change animations are off, so the notifyItemChanged used when a page extends the last
      // group redraws it without a cross-fade.
      itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
      setHasFixedSize(true)
      setItemViewCacheSize(20)
      isDrawingCacheEnabled = true
      layoutManager = LinearLayoutManager(context)
      adapter = this@IosAlbumListFragment.adapter
    }
    onLoad(true)
  }

  /**
   * Only sets the mask styles for EMPTY and ERROR, and does not switch the state itself.
   */
  private fun showEmptyState() {
    binding.mask.styleMap[ViewState.EMPTY] = emptyStyle()
    binding.mask.styleMap[ViewState.ERROR] = MaskStyle(imgWidth = SizeUtils.dp2px(100f), lableText = getString(R.string.loading_failed), imgResource = R.mipmap.load_fail)
  }

  private fun emptyStyle(): MaskStyle {
    // Order matters: a logged-out user gets the login prompt whatever the pageType, and an unknown
    // pageType falls to the last branch.
    return when {
      !prefs.user.isLoggedIn() ->
        MaskStyle(lableText = getString(R.string.profile_unlogin_title), imgResource = R.drawable.ic_svg_ablum_image, imgWidth = SizeUtils.dp2px(100f))
      dto.pageType == "image" -> {
        MaskStyle(lableText = getString(R.string.album_empty_image), imgResource = R.drawable.ic_svg_ablum_image, imgWidth = SizeUtils.dp2px(100f))
      }
      dto.pageType == "video" -> MaskStyle(
        lableText = getString(R.string.album_empty_video),
        imgResource = R.drawable.ic_svg_ablum_image,
        imgWidth = SizeUtils.dp2px(100f)
      )
      dto.pageType == "all" -> {
        // Publishing is offered when type is 1 and the id is the signed-in user's, or when type is
        // 2 and prefs.user.hasPet accepts the id. Its button opens PublishFragment.
        val isCanPublish = (dto.type == 1 && dto.id == prefs.user.id)
          || (dto.type == 2 && prefs.user.hasPet(dto.id ?: ""))
        if (isCanPublish) {
          MaskStyle(
            lableText = getString(R.string.album_empty_all),
            btnResId = R.drawable.fillet_trans_blue_16,
            btnColor = ContextCompat.getColor(owohActivity, R.color.white),
            btnText = getString(R.string.post_log),
            imgResource = R.drawable.svg_empty_album,
            imgWidth = SizeUtils.dp2px(100f),
            listener = { PageRouter.startFragment(PublishFragment::class.java) }
          )
        } else {
          MaskStyle(
            lableText = getString(R.string.album_empty_other),
            imgResource = R.drawable.ic_svg_ablum_image,
            imgWidth = SizeUtils.dp2px(100f)
          )
        }
      }
      else -> {
        MaskStyle(
          lableText = getString(R.string.empty_send_post),
          imgResource = R.drawable.ic_svg_ablum_image,
          imgWidth = SizeUtils.dp2px(100f)
        )
      }
    }
  }

  override fun observeViewModel(vm: IosAlbumVM) {
    super.observeViewModel(vm)
    vm.stateLiveData.observe(this, Observer {
      it ?: return@Observer
      when (it) {
        is ErrorToastState -> ToastUtils.showShort(it.resId)
        is FailToastState -> ToastUtils.showShort(it.resId)
        is SuccessToastState -> ToastUtils.showShort(it.resId)
        is DismissToastState -> showLoading()
        is IdleToastState -> hideLoading()
        is AnyListResult<*> -> {
          it.apply {
            when (apiTag) {
              "getAlbumImages" -> {
                val resultImages = it.resultList as List<Image>
                if (resultImages.isEmpty()) {
                  // An empty page stores str1 as the next cursor only when none is held yet, so
                  // later empty pages keep the first one.
                  if (keyword.isEmpty()) keyword = it.str1
                  // Only when nothing is shown at all does an empty page switch the mask to EMPTY.
                  if (adapter?.items != null && adapter?.items?.size ?: 0 <= 0) {
                    showEmptyState()
                    presenter.stateView?.setState(ViewState.EMPTY)
                    loadFinish(null)
                  }
                }
                //将照片按日期分类
                val newGroups = mutableListOf<MediaGroup>()
                val shownGroups = adapter!!.items
                for (resultBean in resultImages) {
                  val dateGroup = resultBean.date
                  // A record whose group equals the adapter's last group is appended there in
                  // place instead of starting a new group.
                  if (shownGroups.isNotEmpty() && shownGroups[shownGroups.size - 1] == dateGroup) {
                    adapter?.items?.let {
                      it[shownGroups.size - 1]?.medias?.add(resultBean)
                    }
                    adapter?.notifyItemChanged(shownGroups.size - 1)
                    continue
                  }
                  // Records of one page that share a group are gathered into the first matching
                  // new group.
                  if (newGroups.contains(dateGroup)) {
                    newGroups[newGroups.indexOf(dateGroup)].medias.add(resultBean)
                  } else {
                    // selected is set when the year differs from the adapter's last group if the
                    // list has any, otherwise from the last group built from this page. The first
                    // group of an empty list is always selected.
                    if (shownGroups.isNotEmpty()) {
                      if (shownGroups[shownGroups.size - 1].year != dateGroup.year) {
                        dateGroup.selected = true
                      }
                    } else if (newGroups.size > 0) {
                      if (newGroups[newGroups.size - 1].year != dateGroup.year) {
                        dateGroup.selected = true
                      }
                    } else {
                      dateGroup.selected = true
                    }
                    dateGroup.medias.add(resultBean)
                    newGroups.add(dateGroup)
                  }
                }
                // Only groups not already shown are passed on, because additions to the last shown
                // group were applied above.
                loadFinish(newGroups)
              }
            }
          }
        }
        is AnyErrorResult -> {
          it.apply {
            when (apiTag) {
              "getAlbumImages" -> {
                // A failed album request shows the error mask and resets the list.
                setLoadState(ViewState.ERROR)
                resetList()
              }
            }
          }
        }
      }
    })
  }

}
