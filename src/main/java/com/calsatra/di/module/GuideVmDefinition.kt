/*
 * Supplies Koin with a GuideVM made by its no-argument constructor, so nothing is resolved from
 * the scope.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.GuideVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GuideVmDefinition : Function2<Scope, DefinitionParameters, GuideVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GuideVM {
        return GuideVM(
        )
    }
}
