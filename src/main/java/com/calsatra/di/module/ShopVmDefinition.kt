/*
 * Builds a ShopVM for Koin by resolving ApiService and SchedulerProvider from the scope and
 * handing them to the constructor in that order.
 */
package com.calsatra.di.module

import com.calsatra.api3.ApiService
import com.calsatra.di.vm.ShopVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopVmDefinition : Function2<Scope, DefinitionParameters, ShopVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopVM {
        val api: ApiService = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        return ShopVM(
            api,
            schedulerProvider
        )
    }
}
