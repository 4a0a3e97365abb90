/*
 * Creates a CityChooseVM for Koin, pulling a scheduler provider and two API clients from the
 * scope.
 */
package com.calsatra.di.module

import com.calsatra.api3.ApiService
import com.calsatra.api3.CommonApi
import com.calsatra.di.vm.CityChooseVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CityChooseVmDefinition : Function2<Scope, DefinitionParameters, CityChooseVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CityChooseVM {
        val schedulerProvider: SchedulerProvider = scope.get()
        val api: CommonApi = scope.get()
        val apiService: ApiService = scope.get()
        // The scheduler provider goes first here, unlike most sibling definitions, matching the
        // order of CityChooseVM's parameters.
        return CityChooseVM(schedulerProvider, api, apiService)
    }
}
