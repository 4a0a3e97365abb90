/*
 * Wraps a Koin view model lookup for Group2VM in a no-argument function, so callers obtain the
 * view model only when they invoke it.
 */
package com.calsatra.ui.event

import androidx.lifecycle.LifecycleOwner
import com.calsatra.di.vm.Group2VM
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class Group2VMProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Group2VM {

    override fun invoke(): Group2VM {
        return createViewModel()
    }

    private fun createViewModel(): Group2VM {
        // Qualifier and parameters may both be null and are handed to Koin unchanged.
        return owner.getViewModel(Group2VM::class, qualifier, parameters)
    }

}
