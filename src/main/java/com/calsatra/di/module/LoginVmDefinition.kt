package com.calsatra.di.module

import com.calsatra.di.vm.LoginVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [LoginVM] from the scope's dependencies.
 */
internal object LoginVmDefinition : Function2<Scope, DefinitionParameters, LoginVM> {
    /**
     * Both arguments come from the scope by type; none come from definition parameters.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): LoginVM {
        return LoginVM(p1.get(), p1.get())
    }
}
