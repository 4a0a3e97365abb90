package com.calsatra.di.module

import com.calsatra.di.vm.PhoneVerifyVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [PhoneVerifyVM] from the scope's dependencies.
 */
internal object PhoneVerifyVmDefinition : Function2<Scope, DefinitionParameters, PhoneVerifyVM> {
    /**
     * Each get() resolves by the matching parameter's type, so both types must be registered.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): PhoneVerifyVM {
        return PhoneVerifyVM(p1.get(),p1.get())
    }
}
