/*
 * Builds a CircleVM for Koin by resolving four dependencies from the calling scope and passing
 * them positionally to its constructor.
 */
package com.calsatra.di.module

import com.calsatra.api3.ActivityApi
import com.calsatra.api3.GroupChatApi
import com.calsatra.api3.HashtagApi
import com.calsatra.di.vm.CircleVM
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CircleVmDefinition : Function2<Scope, DefinitionParameters, CircleVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CircleVM {
        // Each scope.get() resolves by the type declared on its val, so changing that type changes
        // which binding is fetched.
        val activityApi: ActivityApi = scope.get()
        val hashtagApi: HashtagApi = scope.get()
        val groupChatApi: GroupChatApi = scope.get()
        val schedulerProvider: SchedulerProvider = scope.get()
        return CircleVM(
            activityApi,
            hashtagApi,
            groupChatApi,
            schedulerProvider
        )
    }
}
