/*
 * Supplies Koin with a CreateStickerPackVM built from the scope's EditorApi and SchedulerProvider
 * bindings.
 */
package com.calsatra.di.module

import com.calsatra.api3.EditorApi
import com.calsatra.di.vm.CreateStickerPackVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CreateStickerPackVmDefinition : Function2<Scope, DefinitionParameters, CreateStickerPackVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateStickerPackVM {
        // Lookups happen on each invocation, and whether shared instances come back depends on how
        // those types were registered.
        val api: EditorApi = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        return CreateStickerPackVM(
            api,
            schedulerProvider
        )
    }
}
