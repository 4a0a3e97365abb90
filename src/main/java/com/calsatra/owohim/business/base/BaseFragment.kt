/*
 * Fragment counterpart of BaseActivity: onCreateView inflates the binding, and onViewCreated
 * passes the view model to it and to bindViewModel. Resume and pause report page stats, and pause
 * also clears idle disposables. Activity launches are gated on the host's interactive flag, so a
 * second launch before the host resumes again is dropped.
 */
package com.calsatra.owohim.business.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.calsatra.App
import com.calsatra.R
import com.calsatra.di.vm.BaseViewModel
import com.calsatra.util.StatsManager

abstract class BaseFragment<T : ViewDataBinding, V : BaseViewModel> : Fragment() {
    abstract fun getLayoutRes(): Int
    abstract fun getVariableId(): Int
    abstract fun createViewModelLazy(): Lazy<V>
    abstract fun bindViewModel(viewModel: V)

    companion object {

    }

    lateinit var binding: T

    private var loadingDialog: AlertDialog? = null
    /**
     * Same rule as in BaseActivity: createViewModelLazy runs during construction, so it must not
     * read subclass fields.
     */
    private val viewModelLazy: Lazy<V> = createViewModelLazy()
    val viewModel: V
        get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -999 skips binding the view model variable and the lifecycle owner.
        if (getVariableId() != -999) {
            binding.setVariable(getVariableId(), viewModel)
            binding.lifecycleOwner = this
        }
        bindViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // context!! throws if the fragment is no longer attached to a context.
        StatsManager.trackBeginPage(context!!, this)
        StatsManager.trackPageDuration(context!!, this,true)
    }

    override fun onPause() {
        super.onPause()
        StatsManager.trackEndPage(context!!, this)
        StatsManager.trackPageDuration(context!!, this,false)
        viewModel.clearDisposablesIfIdle()
    }

    fun showLoading() {
        showLoadingDialog()
    }

    fun hideLoading() {
        dismissLoadingDialog()
    }

    private fun isActivityGone(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    override fun startActivity(intent: Intent?) {
        val activity = activity as? BaseActivity<*, *>
        // Example: on two quick taps, the first sets interactive to false and launches, and the
        // second finds it false and does nothing. A host that isn't a BaseActivity never blocks a
        // launch.
        if (activity == null || activity.interactive) {
            activity?.interactive = false
            super.startActivity(intent)
        }
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        // Same gate for launches that expect a result; a dropped call never delivers
        // onActivityResult.
        val activity = activity as? BaseActivity<*, *>
        if (activity == null || activity.interactive) {
            activity?.interactive = false
            super.startActivityForResult(intent, requestCode)
        }
    }

    fun showLoadingDialog() {
        // Built on the app's current activity. If there is none, no dialog is shown.
        val currentContext = App.currentContext
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            loadingDialog = currentContext?.let {
                AlertDialog.Builder(currentContext, R.style.DialogBackgroundTransparent).create()
            }
        }
        loadingDialog?.show()
        loadingDialog?.setContentView(R.layout.loading)
    }

    fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            // This checks the fragment's host activity, not the context the dialog was built on;
            // the reference is cleared either way.
            if (loadingDialog != null && !isActivityGone(activity)) {
                loadingDialog?.dismiss()
            }
        }
        loadingDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
