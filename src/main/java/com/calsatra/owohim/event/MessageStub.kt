/*
 * Declares an empty class with no fields or methods.
 */
package com.calsatra.owohim.event

class MessageStub
