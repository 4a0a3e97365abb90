/*
 * Creates a CommentVM from two scope lookups, each typed by its constructor parameter; any
 * supplied parameters go unused.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.CommentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val CommentVMDefinition: Function2<Scope, DefinitionParameters, CommentVM>
    get() =  {
        scope, _ ->
        CommentVM(scope.get(), scope.get())
    }
