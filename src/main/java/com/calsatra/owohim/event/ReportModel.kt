/*
 * Empty class with nothing inside; instances are told apart only by type.
 */
package com.calsatra.owohim.event

class ReportModel
