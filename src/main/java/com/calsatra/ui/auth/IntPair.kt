/*
 * Two read-only Ints; as a plain class, equality is by identity.
 */
package com.calsatra.ui.auth

class IntPair(val first: Int, val second: Int)
