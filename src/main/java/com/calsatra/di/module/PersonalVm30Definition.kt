package com.calsatra.di.module

import com.calsatra.di.vm.PersonlVM30
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [PersonlVM30] from the scope's dependencies.
 */
internal object PersonalVm30Definition : Function2<Scope, DefinitionParameters, PersonlVM30> {
    /**
     * Resolves both constructor arguments from the scope by inferred type; any missing binding
     * throws.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): PersonlVM30 {
        return PersonlVM30(p1.get(),p1.get())
    }
}
