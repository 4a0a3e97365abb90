/*
 * Supplies Koin with a builder for the auth-change view model.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.AuthChangeViewVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [AuthChangeViewVM].
 */
internal object AuthChangeViewVmDefinition : Function2<Scope, DefinitionParameters, AuthChangeViewVM> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AuthChangeViewVM {
        // Neither the scope nor the parameters are read, so every call constructs a fresh
        // instance.
        return AuthChangeViewVM()
    }
}
