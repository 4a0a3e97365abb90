/*
 * Fieldless empty class; its type is the only information it holds.
 */
package com.calsatra.owohim.event

class GiftModel
