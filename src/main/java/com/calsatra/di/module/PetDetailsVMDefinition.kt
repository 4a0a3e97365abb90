/*
 * Creates a PetDetailsVM by pulling five constructor arguments from the Koin scope; definition
 * parameters play no part.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.PetDetailsVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PetDetailsVMDefinition: Function2<Scope, DefinitionParameters, PetDetailsVM>
    get() =  {
        scope, _ ->
        PetDetailsVM(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
