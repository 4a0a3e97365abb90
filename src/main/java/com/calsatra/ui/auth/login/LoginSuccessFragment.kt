/*
 * Shows a login success screen with a circular profile picture and a name, both taken from the
 * fragment arguments that newInstance fills. Once the view exists, it loads both into the views
 * and posts three events on the default EventBus, then a fourth after two seconds through a
 * Handler. onDestroy clears that handler's queue.
 */
package com.calsatra.ui.auth.login

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.RequestOptions
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.owohim.event.ToggleState
import com.calsatra.ui.auth.EmptyEvent
import com.calsatra.ui.auth.PushSettingEvent
import com.calsatra.ui.basenew.GlideProvider
import org.greenrobot.eventbus.EventBus

class LoginSuccessFragment : Fragment() {

    private var iconView: ImageView? = null
    private var nameView: TextView? = null

    val iconPathKey = "key_icon_path"
    val nameKey = "key_name"
    /**
     * Lazy, so arguments are read once on first access; the value is null when arguments or the
     * key are absent.
     */
    val imagePath by lazy { arguments?.getString(iconPathKey) }
    val name by lazy { arguments?.getString(nameKey) }
    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the fragment.
     */
    private val handler = Handler()
    private var delayedRunnable: Runnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iconView = view.findViewById<View>(R.id.iv_icon) as ImageView
        nameView = view.findViewById<View>(R.id.txt_name) as TextView
        loadProfile()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed EmptyEvent, so it is not posted after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Must run after onViewCreated, because context and iconView are force-unwrapped; a null image
     * path shows the fallback drawable and a failed load shows the error drawable.
     */
    fun loadProfile() {
        GlideProvider.getTypedRequestManager(context!!)
            .load(imagePath)
            .apply(RequestOptions.circleCropTransform())
            .fallback(R.drawable.default_profile_pic)
            .error(R.drawable.default_profile_pic)
            .into(iconView!!)
        nameView?.text = name

        // Posted synchronously in this order: subscribers get ToggleState(true), then the current
        // canPush preference, then a PostIdHolder with an empty id.
        EventBus.getDefault().post(ToggleState(true))
        EventBus.getDefault().post(PushSettingEvent(AppProviders.prefs().canPush))
        EventBus.getDefault().post(PostIdHolder(""))
        // The final event goes out two seconds after the screen is shown
        delayedRunnable = Runnable { EventBus.getDefault().post(EmptyEvent()) }
        handler.postDelayed(delayedRunnable, 2000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        fun newInstance(image:String, name:String): LoginSuccessFragment{
            val fragment = LoginSuccessFragment()
            val bundle = Bundle()
            // Keys are read from the new instance's fields, which are the same keys the lazy
            // properties use.
            bundle.putString(fragment.iconPathKey, image)
            bundle.putString(fragment.nameKey, name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
