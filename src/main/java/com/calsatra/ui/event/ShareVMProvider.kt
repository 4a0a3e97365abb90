/*
 * Wraps a Koin view model lookup for ShareVM in a no-argument function, so callers obtain the view
 * model only when they invoke it.
 */
package com.calsatra.ui.event

import androidx.lifecycle.LifecycleOwner
import com.calsatra.di.vm.ShareVM
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ShareVMProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ShareVM {

    override fun invoke(): ShareVM {
        return createViewModel()
    }

    private fun createViewModel(): ShareVM {
        // Qualifier and parameters may both be null and are handed to Koin unchanged.
        return owner.getViewModel(ShareVM::class, qualifier, parameters)
    }

}
