/*
 * Declares a BaseViewModel subclass that adds no fields or methods.
 */
package com.calsatra.di.vm

class FriendChoosePetRemindVM: BaseViewModel() {

}
