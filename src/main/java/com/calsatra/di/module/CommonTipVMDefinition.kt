/*
 * Supplies Koin with a CommonTipVM factory that resolves both constructor dependencies from the
 * scope and ignores definition parameters.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.CommonTipVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val CommonTipVMDefinition: Function2<Scope, DefinitionParameters, CommonTipVM>
    get() =  {
        scope, _ ->
        CommonTipVM(scope.get(), scope.get())
    }
