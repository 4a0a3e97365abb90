package com.calsatra.util.extension
