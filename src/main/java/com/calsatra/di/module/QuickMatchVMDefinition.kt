/*
 * Supplies a QuickMatchVM built from two dependencies resolved in the given scope; definition
 * parameters go unused.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.QuickMatchVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val QuickMatchVMDefinition: Function2<Scope, DefinitionParameters, QuickMatchVM>
    get() =  {
        scope, _ ->
        QuickMatchVM(scope.get(), scope.get())
    }
