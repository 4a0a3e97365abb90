/*
 * Builds a WhatStickerVM for Koin from the scope's EditorApi and SchedulerProvider bindings.
 */
package com.calsatra.di.module

import com.calsatra.api3.EditorApi
import com.calsatra.di.vm.WhatStickerVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WhatStickerVmDefinition : Function2<Scope, DefinitionParameters, WhatStickerVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WhatStickerVM {
        // MakeStickerVmDefinition and CreateStickerPackVmDefinition resolve this same pair, so all
        // three draw on one EditorApi binding.
        val api: EditorApi = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        return WhatStickerVM(
            api,
            schedulerProvider
        )
    }
}
