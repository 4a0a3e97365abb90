/*
 * Wraps Koin's getViewModel for PostVM in a no-argument function suited to lazy. A null qualifier
 * and null parameters select the plain definition.
 */
package com.calsatra.ui.follow

import androidx.lifecycle.LifecycleOwner
import com.calsatra.di.vm.PostVM
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MailListPostVMFactory(
	private val owner: LifecycleOwner,
	private val qualifier: Qualifier? = null,
	private val parameters: ParametersDefinition? = null
) : () -> PostVM {
	override operator fun invoke(): PostVM = owner.getViewModel(PostVM::class, qualifier, parameters)
}
