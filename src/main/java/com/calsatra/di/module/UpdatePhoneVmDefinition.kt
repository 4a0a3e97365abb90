package com.calsatra.di.module

import com.calsatra.di.vm.UpdatePhoneVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [UpdatePhoneVM] from the scope's dependencies.
 */
internal object UpdatePhoneVmDefinition : Function2<Scope, DefinitionParameters, UpdatePhoneVM> {
    /**
     * Both dependencies are fetched from the scope by their declared constructor parameter types.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): UpdatePhoneVM {
        return UpdatePhoneVM(p1.get(),p1.get())
    }
}
