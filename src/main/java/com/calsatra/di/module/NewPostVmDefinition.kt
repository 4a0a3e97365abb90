/*
 * Creates a NewPostVM for Koin, resolving its CommonApi client and SchedulerProvider from the
 * scope.
 */
package com.calsatra.di.module

import com.calsatra.api3.CommonApi
import com.calsatra.di.vm.NewPostVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewPostVmDefinition : Function2<Scope, DefinitionParameters, NewPostVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewPostVM {
        // CommonApi is also what CityChooseVmDefinition resolves, so both view models receive
        // whatever that binding yields.
        val api: CommonApi = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        return NewPostVM(
            api,
            schedulerProvider
        )
    }
}
