/*
 * Builds a ChatVM for Koin by resolving four constructor arguments from the scope; definition
 * parameters are ignored.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.ChatVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ChatVMDefinition: Function2<Scope, DefinitionParameters, ChatVM>
    get() =  {
        scope, _ ->
        ChatVM(scope.get(), scope.get(), scope.get(), scope.get())
    }
