/*
 * Checks the Koin graph that is live after the application starts: every registered definition
 * resolves to a non-null instance, and six view models each have exactly one definition.
 * StubServer is started before each test and stopped after it. Koin is also stopped, because
 * GlobalContext is process-wide and would otherwise still hold this graph when the next test's
 * application starts it.
 */
package com.calsatra.di

import com.calsatra.di.vm.HomeVM
import com.calsatra.di.vm.LoginVM
import com.calsatra.di.vm.PetMatchingVM
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.di.vm.SplashVM
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** App.onCreate starts Koin with AppModules' list; every definition in it must build. */
@RunWith(RobolectricTestRunner::class)
class KoinWiringTest {
    @Before fun setUp() { StubServer.start() }

    @After fun tearDown() { stopKoin(); StubServer.stop() }

    @Test
    fun everyRegisteredDefinitionIsCreated() {
        val koin = GlobalContext.get().koin
        val definitions = koin.rootScope.beanRegistry.getAllDefinitions()
        // Requiring more than 90 definitions catches a module list that loaded only in part or not
        // at all; without it the loop below could pass on an empty list.
        assertTrue(definitions.size > 90)
        for (definition in definitions) {
            // Resolving by primary type, with no qualifier and no parameters, builds each
            // definition together with its dependencies, so a broken link fails here with an
            // exception; the simple name labels which one.
            assertNotNull(definition.primaryType.simpleName, koin.get<Any>(definition.primaryType, null, null))
        }
    }

    @Test
    fun theViewModelsTheStartAsksForAreRegisteredOnce() {
        val registry = GlobalContext.get().koin.rootScope.beanRegistry
        for (vm in listOf(SplashVM::class, HomeVM::class, LoginVM::class, PostVM::class, ShareVM::class, PetMatchingVM::class)) {
            // Requiring a size of exactly 1 rejects both a missing definition and a duplicate one.
            assertTrue(vm.simpleName!!, registry.getDefinitionsForClass(vm).size == 1)
        }
    }
}
