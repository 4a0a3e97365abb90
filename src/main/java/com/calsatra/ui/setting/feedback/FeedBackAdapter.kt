package com.calsatra.ui.setting.feedback

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calsatra.di.vm.ShareVM
import com.calsatra.response.ImageResponse
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The feedback screen's image row: the same grid of up to nine images and an add cell as the feedback page's. */
typealias FeedBackAdapter = TakePhotoListAdapter

/** Builds it for the legacy feedback screen, which passes its view model's image list; the browser takes the screen's ShareVM. */
fun FeedBackAdapter(context: Context, listener: View.OnClickListener, vm: FeedBackVM, images: MutableList<ImageResponse>): FeedBackAdapter =
    TakePhotoListAdapter(context, listener, images, 0, (context as AppCompatActivity).getViewModel<ShareVM>())
