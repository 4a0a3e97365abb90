/*
 * Adds nothing to BaseViewModel; it only inherits the shared toast state and disposables.
 */
package com.calsatra.di.vm

class AlbumVideoDetailsVM : BaseViewModel()
