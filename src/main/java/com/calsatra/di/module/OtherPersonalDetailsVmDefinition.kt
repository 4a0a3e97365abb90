/*
 * Builds the other-personal-details view model for Koin from two scope dependencies.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.OtherPersonalDetailsVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [OtherPersonalDetailsVM] from the scope's dependencies.
 */
internal object OtherPersonalDetailsVmDefinition :
    Function2<Scope, DefinitionParameters, OtherPersonalDetailsVM> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OtherPersonalDetailsVM {
        // Each get() resolves by the inferred constructor parameter type, and a type missing from
        // the scope makes resolution throw.
        return OtherPersonalDetailsVM(p1.get(),p1.get())
    }
}
