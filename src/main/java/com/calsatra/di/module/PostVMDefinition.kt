/*
 * Builds a PostVM by resolving all seven constructor dependencies from the scope, in order;
 * definition parameters are left unused.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.PostVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PostVMDefinition: Function2<Scope, DefinitionParameters, PostVM>
    get() =  {
        scope, _ ->
        PostVM(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
