/*
 * Turns a touch on one side of the crop border into new edge positions, and stores them in the
 * public edge fields rather than changing any rectangle. reset must run first: it stores the
 * limiting rectangle and zeroes the edges. Each dragBorderEdge call then checks the touch against
 * that rectangle and records the touched coordinate for the second side. It derives the first
 * side's value from the gap between touch and border, scaled by scale.
 */
package com.calsatra.camera.cropimageview

import android.graphics.RectF
import android.view.MotionEvent
import com.blankj.utilcode.util.e
import com.calsatra.camera.cropimageview.BorderEdge.B
import com.calsatra.camera.cropimageview.BorderEdge.L
import com.calsatra.camera.cropimageview.BorderEdge.R
import com.calsatra.camera.cropimageview.BorderEdge.T

class BorderDragHelper {

    /**
     * Assigned by reference in reset, so changes to the caller's rectangle also move the drag
     * limits; reading it before reset throws.
     */
    private lateinit var saveBoundary: RectF
    /**
     * Output fields: zero after reset until a drag writes them.
     */
    var leftEdge = 0f
    var topEdge = 0f
    var rightEdge = 0f
    var bottomEdge = 0f
    private var dragEdgeValue = 0f
    private var dragDistance = 0f
    private var direction = 1f
    private var newEdgeValue = 0f
    private val touchSize = e.a(40f)
    /**
     * Horizontal distances are multiplied by this value and vertical distances divided by it.
     */
    var scale = 1f

    fun reset(saveBorderBoundary: RectF) {
        saveBoundary = saveBorderBoundary
        leftEdge = 0f
        topEdge = 0f
        rightEdge = 0f
        bottomEdge = 0f
    }

    /**
     * Example: first T, second L, border top 50 and left 100, touch x 80, scale 2. Direction
     * becomes 1 then -1, and the distance is (100 - 80) * 2 = 40, so leftEdge = 80 and topEdge =
     * 50 - 40 = 10.
     */
    fun dragBorderEdge(borderRect: RectF, event: MotionEvent, first: BorderEdge, second: BorderEdge) {

        // Returns early, leaving every edge field as it was, when the touch lies outside the
        // boundary on that axis or within touchSize of the opposite side.
        when (second) {
            L -> if (event.x < saveBoundary.left || event.x > saveBoundary.right - touchSize) return
            T -> if (event.y < saveBoundary.top || event.y > saveBoundary.bottom - touchSize) return
            R -> if (event.x > saveBoundary.right || event.x < saveBoundary.left + touchSize) return
            B -> if (event.y > saveBoundary.bottom || event.y < saveBoundary.top + touchSize) return
            else -> Unit
        }

        dragEdgeValue = when (first) {
            L -> {
                direction = -1f
                borderRect.left
            }
            T -> {
                direction = 1f
                borderRect.top
            }
            R -> {
                direction = 1f
                borderRect.right
            }
            B -> {
                direction = -1f
                borderRect.bottom
            }
        }

        // Multiplying direction by the second side's sign decides whether the first side moves
        // with the touch or against it.
        dragDistance = when (second) {
            L -> {
                leftEdge = event.x
                direction *= -1
                (borderRect.left - event.x) * scale
            }
            T -> {
                topEdge = event.y
                direction *= 1
                (borderRect.top - event.y) / scale
            }
            R -> {
                rightEdge = event.x
                direction *= 1
                (borderRect.right - event.x) * scale
            }
            B -> {
                bottomEdge = event.y
                direction *= -1
                (borderRect.bottom - event.y) / scale
            }
        }

        newEdgeValue = dragEdgeValue + direction * dragDistance

        when (first) {
            L -> leftEdge = newEdgeValue
            T -> topEdge = newEdgeValue
            R -> rightEdge = newEdgeValue
            B -> bottomEdge = newEdgeValue
        }
    }
}
