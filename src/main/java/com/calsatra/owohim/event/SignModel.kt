/*
 * Memberless empty class; an instance passes along just its type.
 */
package com.calsatra.owohim.event

class SignModel
