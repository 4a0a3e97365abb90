/*
 * Builds a VideoDetailsVM from two scope lookups; every invocation of the returned lambda
 * constructs a new instance.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.VideoDetailsVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val VideoDetailsVMDefinition: Function2<Scope, DefinitionParameters, VideoDetailsVM>
    get() =  {
        scope, _ ->
        VideoDetailsVM(scope.get(), scope.get())
    }
