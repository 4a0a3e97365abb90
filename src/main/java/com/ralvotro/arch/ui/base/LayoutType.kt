/*
 * Enumerates two layout kinds, Coordinator and Normal.
 */
package com.ralvotro.arch.ui.base

enum class LayoutType { Coordinator, Normal }
