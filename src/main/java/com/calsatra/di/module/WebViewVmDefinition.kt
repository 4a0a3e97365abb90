/*
 * Assembles a WebViewVM for Koin from PostApi, SearchApi and DuibaApi clients plus a
 * SchedulerProvider, all resolved by type from the scope.
 */
package com.calsatra.di.module

import com.calsatra.api3.DuibaApi
import com.calsatra.api3.PostApi
import com.calsatra.api3.SearchApi
import com.calsatra.di.vm.WebViewVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WebViewVmDefinition : Function2<Scope, DefinitionParameters, WebViewVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WebViewVM {
        val api: PostApi = scope.get()
        val api1: SearchApi = scope.get()
        val api2: DuibaApi = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        // The three clients are passed in the order of their numbered locals, followed by the
        // scheduler provider.
        return WebViewVM(
            api,
            api1,
            api2,
            schedulerProvider
        )
    }
}
