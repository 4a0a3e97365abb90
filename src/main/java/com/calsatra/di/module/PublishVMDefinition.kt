/*
 * Creates a PublishVM whose five constructor arguments each come from a separate scope lookup;
 * supplied parameters are ignored.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.PublishVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PublishVMDefinition: Function2<Scope, DefinitionParameters, PublishVM>
    get() =  {
        scope, _ ->
        PublishVM(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
