/*
 * Declares a BaseViewModel subclass that adds no members of its own.
 */
package com.calsatra.owohim.business.room

import com.calsatra.ui.base.BaseViewModel

class RoomVM : BaseViewModel()
