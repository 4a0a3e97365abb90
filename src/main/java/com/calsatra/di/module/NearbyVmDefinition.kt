/*
 * Assembles a NearbyVM for Koin from three API clients and a scheduler provider, each resolved by
 * type from the given scope.
 */
package com.calsatra.di.module

import com.calsatra.api3.ApiService
import com.calsatra.api3.NotificationApi
import com.calsatra.api3.PostApi
import com.calsatra.di.vm.NearbyVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NearbyVmDefinition : Function2<Scope, DefinitionParameters, NearbyVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NearbyVM {
        val api: ApiService = scope.get()
        val postApi: PostApi = scope.get()
        val notiApi: NotificationApi = scope.get()
        val schdeulerProvider: SchedulerProvider = scope.get()
        // Arguments go in the order ApiService, PostApi, NotificationApi, SchedulerProvider,
        // matching the NearbyVM constructor call.
        return NearbyVM(api, postApi, notiApi, schdeulerProvider)
    }
}
