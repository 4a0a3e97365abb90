/*
 * Koin definition function that creates SettingVM from three dependencies looked up by type in the
 * given scope. The passed parameters go unused.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.SettingVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingVmFactory : (Scope, DefinitionParameters) -> SettingVM {
    override fun invoke(scope: Scope, params: DefinitionParameters) = SettingVM(
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
