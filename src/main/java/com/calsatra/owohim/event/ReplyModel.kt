/*
 * Empty class declaring no properties; its type is all it conveys.
 */
package com.calsatra.owohim.event

class ReplyModel
