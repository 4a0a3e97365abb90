package com.calsatra.di.module

import com.calsatra.di.vm.UserAgreementVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates [UserAgreementVM] from the scope's dependencies.
 */
internal object UserAgreementVmDefinition : Function2<Scope, DefinitionParameters, UserAgreementVM> {
    /**
     * Dependencies come only from the scope, resolved by the types the constructor declares.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): UserAgreementVM {
        return UserAgreementVM(p1.get(),p1.get())
    }
}
