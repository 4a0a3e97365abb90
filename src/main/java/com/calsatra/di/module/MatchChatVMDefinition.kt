/*
 * Supplies a MatchChatVM whose two constructor arguments come from the scope, in order; definition
 * parameters are unused.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.MatchChatVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val MatchChatVMDefinition: Function2<Scope, DefinitionParameters, MatchChatVM>
    get() =  {
        scope, _ ->
        MatchChatVM(scope.get(), scope.get())
    }
