package com.calsatra.di.module

import com.calsatra.di.vm.CountryCodeVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [CountryCodeVM] from the scope's dependencies.
 */
internal object CountryCodeVmDefinition : Function2<Scope, DefinitionParameters, CountryCodeVM> {
    /**
     * Dependencies are looked up each time this runs; an unregistered parameter type throws here.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): CountryCodeVM {
        return CountryCodeVM(p1.get(),p1.get())
    }
}
