/*
 * Handles a request to delete one sticker, carried as a pair of an Int and a sticker id. When the
 * activity's adapter holds more than four stickers, it shows an OK/Cancel dialog whose OK button
 * sends the pair back to WhatStickerActivity.updateSticker. Otherwise it only passes a string
 * resource to n.b.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.DialogInterface
import com.blankj.utilcode.util.n
import com.calsatra.R

class DeletePackObserver(private var activity: WhatStickerActivity) : Observer<Pair<Int, String>?> {

	override fun onChanged(pair: Pair<Int, String>?) {
		if (pair != null) {
			// Four or fewer items block deletion. For example, 4 items go to n.b and 5 items open
			// the dialog.
			if (activity.stickerItemAdapter.stickers.size <= 4) {
				n.b(R.string.whatsticker_delete_min_3)
			} else {
				AlertDialog.Builder(activity)
						.setIcon(R.mipmap.ic_launcher)
						.setTitle(activity.getString(R.string.app_name))
						.setMessage(activity.getString(R.string.whatsticker_delete_sticker))
						.setPositiveButton(activity.getString(R.string.common_ok), DeleteConfirmListener(pair, this))
						.setNegativeButton(activity.getString(R.string.common_cancel), null).show()
			}
		}
	}

	/**
	 * Cancel is registered with a null listener, so it only closes the dialog; this listener runs
	 * only for OK.
	 */
	class DeleteConfirmListener(private val pair: Pair<Int, String>, private val observer: DeletePackObserver) : DialogInterface.OnClickListener {
		override fun onClick(dialog: DialogInterface, which: Int) {
			observer.activity.updateSticker(pair.first, pair.second)
		}
	}
}
