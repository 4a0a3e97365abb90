/*
 * Produces a RoomListVM for Koin, built from the scope's GroupChatApi and SchedulerProvider.
 */
package com.calsatra.di.module

import com.calsatra.api3.GroupChatApi
import com.calsatra.di.vm.RoomListVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RoomListVmDefinition : Function2<Scope, DefinitionParameters, RoomListVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RoomListVM {
        // CircleVmDefinition also resolves GroupChatApi, so both view models draw on the same
        // binding.
        val api: GroupChatApi = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        return RoomListVM(
            api,
            schedulerProvider
        )
    }
}
