/*
 * Gives Koin an UnknowVM through its empty constructor, so building it needs no binding from the
 * scope.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.UnknowVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UnknowVmDefinition : Function2<Scope, DefinitionParameters, UnknowVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnknowVM {
        return UnknowVM(
        )
    }
}
