/*
 * Holds a Context given at construction and declares no other members.
 */
package com.calsatra.owohim.business.chat.helper

import android.content.Context

class FunctionPanelControl(private val context: Context)
