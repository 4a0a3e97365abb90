package com.calsatra.di.module

import com.calsatra.di.vm.FeedBackVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [FeedBackVM] from the scope's dependencies.
 */
internal object FeedBackVmDefinition : Function2<Scope, DefinitionParameters, FeedBackVM> {
    /**
     * Five lookups, one per constructor parameter; any unregistered type aborts creating the view
     * model.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): FeedBackVM {
        return FeedBackVM(p1.get(),p1.get(),p1.get(),p1.get(),p1.get());
    }
}
