/*
 * Hosts a stack of fragments in a single container view, each opened from an Intent that carries a
 * fragment class name and an argument bundle, or by calling showFragment directly. Each new
 * fragment is added over the hidden previous one and pushed on the back stack. goBack pops it and
 * hands any result saved by setFragmentResult to the fragment now on top, or to the calling
 * activity through setResult once the stack is at its base. attachBaseContext picks the display
 * locale from a stored language id before onCreate runs, and keyboard and progress-dialog helpers
 * are shared with the hosted fragments.
 */
package com.ralvotro.libbase.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.calsatra.R
import com.calsatra.util.AnalyticsUtil2
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.ralvotro.arch.ui.base.BaseFragment
import com.ralvotro.libviews.progress.WaitingProgressDialog
import java.util.Locale
import org.greenrobot.eventbus.Subscribe

/**
 * 有关如何开发基于本activity的应用
 * 比如，如果要写一个新的界面，步骤如下：
 * 创建一个Fragment，继承自{@link BaseFragment}
 * 创建一个符合某个策略的{@link Intent}，比如用{@link #createIntent(Context, Class, Bundle)}
 * 用{@code startActivity(Intent)}打开一个新的{@link BaseFragmentActivity}
 *
 */
open class BaseFragmentActivity : RxAppCompatActivity() {

    companion object {

        /**
         * Key under which a fragment's request code is stored in its own arguments, to be read
         * back by setFragmentResult.
         */
        private val requestCodeKey = "request_code_"

        fun createIntent(context: Context?, fragmentClass: Class<out Fragment>, bundle: Bundle?): Intent {
            return createIntent(context, fragmentClass.name, bundle)
        }

        /**
         * Always targets this activity class; onNewIntent reads the "fname" and "args" extras
         * back, so these names must stay in step with it.
         */
        fun createIntent(context: Context?, fragmentName: String, bundle: Bundle?): Intent {
            val intent = Intent(context, BaseFragmentActivity::class.java)
            intent.putExtra("fname", fragmentName)
            intent.putExtra("args", bundle)
            return intent
        }
    }

    /**
     * Back-stack depth treated as the bottom of this activity's stack; it is private and never
     * reassigned, so it stays 0 and goBack finishes the activity only when no entry is left.
     */
    private var baseBackStackCount: Int = 0
    /** 这里请求码是指请求的左边的fragment  */
    private var requestCode: Int = 0
    /** 用来保存左边的fragment返回的结果码  */
    private var resultCode: Int? = null
    /** 用来保存左边的fragment返回的结果Intent  */
    private var resultIntent: Intent? = null

    /**
     * Built lazily, so an activity that never shows progress never creates the dialog.
     */
    val tipDialog: WaitingProgressDialog by lazy { WaitingProgressDialog(this) }

    private var animationsEnabled: Boolean = true

    /**
     * Handles both the launching Intent, passed in from onCreate, and Intents delivered to an
     * instance that is already running. A fragment name takes priority; otherwise a true "finish"
     * extra closes the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            if (intent.hasExtra("fname")) {
                val fname = intent.getStringExtra("fname")
                val args = intent.getBundleExtra("args")
                showFragment(fname, args)
            } else if (intent.getBooleanExtra("finish", false)) {
                intent.removeExtra("finish")
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to be called before setContentView, so the full-screen setup
        // comes first.
        if (this.intent.hasExtra("isFullScreen") && this.intent.getBooleanExtra("isFullScreen", false)) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        this.setContentView(R.layout.activity_empty_container)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // stack itself and replaying the Intent would add a duplicate fragment.
        if (savedInstanceState == null) {
            this.onNewIntent(getIntent())
        }
    }

    override fun attachBaseContext(newBase: Context) {

        // The default of 0 matches none of the ids, so when no language is stored the device's
        // default locale is used.
        val language = AnalyticsUtil2.get(MyContextWrapper.languageKey, 0)
        val locale: Locale
        when (language) {
            MyContextWrapper.simplifiedChineseId -> locale = Locale.SIMPLIFIED_CHINESE
            MyContextWrapper.englishId -> locale = Locale.ENGLISH
            MyContextWrapper.traditionalChineseId -> locale = Locale.TRADITIONAL_CHINESE
            else -> locale = Locale.getDefault()
        }

        super.attachBaseContext(MyContextWrapper.wrapContext(newBase, locale))
    }

    override fun isDestroyed(): Boolean {

        // Reports the activity as destroyed as soon as it starts finishing. The platform method
        // only exists from API 17, so below that only isFinishing is checked.
        return if (isFinishing) {
            true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            super.isDestroyed()
        } else {
            false
        }
    }

    fun showFragment(fname: String, bundle: Bundle? = null, requestCode: Int? = null) {
        val fragment = Fragment.instantiate(this, fname, bundle)
        showFragment(fragment, false, requestCode)
    }

    /**
     * Animations are set only when the stack is already above its base. The first fragment, shown
     * when the count is 0 and 0 > 0 is false, therefore appears without a slide. Both the tag and
     * the back-stack name are the fragment's class name.
     */
    protected open fun showFragment(fragment: Fragment, skipBackStack: Boolean, requestCode: Int?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (supportFragmentManager.backStackEntryCount > baseBackStackCount && animationsEnabled) {
            transaction.setCustomAnimations(R.animator.slide_right_in, R.animator.slide_left_out, R.animator.slide_left_in, R.animator.slide_right_out)
        }
        // The request code rides in the fragment's own arguments so setFragmentResult can recover
        // it from the fragment that reports back; a bundle is created if the fragment had none.
        if (null != requestCode) {
            var arguments: Bundle? = fragment.arguments
            if (arguments == null) {
                arguments = Bundle()
                fragment.arguments = arguments
            }
            arguments!!.putInt(requestCodeKey, requestCode)
        }
        val oldFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (oldFragment != null) {
            transaction.hide(oldFragment)
        }
        val name = fragment.javaClass.name
        transaction.add(R.id.fragment_container, fragment, name)
        if (!skipBackStack) {
            transaction.addToBackStack(name)
        }
        // Allows commits after onSaveInstanceState without throwing, but the change can be lost if
        // that saved state is later restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Results saved by setFragmentResult are consumed here and then cleared on both paths, so each
     * result is delivered only once.
     */
    fun goBack() {
        if (supportFragmentManager.backStackEntryCount > baseBackStackCount) {
            val transaction = supportFragmentManager.beginTransaction()
            if (animationsEnabled) {
                transaction.setCustomAnimations(R.animator.slide_right_in, R.animator.slide_left_out, R.animator.slide_left_in, R.animator.slide_right_out)
            }
            // The pop runs synchronously, so findFragmentById below already returns the fragment
            // it reveals.
            supportFragmentManager.popBackStackImmediate()
            transaction.commit()
            if (resultCode != null) {
                val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (fragment is BaseFragment<*>) {
                    fragment.onFragmentResult(requestCode, resultCode!!, resultIntent)
                }
            }
        } else {
            if (resultCode != null) {
                setResult(resultCode!!, resultIntent)
            }
            finish()
        }
        resultCode = null
        resultIntent = null
    }

    /**
     * The visible fragment gets the first chance to handle Back. Otherwise goBack runs only while
     * more than one entry is stacked, and with one entry left the activity finishes rather than
     * emptying the container.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // If the Fragment wants to handle Back key events, give it a chance
        if (currentFragment is BaseFragment<*> && currentFragment.onBackPressed()) {
            // nothing to do, the Fragment handled it
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            goBack()
        } else {
            finish()
        }
    }

    /**
     * If the fragment has no arguments, requestCode stays -1. If it has arguments but no stored
     * code, getInt returns 0.
     */
    fun setFragmentResult(fragment: BaseFragment<*>, resultCode: Int, data: Intent?) {
        requestCode = -1
        val arguments = fragment.arguments
        if (arguments != null) {
            requestCode = arguments.getInt(requestCodeKey)
        }
        this.resultCode = resultCode
        resultIntent = data
        setResult(resultCode, data)// 直接发送给Activity的result，如果Activity不是用startActivityForResult()打开的，会自动忽略发送
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the soft keyboard from staying open after this screen is gone.
        hideKeyboard()
    }

    fun hideKeyboard() {
        // Any exception is printed and swallowed, so hiding the keyboard never throws to the
        // caller.
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocus = this.currentFocus
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showKeyboard(editText: EditText) {
        // requestFocus fails on a view that is not focusable, so focusability is enabled first.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    fun showProgressDialog(text: String = getString(R.string.loading), cancelable: Boolean = true) {
        // A dialog that is already showing is dismissed first, so the new text and cancelable
        // setting take its place.
        if (tipDialog.isShowing) tipDialog.dismiss()
        tipDialog.showMessage(text, cancelable)
    }

    fun dismissProgressDialog() {
        tipDialog.dismiss()
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") s: String) {
    }

}
