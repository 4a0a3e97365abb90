/*
 * Builds a PersonalDataDetailsVM by resolving five constructor dependencies from the scope, each
 * type inferred from its parameter, ignoring definition parameters.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.PersonalDataDetailsVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PersonalDataDetailsVMDefinition: Function2<Scope, DefinitionParameters, PersonalDataDetailsVM>
    get() =  {
        scope, _ ->
        PersonalDataDetailsVM(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
