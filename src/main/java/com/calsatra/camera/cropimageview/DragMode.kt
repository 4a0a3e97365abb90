/*
 * Names which crop boundary side a drag moves, or none.
 */
package com.calsatra.camera.cropimageview

enum class DragMode {
    dragBoundaryL, dragBoundaryB, dragBoundaryR, dragBoundaryT, NONE
}
