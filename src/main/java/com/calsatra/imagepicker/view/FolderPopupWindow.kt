/*
 * Shows a list of image folders in a popup as wide as the screen and 60% as tall. Construction
 * does all the work: init inflates the layout, then sizes and configures the window, then attaches
 * a vertical list driven by an ImageFoldersAdapter over the given folders. The adapter is exposed
 * read-only so outside code can reach it after construction, and an outside touch dismisses the
 * window.
 */
package com.calsatra.imagepicker.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.calsatra.R
import com.calsatra.imagepicker.ImageFolder
import com.calsatra.imagepicker.adapter.ImageFoldersAdapter

class FolderPopupWindow(
  private val mContext: Context,
  private val mMediaFolderList: List<ImageFolder>
) : PopupWindow() {
  private var recyclerView: RecyclerView? = null
  var adapter: ImageFoldersAdapter? = null
    private set

  init {
    initView()
  }

  private fun initView() {
    // Inflated with no parent, so the root's own layout size attributes are dropped; the width and
    // height set in setupPopup decide the window's size.
    val view = LayoutInflater.from(mContext).inflate(
      R.layout.window_image_folders, null
    )
    setupPopup(view)
    recyclerView = view.findViewById(R.id.rv_main_imageFolders)
    recyclerView!!.layoutManager = LinearLayoutManager(mContext)
    adapter = ImageFoldersAdapter(mContext, mMediaFolderList, DEFAULT_MODE)
    recyclerView!!.adapter = adapter
  }

  private fun setupPopup(view: View) {
    contentView = view
    width = ScreenUtils.getScreenWidth()
    // Height is 60% of the screen height, truncated: 1000 gives 600, 1001 gives 600.
    height = (ScreenUtils.getScreenHeight() * 0.6).toInt()
    setBackgroundDrawable(ColorDrawable())
    isOutsideTouchable = true
    isFocusable = true
    // Dismiss on touches outside the popup without consuming the event
    setTouchInterceptor { _, event ->
      if (event.action == MotionEvent.ACTION_OUTSIDE) {
        dismiss()
      }
      false
    }
  }

  companion object {
    private const val DEFAULT_MODE = 0
  }
}
