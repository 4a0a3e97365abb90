/*
 * Gives Koin a function that constructs the language-setting view model.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.LanguageSetVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [LanguageSetVM].
 */
internal object LanguageSetVmDefinition : Function2<Scope, DefinitionParameters, LanguageSetVM> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LanguageSetVM {
        // The scope and parameters stay unused, so each call yields a new instance.
        return LanguageSetVM()
    }
}
