/*
 * Creates a ShareWhatStickerVM for Koin from the scope's PostApi and SchedulerProvider bindings.
 */
package com.calsatra.di.module

import com.calsatra.api3.PostApi
import com.calsatra.di.vm.ShareWhatStickerVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShareWhatStickerVmDefinition : Function2<Scope, DefinitionParameters, ShareWhatStickerVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShareWhatStickerVM {
        // The other sticker definitions resolve EditorApi, but this one takes PostApi as its
        // client.
        val api: PostApi = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        return ShareWhatStickerVM(
            api,
            schedulerProvider
        )
    }
}
