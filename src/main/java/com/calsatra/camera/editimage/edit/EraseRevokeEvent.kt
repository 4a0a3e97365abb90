/*
 * Revoke request whose isLeft flag is true for the left button.
 */
package com.calsatra.camera.editimage.edit

class EraseRevokeEvent {
    private var isLeft: Boolean
    constructor(isLeft: Boolean) {
        this.isLeft = isLeft
    }

    fun isLeft(): Boolean = isLeft
}
