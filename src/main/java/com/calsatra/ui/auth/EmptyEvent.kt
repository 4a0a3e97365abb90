/*
 * Event with no data, so a receiver can tell it apart only by its class.
 */
package com.calsatra.ui.auth

class EmptyEvent
