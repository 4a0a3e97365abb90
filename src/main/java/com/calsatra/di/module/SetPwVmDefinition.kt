package com.calsatra.di.module

import com.calsatra.di.vm.SetPwVm
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [SetPwVm] from the scope's dependencies.
 */
internal object SetPwVmDefinition : Function2<Scope, DefinitionParameters, SetPwVm> {
    /**
     * Each get() is typed by the constructor parameter it fills; a missing binding throws.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): SetPwVm {
        return SetPwVm(p1.get(),p1.get())
    }
}
