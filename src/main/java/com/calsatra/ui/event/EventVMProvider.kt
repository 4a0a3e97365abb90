/*
 * Wraps a Koin view model lookup for EventVM in a no-argument function, so callers obtain the view
 * model only when they invoke it.
 */
package com.calsatra.ui.event

import androidx.lifecycle.LifecycleOwner
import com.calsatra.di.vm.EventVM
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EventVMProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> EventVM {

    override fun invoke(): EventVM {
        return createViewModel()
    }

    private fun createViewModel(): EventVM {
        // Qualifier and parameters may both be null and are handed to Koin unchanged.
        return owner.getViewModel(EventVM::class, qualifier, parameters)
    }

}
