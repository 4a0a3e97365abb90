package com.calsatra.di.module

import com.calsatra.di.vm.SearchVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [SearchVM] from the scope's dependencies.
 */
internal object SearchVmDefinition : Function2<Scope, DefinitionParameters, SearchVM> {
    /**
     * Three lookups by inferred type; parameters sharing a type resolve to the same definition.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): SearchVM {
        return SearchVM(p1.get(),p1.get(),p1.get());
    }
}
