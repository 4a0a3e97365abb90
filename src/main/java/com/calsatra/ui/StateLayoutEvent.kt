/*
 * Single-value event enum: a state-layout button click is its only kind.
 */
package com.calsatra.ui

enum class StateLayoutEvent {
    StateLayoutBtnClick
}
