/*
 * Builds a MakeStickerVM for Koin from the scope's EditorApi and SchedulerProvider, the same pair
 * two other sticker definitions use.
 */
package com.calsatra.di.module

import com.calsatra.api3.EditorApi
import com.calsatra.di.vm.MakeStickerVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MakeStickerVmDefinition : Function2<Scope, DefinitionParameters, MakeStickerVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MakeStickerVM {
        // Resolution fails if either type lacks a binding reachable from this scope.
        val api: EditorApi = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        return MakeStickerVM(
            api,
            schedulerProvider
        )
    }
}
