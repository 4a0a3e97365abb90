/*
 * Makes a SearchIMVM by resolving three constructor arguments from the scope, types inferred from
 * each parameter position.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.SearchIMVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SearchIMVMDefinition: Function2<Scope, DefinitionParameters, SearchIMVM>
    get() =  {
        scope, _ ->
        SearchIMVM(scope.get(), scope.get(), scope.get())
    }
