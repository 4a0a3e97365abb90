/*
 * Assembles a ShareVM for Koin from five distinct API client types and a SchedulerProvider, all
 * resolved by type from the calling scope and passed positionally.
 */
package com.calsatra.di.module

import com.calsatra.api3.ActivityApi
import com.calsatra.api3.DuibaApi
import com.calsatra.api3.PetMatchingApi
import com.calsatra.api3.PetPosterApi
import com.calsatra.api3.PostApi
import com.calsatra.di.vm.ShareVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShareVmDefinition : Function2<Scope, DefinitionParameters, ShareVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShareVM {
        val api: PetPosterApi = scope.get()
        val api1: ActivityApi = scope.get()
        val api2: PetMatchingApi = scope.get()
        val api3: PostApi = scope.get()
        val api4: DuibaApi = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        // Arguments follow the numbered locals: PetPosterApi, ActivityApi, PetMatchingApi,
        // PostApi, DuibaApi, then the scheduler provider.
        return ShareVM(
            api,
            api1,
            api2,
            api3,
            api4,
            schedulerProvider
        )
    }
}
