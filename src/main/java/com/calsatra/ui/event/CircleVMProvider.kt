/*
 * Wraps a Koin view model lookup for CircleVM in a no-argument function, so callers can put off
 * obtaining the view model until they invoke it.
 */
package com.calsatra.ui.event

import androidx.lifecycle.LifecycleOwner
import com.calsatra.di.vm.CircleVM
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CircleVMProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CircleVM {

    override fun invoke(): CircleVM {
        return createViewModel()
    }

    private fun createViewModel(): CircleVM {
        // Qualifier and parameters may both be null and are passed to Koin exactly as stored.
        return owner.getViewModel(CircleVM::class, qualifier, parameters)
    }

}
