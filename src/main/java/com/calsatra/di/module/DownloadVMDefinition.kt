/*
 * Makes a DownloadVM by fetching its two constructor dependencies from the given scope, with
 * passed parameters unused.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.DownloadVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val DownloadVMDefinition: Function2<Scope, DefinitionParameters, DownloadVM>
    get() =  { scope, _ ->
        DownloadVM(scope.get(), scope.get())
    }
