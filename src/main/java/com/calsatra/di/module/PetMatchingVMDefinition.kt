/*
 * Makes a PetMatchingVM from three scope lookups, each typed by its constructor parameter, with
 * passed parameters ignored.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.PetMatchingVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PetMatchingVMDefinition: Function2<Scope, DefinitionParameters, PetMatchingVM>
    get() =  {
        scope, _ ->
        PetMatchingVM(scope.get(), scope.get(), scope.get())
    }
