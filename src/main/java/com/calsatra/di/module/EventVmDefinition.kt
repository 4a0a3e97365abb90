/*
 * Supplies Koin with an EventVM through its no-argument constructor, and the scope and parameters
 * play no part in building it.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.EventVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EventVmDefinition : Function2<Scope, DefinitionParameters, EventVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventVM {
        return EventVM(
        )
    }
}
