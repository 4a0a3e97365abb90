/*
 * Koin definition function that builds FollowListVM from three dependencies resolved by type from
 * the scope. The definition parameters are ignored.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.FollowListVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FollowListVmFactory : (Scope, DefinitionParameters) -> FollowListVM {
    override fun invoke(scope: Scope, params: DefinitionParameters) = FollowListVM(
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
