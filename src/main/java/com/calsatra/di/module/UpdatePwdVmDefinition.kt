package com.calsatra.di.module

import com.calsatra.di.vm.UpdatePwdVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [UpdatePwdVM] from the scope's dependencies.
 */
internal object UpdatePwdVmDefinition : Function2<Scope, DefinitionParameters, UpdatePwdVM> {
    /**
     * Argument types are inferred from the constructor, so no explicit type arguments are needed.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): UpdatePwdVM {
        return UpdatePwdVM(p1.get(),p1.get())
    }
}
