package com.calsatra.api3

/**
 * Service interface without any endpoints.
 */
interface ReservedApi
