/*
 * Empty class with no properties; an instance says nothing beyond its type.
 */
package com.calsatra.owohim.event

class ChatBean
