/*
 * Gives Koin a NearbyPlaceVM made by its empty constructor, and no dependency is fetched from the
 * scope.
 */
package com.calsatra.di.module

import com.calsatra.di.vm.NearbyPlaceVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NearbyPlaceVmDefinition : Function2<Scope, DefinitionParameters, NearbyPlaceVM> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NearbyPlaceVM {
        return NearbyPlaceVM(
        )
    }
}
