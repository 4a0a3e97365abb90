/*
 * Creates a RecommendVM for Koin, passing it the scope's ApiService and SchedulerProvider.
 */
package com.calsatra.di.module

import com.calsatra.api3.ApiService
import com.calsatra.di.vm.RecommendVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecommendVmDefinition : Function2<Scope, DefinitionParameters, RecommendVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecommendVM {
        // This is the same ApiService type that NearbyVmDefinition, CityChooseVmDefinition and
        // ShopVmDefinition resolve.
        val api3: ApiService = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        return RecommendVM(
            api3,
            schedulerProvider
        )
    }
}
