/*
 * Creates a FriendChoosePetRemindVM with no dependencies, so both the scope and definition
 * parameters are ignored.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.FriendChoosePetRemindVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val FriendChoosePetRemindVMDefinition: Function2<Scope, DefinitionParameters, FriendChoosePetRemindVM>
    get() =  {
        _, _ ->
        FriendChoosePetRemindVM()
    }
