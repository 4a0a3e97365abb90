/*
 * Receives the list of image folders once loading finishes.
 */
package com.calsatra.imagepicker

interface FolderLoadCallback{

    fun onFoldersLoaded(folders: List<ImageFolder>)

}
