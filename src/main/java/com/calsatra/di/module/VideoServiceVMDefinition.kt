/*
 * Creates a VideoServiceVM by resolving both constructor dependencies from the Koin scope,
 * ignoring any definition parameters.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.VideoServiceVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val VideoServiceVMDefinition: Function2<Scope, DefinitionParameters, VideoServiceVM>
    get() =  {
        scope, _ ->
        VideoServiceVM(scope.get(), scope.get())
    }
