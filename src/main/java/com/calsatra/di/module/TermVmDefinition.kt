package com.calsatra.di.module

import com.calsatra.di.vm.TermVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [TermVM] from the scope's dependencies.
 */
internal object TermVmDefinition : Function2<Scope, DefinitionParameters, TermVM> {
    /**
     * Two lookups typed by constructor inference; both must resolve or creation fails.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): TermVM {
        return TermVM(p1.get(),p1.get())
    }
}
