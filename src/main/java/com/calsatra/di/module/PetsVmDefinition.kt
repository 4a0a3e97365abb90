/*
 * Builds a PetsVM for Koin from the PetApi and SchedulerProvider bindings in the calling scope.
 */
package com.calsatra.di.module

import com.calsatra.api3.PetApi
import com.calsatra.di.vm.PetsVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PetsVmDefinition : Function2<Scope, DefinitionParameters, PetsVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PetsVM {
        val petApi: PetApi = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        // PetApi goes first and the scheduler provider second, following the constructor's
        // positional order.
        return PetsVM(
            petApi,
            schedulerProvider
        )
    }
}
