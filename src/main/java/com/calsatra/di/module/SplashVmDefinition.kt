package com.calsatra.di.module

import com.calsatra.di.vm.SplashVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [SplashVM] from the scope's dependencies.
 */
internal object SplashVmDefinition : Function2<Scope, DefinitionParameters, SplashVM> {
    /**
     * Six lookups run left to right; the first missing binding throws before later ones resolve.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): SplashVM {
        return SplashVM(p1.get(),p1.get(),p1.get(),p1.get(),p1.get(),p1.get())
    }
}
