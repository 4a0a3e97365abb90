/*
 * Builds a Pets2VM for Koin from the scope's PetApi and SchedulerProvider, the same pair that
 * PetsVmDefinition resolves.
 */
package com.calsatra.di.module

import com.calsatra.api3.PetApi
import com.calsatra.di.vm.Pets2VM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object Pets2VmDefinition : Function2<Scope, DefinitionParameters, Pets2VM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Pets2VM {
        // Each get() call is matched by the declared type, not by the variable name.
        val petApi: PetApi = scope.get()
        val scheduler: SchedulerProvider = scope.get()
        return Pets2VM(
            petApi,
            scheduler
        )
    }
}
