/*
 * Empty class holding no values; only the type itself is meaningful.
 */
package com.calsatra.owohim.event

class ShareModel
