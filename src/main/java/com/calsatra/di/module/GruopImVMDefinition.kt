/*
 * Creates a GruopImVM from two scope lookups; the getter hands back a new lambda on every read.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.GruopImVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val GruopImVMDefinition: Function2<Scope, DefinitionParameters, GruopImVM>
    get() =  {
        scope, _ ->
        GruopImVM(scope.get(), scope.get())
    }
