package com.calsatra.owohim.event

/**
 * A pet was deleted; the profile page reloads its panel and posts.
 */
class DeletePetToRefreshEvent
