/*
 * Empty class with no state; its type alone is the payload.
 */
package com.calsatra.owohim.event

class LikeModel
