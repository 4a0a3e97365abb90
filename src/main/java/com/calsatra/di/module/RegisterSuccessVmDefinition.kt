/*
 * Lets Koin construct the registration-success view model, pulling both constructor arguments from
 * the calling scope.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.RegisterSuccessVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [RegisterSuccessVM] from the scope's dependencies.
 */
internal object RegisterSuccessVmDefinition : Function2<Scope, DefinitionParameters, RegisterSuccessVM> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RegisterSuccessVM {
        // The arguments resolve left to right by type, and the DefinitionParameters argument is
        // ignored.
        return RegisterSuccessVM(p1.get(),p1.get())
    }
}
