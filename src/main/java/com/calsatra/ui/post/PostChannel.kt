/*
 * Enumerates five post channels: circle, homepage, group, personal and pet.
 */
package com.calsatra.ui.post

enum class PostChannel {
    CIRCLE, HOMEPAGE, GROUP, PERSONAL, PET
}
