package com.calsatra.di

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.calsatra.R
import com.calsatra.di.vm.LoginVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Job 1, account login: LoginVM's form rule and its answer to a right and a wrong password. */
@RunWith(RobolectricTestRunner::class)
class LoginVMTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var vm: LoginVM

    @Before fun setUp() {
        StubServer.start()
        vm = GlobalContext.get().koin.get()
    }

    @After fun tearDown() { stopKoin(); StubServer.stop() }

    @Test
    fun anIncompleteFormAsksForBothFieldsAndSendsNothing() {
        vm.username.value = "55510001"
        vm.password.value = ""
        vm.submitLogin(2)
        assertEquals(app.getString(R.string.warning_enter_complete), vm.errorMessage.value)
        assertNull(vm.mutableEvent.value)
    }

    @Test
    fun theRegisteredPasswordLogsIn() {
        val user = signedInUser(phone = "55510002", password = "secret2")
        vm.username.value = user.phone
        vm.password.value = "secret2"
        vm.submitLogin(2)
        awaitMain { vm.mutableEvent.value != null }
        val event = vm.mutableEvent.value as LoginVM.SuccessLogin
        assertEquals(user.id, event.response.userId)
        assertEquals("normal", event.method)
    }

    @Test
    fun aWrongPasswordShowsTheAccountWarning() {
        val user = signedInUser(phone = "55510003", password = "secret3")
        vm.username.value = user.phone
        vm.password.value = "not-it"
        vm.submitLogin(2)
        awaitMain { vm.errorMessage.value == app.getString(R.string.warning_account) }
        assertNull(vm.mutableEvent.value)
    }
}
