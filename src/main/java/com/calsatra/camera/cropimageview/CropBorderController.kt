/*
 * Turns touches on a crop frame into new frame edges. updateHandles builds hit boxes around the
 * four corners and four edge strips. getDragEdges maps a touch point to the edges it grabs, which
 * the caller stores in currentDrag. onTouchEvent then works out target edges in the shared
 * BorderDragHelper. In free mode each edge is clamped on its own; with a fixed aspect the work
 * goes to dragBorderEdge with an edge pair chosen by drag direction. applyDirection writes the
 * result into borderRect and reports the offset to the view, so currentDrag must be set and the
 * handles built before moves arrive.
 */
package com.calsatra.camera.cropimageview

import android.graphics.RectF
import android.view.MotionEvent
import com.blankj.utilcode.util.e
import kotlin.math.abs

class CropBorderController(private val view: CropBorderView, private var borderRect: RectF) {

    /**
     * Edges grabbed for the current gesture, such as a result of getDragEdges. It is lateinit, so
     * onTouchEvent throws if it runs before this is assigned.
     */
    lateinit var currentDrag: Array<DragMode>
    /**
     * Corner boxes are squares of side four touchSlop centred on each corner. They overlap the
     * ends of the edge strips, and getDragEdges checks corners first so a corner wins there.
     */
    private val cornerTopLeft = RectF()
    private val cornerBottomLeft = RectF()
    private val cornerTopRight = RectF()
    private val cornerBottomRight = RectF()
    /**
     * Edge strips are two touchSlop thick and stop touchSlop short of each corner.
     */
    private val edgeLeft = RectF()
    private val edgeBottom = RectF()
    private val edgeRight = RectF()
    private val edgeTop = RectF()

    private val touchSlop = e.a(15f).toFloat()

    /**
     * Holds the target edges for one move; it is reset against imageRect at the start of every
     * onTouchEvent.
     */
    private val edges = BorderDragHelper()

    /**
     * Smallest gap kept between a dragged edge and the opposite side of borderRect in free-aspect
     * mode.
     */
    private val minSize = e.a(40f)

    var imageRect = RectF()

    /**
     * points[0] holds x values and points[1] holds y values. Only index 0 (left, top) and index 3
     * (right, bottom) are read, so each array needs at least four entries. For example, with
     * touchSlop 15 and left x 100, cornerTopLeft spans 70 to 130 across and edgeLeft spans 85 to
     * 115.
     */
    fun updateHandles(points: Array<FloatArray>) {
        cornerTopLeft.left = points[0][0] - touchSlop * 2
        cornerTopLeft.right = points[0][0] + touchSlop * 2
        cornerTopLeft.top = points[1][0] - touchSlop * 2
        cornerTopLeft.bottom = points[1][0] + touchSlop * 2

        cornerBottomLeft.left = points[0][0] - touchSlop * 2
        cornerBottomLeft.right = points[0][0] + touchSlop * 2
        cornerBottomLeft.top = points[1][3] - touchSlop * 2
        cornerBottomLeft.bottom = points[1][3] + touchSlop * 2

        cornerTopRight.left = points[0][3] - touchSlop * 2
        cornerTopRight.right = points[0][3] + touchSlop * 2
        cornerTopRight.top = points[1][0] - touchSlop * 2
        cornerTopRight.bottom = points[1][0] + touchSlop * 2

        cornerBottomRight.left = points[0][3] - touchSlop * 2
        cornerBottomRight.right = points[0][3] + touchSlop * 2
        cornerBottomRight.top = points[1][3] - touchSlop * 2
        cornerBottomRight.bottom = points[1][3] + touchSlop * 2

        edgeLeft.left = points[0][0] - touchSlop
        edgeLeft.right = points[0][0] + touchSlop
        edgeLeft.top = points[1][0] + touchSlop
        edgeLeft.bottom = points[1][3] - touchSlop

        edgeBottom.left = points[0][0] + touchSlop
        edgeBottom.right = points[0][3] - touchSlop
        edgeBottom.top = points[1][3] - touchSlop
        edgeBottom.bottom = points[1][3] + touchSlop

        edgeRight.left = points[0][3] - touchSlop
        edgeRight.right = points[0][3] + touchSlop
        edgeRight.top = points[1][0] + touchSlop
        edgeRight.bottom = points[1][3] - touchSlop

        edgeTop.left = points[0][0] + touchSlop
        edgeTop.right = points[0][3] - touchSlop
        edgeTop.top = points[1][0] - touchSlop
        edgeTop.bottom = points[1][0] + touchSlop

        // Keeps the helper's scale in step with the view each time the handles are rebuilt.
        edges.scale = view.scale
    }

    /**
     * The order of checks sets priority: corners, then left, top, right and bottom edges. A point
     * outside every box returns a single NONE.
     */
    fun getDragEdges(x: Float, y: Float): Array<DragMode> {
        when {
            cornerTopLeft.contains(x, y) -> return arrayOf(DragMode.dragBoundaryL, DragMode.dragBoundaryT)
            cornerBottomLeft.contains(x, y) -> return arrayOf(DragMode.dragBoundaryL, DragMode.dragBoundaryB)
            cornerTopRight.contains(x, y) -> return arrayOf(DragMode.dragBoundaryR, DragMode.dragBoundaryT)
            cornerBottomRight.contains(x, y) -> return arrayOf(DragMode.dragBoundaryR, DragMode.dragBoundaryB)
            edgeLeft.contains(x, y) -> return arrayOf(DragMode.dragBoundaryL)
            edgeTop.contains(x, y) -> return arrayOf(DragMode.dragBoundaryT)
            edgeRight.contains(x, y) -> return arrayOf(DragMode.dragBoundaryR)
            edgeBottom.contains(x, y) -> return arrayOf(DragMode.dragBoundaryB)
            else -> return arrayOf(DragMode.NONE)
        }
    }

    fun onTouchEvent(event: MotionEvent) {
        edges.reset(imageRect)
        // Free mode: every grabbed edge moves on its own, and a corner simply moves two edges.
        if (!view.isFixedAspect) {
            if (currentDrag.contains(DragMode.dragBoundaryL)) {
                // Each dragged edge follows the finger but is clamped against borderRect; with
                // borderRect.right at 500 and minSize 40, the left edge stops at 460.
                if (event.x <= borderRect.right - minSize) {
                    edges.leftEdge = event.x
                } else {
                    edges.leftEdge = borderRect.right - minSize
                }
            }
            if (currentDrag.contains(DragMode.dragBoundaryT)) {
                if (event.y <= borderRect.bottom - minSize) {
                    edges.topEdge = event.y
                } else {
                    edges.topEdge = borderRect.bottom - minSize
                }
            }
            // Mirrors the left-edge rule: with borderRect.left at 100 and minSize 40, a finger at
            // 120 leaves the right edge at 140.
            if (currentDrag.contains(DragMode.dragBoundaryR)) {
                if (event.x >= borderRect.left + minSize) {
                    edges.rightEdge = event.x
                } else {
                    edges.rightEdge = borderRect.left + minSize
                }
            }
            if (currentDrag.contains(DragMode.dragBoundaryB)) {
                if (event.y >= borderRect.top + minSize) {
                    edges.bottomEdge = event.y
                } else {
                    edges.bottomEdge = borderRect.top + minSize
                }
            }
        } else {
            // Fixed aspect with one edge grabbed: that edge goes last, after a neighbouring edge
            // (T for L, L for T, B for R, R for B). NONE matches nothing and leaves the helper as
            // reset.
            if (currentDrag.size == 1) {
                when (currentDrag[0]) {
                    DragMode.dragBoundaryL -> edges.dragBorderEdge(borderRect, event, BorderEdge.T, BorderEdge.L)
                    DragMode.dragBoundaryT -> edges.dragBorderEdge(borderRect, event, BorderEdge.L, BorderEdge.T)
                    DragMode.dragBoundaryR -> edges.dragBorderEdge(borderRect, event, BorderEdge.B, BorderEdge.R)
                    DragMode.dragBoundaryB -> edges.dragBorderEdge(borderRect, event, BorderEdge.R, BorderEdge.B)
                    else -> {
                    }
                }
            } else {
                // Corner drag: the axis the finger mostly moved along sets the pair order. A
                // horizontal move puts L or R last, and a vertical move puts T or B last.
                if (currentDrag.contains(DragMode.dragBoundaryL)) {
                    if (currentDrag.contains(DragMode.dragBoundaryB)) {
                        if (isHorizontalMove(event, view)) {
                            edges.dragBorderEdge(borderRect, event, BorderEdge.B, BorderEdge.L)
                        } else {
                            edges.dragBorderEdge(borderRect, event, BorderEdge.L, BorderEdge.B)
                        }
                    } else {
                        if (isHorizontalMove(event, view)) {
                            edges.dragBorderEdge(borderRect, event, BorderEdge.T, BorderEdge.L)
                        } else {
                            edges.dragBorderEdge(borderRect, event, BorderEdge.L, BorderEdge.T)
                        }
                    }
                } else {
                    // Without L the corner is on the right side; T selects top-right, otherwise
                    // bottom-right.
                    if (currentDrag.contains(DragMode.dragBoundaryT)) {
                        if (isHorizontalMove(event, view)) {
                            edges.dragBorderEdge(borderRect, event, BorderEdge.T, BorderEdge.R)
                        } else {
                            edges.dragBorderEdge(borderRect, event, BorderEdge.R, BorderEdge.T)
                        }
                    } else {
                        if (isHorizontalMove(event, view)) {
                            edges.dragBorderEdge(borderRect, event, BorderEdge.B, BorderEdge.R)
                        } else {
                            edges.dragBorderEdge(borderRect, event, BorderEdge.R, BorderEdge.B)
                        }
                    }
                }
            }
        }
        // Runs on every move, including NONE drags, so the view is always called.
        applyDirection(event, edges)
    }

    // Moves the border to the new edges; only outward growth is reported to the view as an offset.
    fun applyDirection(event: MotionEvent, direction: BorderDragHelper) {
        // Offsets stay 0 unless an edge grows outward; a zero edge value counts as unchanged and
        // is skipped.
        var dx = 0f
        var dy = 0f
        if (direction.leftEdge != 0f) {
            // Moving left outward gives a negative dx, for example 100 to 80 gives -20. Moving
            // inward changes the rect but leaves dx at 0.
            if (direction.leftEdge < borderRect.left) {
                dx = direction.leftEdge - borderRect.left
                borderRect.left = direction.leftEdge
            } else if (direction.leftEdge > borderRect.left) {
                borderRect.left = direction.leftEdge
            }
        }
        if (direction.rightEdge != 0f) {
            // The right edge is handled after the left, so its result overrides dx. Moving inward
            // clears dx, and moving outward sets it positive, for example 500 to 530 gives 30.
            if (direction.rightEdge < borderRect.right) {
                borderRect.right = direction.rightEdge
                dx = 0f
            } else if (direction.rightEdge > borderRect.right) {
                dx = direction.rightEdge - borderRect.right
                borderRect.right = direction.rightEdge
            }
        }
        if (direction.topEdge != 0f) {
            // Top growing upward gives a negative dy, the same way as the left edge does for dx.
            if (direction.topEdge < borderRect.top) {
                dy = direction.topEdge - borderRect.top
                borderRect.top = direction.topEdge
            } else if (direction.topEdge > borderRect.top) {
                borderRect.top = direction.topEdge
            }
        }
        if (direction.bottomEdge != 0f) {
            // Like the right edge, the bottom edge overrides any dy set by the top.
            if (direction.bottomEdge < borderRect.bottom) {
                borderRect.bottom = direction.bottomEdge
                dy = 0f
            } else if (direction.bottomEdge > borderRect.bottom) {
                dy = direction.bottomEdge - borderRect.bottom
                borderRect.bottom = direction.bottomEdge
            }
        }
        view.onTouchMove(event, dx, dy)
    }

    /**
     * Compares the finger's distance from cropImageView.pa on each axis; a tie counts as vertical.
     */
    fun isHorizontalMove(event: MotionEvent, borderView: CropBorderView): Boolean {
        return abs(event.x - borderView.cropImageView.pa.x) > abs(event.y - borderView.cropImageView.pa.y)
    }
}
