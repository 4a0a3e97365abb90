/*
 * Empty class with no fields or members; only its type carries meaning.
 */
package com.calsatra.owohim.event

class AvatarModel
