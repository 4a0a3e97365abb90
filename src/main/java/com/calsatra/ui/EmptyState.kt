/*
 * Memberless open class, so subclasses inherit nothing but its type.
 */
package com.calsatra.ui

open class EmptyState
