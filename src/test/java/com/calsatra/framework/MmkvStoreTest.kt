/*
 * Exercises MmkvStore as com.ralvotro.arch.App sets it up. Primitives, a string and a
 * TextSerializable object are written with put and read back with the typed getters. Absent keys
 * must return the caller's default, or null for objects, and clear must remove stored keys.
 */
package com.calsatra.framework

import com.ralvotro.arch.binding.MmkvStore
import com.ralvotro.arch.binding.TextSerializable
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * MmkvStore, the framework's key-value store, as com.ralvotro.arch.App sets it up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralvotro.arch.App::class)
class MmkvStoreTest {

    /**
     * The default values give Pet a no-argument constructor. Data-class equality lets a read-back
     * object be compared with a fresh one, and toJson renders the object with Gson.
     */
    data class Pet(val name: String = "", val age: Int = 0) : TextSerializable {
        override fun toJson(): String = Gson().toJson(this)
    }

    @Test
    fun keepsTypedValuesAndObjects() {
        MmkvStore.put("flag", false)
        MmkvStore.put("count", 7)
        // This value lies beyond Int range, so reading it back checks that longs are kept whole.
        MmkvStore.put("since", 1_700_000_000_000L)
        MmkvStore.put("name", "Momo")
        MmkvStore.put("pet", Pet("Momo", 3))

        assertEquals(false, MmkvStore.getBoolean("flag", true))
        assertEquals(7, MmkvStore.getInt("count", 0))
        assertEquals(1_700_000_000_000L, MmkvStore.getLong("since", 0L))
        assertEquals("Momo", MmkvStore.getString("name", ""))
        assertEquals(Pet("Momo", 3), MmkvStore.get("pet", Pet::class.java))
    }

    @Test
    fun missingKeysGiveDefaultsAndClearDropsEverything() {
        assertEquals(true, MmkvStore.getBoolean("absent", true))
        assertEquals("x", MmkvStore.getString("absent", "x"))
        // An absent object comes back null rather than as a default instance.
        assertNull(MmkvStore.get("absent", Pet::class.java))

        MmkvStore.put("name", "Momo")
        // After clear, the stored name falls back to the default passed in.
        MmkvStore.clear()
        assertEquals("", MmkvStore.getString("name", ""))
    }
}
