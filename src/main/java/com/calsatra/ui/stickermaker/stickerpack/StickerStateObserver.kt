/*
 * Maps each ViewState from the view model to a UI reaction. ErrorState, ErrorState2 and
 * MessageState pass their message to n.b. LoadingState2 calls resetAppContext and LoadingState
 * calls dismissDialog on the base activity. Null states are ignored.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.arch.lifecycle.Observer
import com.blankj.utilcode.util.n
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity

class StickerStateObserver(private var baseActivity: BaseActivity<*, *>, private var whatStickerActivity: WhatStickerActivity) : Observer<ViewState> {
	override fun onChanged(state: ViewState?) {
		if (state != null) {
			when (state) {
				is ErrorState -> n.b(state.message)
				is ErrorState2 -> n.b(state.message)
				is MessageState -> n.b(state.message)
				is LoadingState2 -> baseActivity.resetAppContext()
				is LoadingState -> baseActivity.dismissDialog()
				is LoadingState2 -> whatStickerActivity.resetAppContext()
				is LoadingState -> whatStickerActivity.dismissDialog()
			}
		}
	}
}
