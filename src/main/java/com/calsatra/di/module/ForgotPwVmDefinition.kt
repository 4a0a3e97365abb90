package com.calsatra.di.module

import com.calsatra.di.vm.ForgotPwVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [ForgotPwVM] from the scope's dependencies.
 */
internal object ForgotPwVmDefinition : Function2<Scope, DefinitionParameters, ForgotPwVM> {
    /**
     * Changing a constructor parameter type changes what get() looks up in the scope.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): ForgotPwVM {
        return ForgotPwVM(p1.get(),p1.get())
    }
}
