package com.calsatra.di.module

import com.calsatra.di.vm.RegistrationVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [RegistrationVM] from the scope's dependencies.
 */
internal object RegistrationVmDefinition : Function2<Scope, DefinitionParameters, RegistrationVM> {
    /**
     * Both get() calls infer their type from the constructor parameters; a missing binding throws.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): RegistrationVM {
        return RegistrationVM(p1.get(),p1.get())
    }
}
