/*
 * Builds a GroupDetailsVM by resolving three dependencies from the scope, each typed by its
 * constructor parameter position.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.GroupDetailsVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val GroupDetailsVMDefinition: Function2<Scope, DefinitionParameters, GroupDetailsVM>
    get() =  {
        scope, _ ->
        GroupDetailsVM(scope.get(), scope.get(), scope.get())
    }
