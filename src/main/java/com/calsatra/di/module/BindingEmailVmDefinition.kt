package com.calsatra.di.module

import com.calsatra.di.vm.BindingEmailVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [BindingEmailVM] from the scope's dependencies.
 */
internal object BindingEmailVmDefinition : Function2<Scope, DefinitionParameters, BindingEmailVM> {
    /**
     * Both arguments are resolved from the scope by type before the constructor runs.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): BindingEmailVM {
        return BindingEmailVM(p1.get(),p1.get())
    }
}
