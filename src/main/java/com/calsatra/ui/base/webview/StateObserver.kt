/*
 * Turns the ViewState values emitted by a view model into effects on the given activity. Message
 * and error states become short toasts, and the two loading states dismiss the dialog or reset the
 * app context. A loaded post is either broadcast or shown, depending on where it came from.
 */
package com.calsatra.ui.base.webview

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.owohim.event.DataHolder
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.util.ViewExtUtil
import org.greenrobot.eventbus.EventBus

class StateObserver(private val activity: BaseActivity<*, *>) : Observer<ViewState> {

    override fun onChanged(state: ViewState?) {
        // Null states, and any state type not listed below, are ignored.
        state?.let {
            when (state) {
                is ErrorState -> ToastUtils.showShort(state.message)
                is ErrorState2 -> ToastUtils.showShort(state.message)
                is MessageState -> ToastUtils.showShort(state.message)
                is LoadingState -> activity.dismissDialog()
                is LoadingState2 -> activity.resetAppContext()
                is WebViewVM.GetPostResult ->  {
                    // A post not from the web is broadcast as DataHolder. One from the web
                    // is opened directly with the application context, which must be non-null.
                    when(!state.isFromWeb()){
                        true ->{
                            // Only subscribers registered on the default EventBus when this runs
                            // receive the post.
                            EventBus.getDefault().post(DataHolder(state.getData()))
                        }
                        false -> {
                            ViewExtUtil.showPost(App.instance.getContext()!!, state.getData())
                        }
                    }

                }
                else -> { }
            }
        }
    }
}
