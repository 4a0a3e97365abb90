/*
 * Runs a single-activity fragment stack: the launch intent, and each later intent, carries a
 * FileName under "bo", and its fName is instantiated as a fragment and added to
 * R.id.fragment_container over the one before it. Back presses go first to the top BaseFragment,
 * then pop the stack, and at the root they finish the activity. A fragment reports a result
 * through setFragmentResult. The activity keeps that result in resultRequestCode, resultCode and
 * resultIntent until popFragment hands it to the uncovered fragment, or sets it as the activity
 * result when the stack is at its root. Results from started activities are forwarded to the top
 * fragment.
 */
package com.ralvotro.arch.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.ralvotro.arch.App
import com.ralvotro.arch.R
import org.greenrobot.eventbus.EventBus

/**
 * Hosts the fragment named by FileName.fName in R.id.fragment_container; each new fragment hides
 * the previous one, and back pops them in turn.
 */
abstract class BaseFragmentActivity<V : ViewDataBinding> : AppCompatActivity(), View.OnClickListener {
    /**
     * REQUEST_CODE_PREFIX is used whole as the Bundle key for a fragment's request code:
     * addFragment writes it and setFragmentResult reads it.
     */
    companion object {
        private val tag = javaClass.simpleName
        private const val SLIDE_DURATION_MS = 200
        private const val FADE_DURATION_MS = 150
        //key生成时使用
        private var REQUEST_CODE_PREFIX = "request_code_"

    }

    private var resultRequestCode: Int = 0
    /**
     * Null means no result is pending; setFragmentResult sets it and every popFragment clears it
     * at the end.
     */
    private var resultCode: Int? = null
    private var resultIntent: Intent? = null
    private var animationsEnabled = true
    /**
     * Back-stack depth treated as the root: adds above it animate and pops above it remove a
     * fragment, while at or below it popFragment finishes the activity instead.
     */
    private var rootBackStackCount = 0
    lateinit var binding: V

    /**
     * Any replacement layout must still contain R.id.fragment_container, since every fragment is
     * added there.
     */
    open val layoutId: Int
        @LayoutRes
        get() = R.layout.activity_empty_container
    //取主题

    open val pageThemeResId: Int
        /**
         * Zero by default; onCreate passes it to setTheme before super.onCreate so the theme is in
         * place before any view is inflated.
         */
        @StyleRes
        get() = 0

    //是否使用EventBus
    open fun isEventBusEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(pageThemeResId)
        super.onCreate(savedInstanceState)
        if (isEventBusEnabled()) {
            // Unregistering first means register never finds this instance already registered,
            // which EventBus would reject with an exception.
            EventBus.getDefault().unregister(this)
            EventBus.getDefault().register(this)
        }

        App.addActivity(this)
        // After recreation the fragment manager restores the stack itself, so the first fragment
        // is added from the intent only on a fresh start, when savedInstanceState is null; adding
        // it again would duplicate it.
        binding = DataBindingUtil.setContentView(this, layoutId)
        //自动调用onNewIntent方法
        if (savedInstanceState == null) onNewIntent(intent)
    }

    /**
     * Read once from the launch intent; a missing "bo" extra gives an empty FileName, so fName is
     * empty.
     */
    private val launchDto: FileName by lazy { intent?.getSerializableExtra("bo") as FileName? ?: FileName() }

    /**
     * Open so subclasses can supply the DTO; hostsFragment decides from it whether back presses
     * and results are routed through fragments.
     */
    open fun getIntentDto(): FileName? = launchDto

    /**
     * True only when the launch DTO names a fragment: with no "bo" extra, fName is empty, this
     * returns false, and back just finishes.
     */
    private fun hostsFragment() = !getIntentDto()?.fName.isNullOrEmpty()
    val className = javaClass.simpleName
    private val partPublicFunction = PartPublicFunction(this)

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike launchDto, this reads the intent just delivered, so each new intent with a
        // non-empty fName stacks another fragment.
        val dto = intent?.getSerializableExtra("bo") as FileName? ?: FileName()
        showFragment(dto)

    }


    /**
     * Example: with two back-stack entries and a top fragment that returns false, the top entry is
     * popped; with one entry the activity finishes.
     */
    override fun onBackPressed() {
        if (hostsFragment()) {
            val fragmentManager = supportFragmentManager
            val last = fragmentManager.findFragmentById(R.id.fragment_container)
            //如果当前fragment 不能被移除
            if (last is BaseFragment<*> && last.onBackPressed()) return
            if (fragmentManager.backStackEntryCount > 1) {
                // If there is more than one fragment on the stack, just pop the top.
                popFragment()
            } else {
                // When the only visible fragment is the one at the root of the stack, just finish the activity as usual.
                finish()
            }
        } else {
            finish()
        }

    }

    fun popFragment() {
        val fragmentManager = supportFragmentManager
        val backStackEntryCount = fragmentManager.backStackEntryCount
        // Example: with rootBackStackCount 0 and one entry, that entry is popped; with none, any
        // pending result becomes the activity result and the activity finishes.
        if (backStackEntryCount > rootBackStackCount) {

            val fragmentTransaction = fragmentManager.beginTransaction()
            if (animationsEnabled) {
                fragmentTransaction.setCustomAnimations(
                        R.animator.slide_right_in, R.animator.slide_left_out,
                        R.animator.slide_left_in, R.animator.slide_right_out)
            }

            fragmentManager.popBackStackImmediate()
            fragmentTransaction.commit()

            if (resultCode != null) {
                // After the pop, the fragment found here is the uncovered one, so it receives the
                // stored result with the request code of the fragment that set it.
                val fragment = fragmentManager.findFragmentById(R.id.fragment_container)
                if (fragment is BaseFragment<*>) {
                    fragment.onFragmentResult(resultRequestCode, resultCode ?: 0, resultIntent)
                }
            }
        } else {
            if (resultCode != null) {
                setResult(resultCode ?: 0, resultIntent)
            }
            finish()
        }
        // Clearing here keeps a later pop from delivering the same result again.
        resultCode = null
        resultIntent = null
    }

    override fun onDestroy() {
        super.onDestroy()
        App.finishActivity(this)
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun isDestroyed(): Boolean {
        // Reports the platform's destroyed state.
        return super.isDestroyed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (hostsFragment()) {
            // Only the topmost fragment in the container gets the result.
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (fragment is BaseFragment<*>) {
                //将结果发送给fragment
                fragment.onFragmentResult(requestCode, resultCode, data)
            }
        }
    }

    fun showFragment(dto: FileName, requestCode: Int? = 0) {
        if (dto.fName.isNotEmpty()) {
            val bundle = Bundle().apply { putSerializable("bo", dto) }
            // The DTO is handed to the new fragment under the same "bo" key, and requestCode
            // defaults to 0.
            addFragment(Fragment.instantiate(this, dto.fName, bundle), requestCode)
        }
    }

    protected open fun addFragment(fragment: Fragment, requestCode: Int? = 0, hideLast: Boolean = false) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // With rootBackStackCount 0, the first fragment appears without a slide and later ones
        // slide in.
        if (fragmentManager.backStackEntryCount > rootBackStackCount && animationsEnabled) {
            transaction.setCustomAnimations(
                    R.animator.slide_right_in, R.animator.slide_left_out,
                    R.animator.slide_left_in, R.animator.slide_right_out)
        }
        //如果requestCode不为null 则添加一个requestCode到bundle
        if (requestCode != null) {
            // A null requestCode leaves the arguments untouched, so setFragmentResult then reads 0
            // from existing arguments, or -1 when there are none.
            var arguments = fragment.arguments
            if (arguments == null) {
                arguments = Bundle()
                fragment.arguments = arguments
            }
            arguments.putInt(REQUEST_CODE_PREFIX, requestCode)
        }

        //hide last
        val mLastFragment = fragmentManager.findFragmentById(R.id.fragment_container)
        if (mLastFragment != null) {
            // Hiding rather than removing keeps the previous fragment's view and state for when it
            // is popped back.
            transaction.hide(mLastFragment)
        }

        //add current
        //使用add方法实现拆分activity
        //实现方法 显示一个新的fragment时，上一个fragment被隐藏。
        //每个fragment内部处理返回按钮，判断是否优先自己内部处理返回按钮
        //如果都不处理，则由 FragmentActivity 处理返回按钮

        val name = fragment.javaClass.name

        transaction.add(R.id.fragment_container, fragment, name)
        // With hideLast true, the add is not recorded on the back stack, so popping cannot undo
        // it.
        if (!hideLast) transaction.addToBackStack(name)
        // Commits even after state has been saved, at the cost that the change can be lost if the
        // activity is then recreated.
        transaction.commitAllowingStateLoss()
    }

    fun setFragmentResult(fragment: BaseFragment<*>, resultCode: Int, data: Intent?) {
        if (hostsFragment()) {
            val arguments = fragment.arguments
            // The request code comes from the reporting fragment's own arguments, as stored by
            // addFragment.
            resultRequestCode = arguments?.getInt(REQUEST_CODE_PREFIX) ?: -1
            //保持此结果,用于fragment移除后设置FragmentActivity的返回结果
            this.resultCode = resultCode
            resultIntent = data

            // Pops back to the previous fragment when there is one; otherwise the result goes to
            // the activity and it finishes.
            if (supportFragmentManager.backStackEntryCount > 1) {
                // popFragment delivers the stored result to the uncovered fragment and then clears
                // it.
                popFragment()
            } else {
                setResult(resultCode, data)
                finish()
            }
        }
    }

    /**
     * An empty default, so subclasses can use this activity as a click listener and override this
     * only when they need to.
     */
    override fun onClick(v: View?) {}


}
