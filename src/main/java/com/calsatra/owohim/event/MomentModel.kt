/*
 * Empty class holding no data; only its type distinguishes an instance.
 */
package com.calsatra.owohim.event

class MomentModel
