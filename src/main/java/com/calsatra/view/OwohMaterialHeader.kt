/*
 * Implements a pull-down refresh header that shows a Material progress spinner inside a circle and
 * can also fill a quadratic Bezier wave below the header. The refresh layout calls onInitialized
 * first, then onMoving as the drag offset changes, onReleased to start the spinner,
 * onStateChanged, and finally onFinish to stop the spinner and shrink the circle. onMoving writes
 * mHeadHeight and mWaveHeight, which dispatchDraw reads to shape the wave. mState and mFinished
 * decide whether onMoving still updates the spinner. The circle is laid out just above the top
 * edge and is moved down with translationY.
 */
package com.calsatra.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.scwang.smartrefresh.header.R
import com.scwang.smartrefresh.header.internal.MaterialProgressDrawable
import com.scwang.smartrefresh.header.material.CircleImageView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import java.lang.Math.pow
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Google Material Design 风格的 "越过阻尼之美" 的贝塞尔曲线下拉头
 *
 */
class OwohMaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : InternalAbstract(context, attrs, 0), RefreshHeader {
    /**
     * Drawn inside mCircleView; onMoving sets its arrow, trim, and rotation from the drag offset.
     */
    protected var mProgress: MaterialProgressDrawable
    protected var mCircleView: ImageView
    /**
     * Set to circleSize dp times the display density; for example, 40 × 2.75 = 110 px. It sets the
     * circle's measured size and how quickly its alpha rises.
     */
    protected var mCircleDiameter: Int = 0
    /**
     * Set by onFinish and cleared on PullDownToRefresh; while true and not dragging, onMoving
     * leaves the circle untouched so the shrink animation can run.
     */
    protected var mFinished: Boolean = false
    protected var mBezierPath: Path
    protected var mBezierPaint: Paint
    protected var mShowBezierWave: Boolean = false
    /**
     * The part of the drag offset up to the header height; this is where the wave's edges are
     * drawn.
     */
    protected var mHeadHeight: Int = 0
    /**
     * The part of the drag offset beyond the header height; it pushes the wave's control point
     * further down.
     */
    protected var mWaveHeight: Int = 0
    protected var mScrollableWhenRefreshing: Boolean = true
    /**
     * The last state received in onStateChanged; while it is Refreshing, onMoving returns
     * immediately.
     */
    protected var mState: RefreshState? = null

    companion object {

        private val INDICATOR_VERSION = 1
        private var defaultColor = -0x50506
        /**
         * Used as the upper limit for the spinner's end trim, not as a view alpha.
         */
        private var defaultAlpha = 0.8f
        private var circleSize = 40//dp
        private val headerHeightDp = 56

    }

    //<editor-fold desc="View">
    init {

        mSpinnerStyle = SpinnerStyle.MatchLayout
        minimumHeight = DensityUtil.dp2px(100f)

        mProgress = MaterialProgressDrawable(this)
        mProgress.setBackgroundColor(defaultColor)
        mProgress.setAlpha(255)
        mProgress.setColorSchemeColors(android.graphics.Color.parseColor("#62C4FF"))

        mCircleView = CircleImageView(context, defaultColor)
        mCircleView.setImageDrawable(mProgress)
        // The circle starts fully transparent; onMoving raises its alpha as the pull grows.
        mCircleView.setAlpha(0f)
        addView(mCircleView)

        val resources = resources
        val dm = resources.displayMetrics
        mCircleDiameter = (circleSize * dm.density).toInt()

        mBezierPath = Path()
        mBezierPaint = Paint()
        mBezierPaint.isAntiAlias = true
        mBezierPaint.style = Paint.Style.FILL

        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialHeader)
        mShowBezierWave = ta.getBoolean(R.styleable.MaterialHeader_srlShowBezierWave, mShowBezierWave)
        mScrollableWhenRefreshing = ta.getBoolean(R.styleable.MaterialHeader_srlScrollableWhenRefreshing, mScrollableWhenRefreshing)
        // The wave colour falls back to this value when srlColorPrimary is not set.
        mBezierPaint.color = ta.getColor(R.styleable.MaterialHeader_srlColorPrimary, -0xee4401)
        if (ta.hasValue(R.styleable.MaterialHeader_srlShadowRadius)) {
            val shadowRadius = ta.getDimensionPixelOffset(R.styleable.MaterialHeader_srlShadowRadius, 0)
            val shadowColor = ta.getColor(R.styleable.MaterialHeader_srlShadowColor, -0x1000000)
            mBezierPaint.setShadowLayer(shadowRadius.toFloat(), 0f, 0f, shadowColor)
            // Switches to a software layer so the shadow layer set on the paint is rendered for
            // the wave path.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the full spec sizes whatever their mode, then measures the circle at exactly its
        // diameter.
        super.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
        val widthSpec = View.MeasureSpec.makeMeasureSpec(mCircleDiameter, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(mCircleDiameter, View.MeasureSpec.EXACTLY)
        mCircleView.measure(widthSpec, heightSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            return
        }
        val width = measuredWidth
        val circleWidth = mCircleView.measuredWidth
        val circleHeight = mCircleView.measuredHeight
        // In the layout preview, centres the circle on the mHeadHeight line with the full arrow
        // showing; for example, a 200 px header gives mHeadHeight 100, so a 110 px circle has its
        // top at 45.
        if (isInEditMode && mHeadHeight > 0) {
            val offset = mHeadHeight - circleHeight / 2
            val left = width / 2 - circleWidth / 2
            val top = offset
            val right = width / 2 + circleWidth / 2
            val bottom = offset + circleHeight

            mCircleView.layout(left, top, right, bottom)

            mProgress.showArrow(true)
            mProgress.setStartEndTrim(0f, defaultAlpha)
            mProgress.setArrowScale(1f)
            mCircleView.alpha = 1f
            mCircleView.visibility = View.VISIBLE

        } else {
            val left = width / 2 - circleWidth / 2
            // Places the circle fully above the top edge (top -circleHeight, bottom 0), so it is
            // hidden until onMoving moves it down.
            val top = -circleHeight
            val right = width / 2 + circleWidth / 2
            val bottom = 0

            mCircleView.layout(left, top, right, bottom)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {

        // The path runs down the left edge to mHeadHeight, curves across with its control point at
        // mHeadHeight + 1.9 × mWaveHeight, and goes up the right edge; the fill closes it along
        // the top. For example, height 200 and offset 260 give a control point at y 200 + 114 =
        // 314.
        if (mShowBezierWave) {
            mBezierPath.reset()
            mBezierPath.lineTo(0f, mHeadHeight.toFloat())
            mBezierPath.quadTo(measuredWidth / 2f, mHeadHeight + mWaveHeight * 1.9f, measuredWidth.toFloat(), mHeadHeight.toFloat())
            mBezierPath.lineTo(measuredWidth.toFloat(), 0f)
            canvas.drawPath(mBezierPath, mBezierPaint)
        }

        // Called after the wave is drawn so the circle is painted on top of it.
        super.dispatchDraw(canvas)
    }
    //</editor-fold>

    //<editor-fold desc="InternalAbstract">
    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        if (!mShowBezierWave) {
            kernel.requestDefaultTranslationContentFor(this, false)
        }

        // The preview gets no drag offsets, so both heights are fixed at half the header height.
        if (isInEditMode) {//预览模式
            mHeadHeight = height / 2
            mWaveHeight = height / 2
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Leaves the spinner and circle alone while refreshing, so the running animation is not
        // overwritten.
        if (mState == RefreshState.Refreshing) {
            return
        }
        if (mShowBezierWave) {
            // Splits the offset; for example, offset 260 with height 200 gives a head of 200 and a
            // wave of 60.
            mHeadHeight = min(offset, height)
            mWaveHeight = max(0, offset - height)
            postInvalidate()
        }
        // Updates while dragging, or when the spinner is idle and not finished, so after onFinish
        // a rebound that is not a drag leaves the circle alone.
        if (isDragging || !mProgress.isRunning && !mFinished) {
            if (mState != RefreshState.Refreshing) {//更新动画状态
                // Maps a pull of 40% to 100% of the height onto 0 to 1; for example, offset 140
                // with height 200 gives (0.7 - 0.4) × 5/3 = 0.5.
                val percent2 = max(min(1f, abs(offset * 1f / height)) - 0.4, 0.0).toFloat() * 5 / 3
                val slingshotDist = height * 2f
                // The overshoot beyond the height, capped at twice the height, as a fraction from
                // 0 to 2. At the cap, tensionPercent is (0.5 - 0.25) × 2 = 0.5.
                val tensionSlingshotPercent = max(0f, min((abs(offset) - height).toFloat(), slingshotDist) / height)
                val tensionPercent = (tensionSlingshotPercent.toDouble() / 4 - pow(tensionSlingshotPercent.toDouble() / 4, 2.0)).toFloat() * 2f
                // For offset 140 and height 200, this gives -0.25 + 0.2 + 0 = -0.05, so the
                // progress rotation is -0.025.
                val rotation = -0.25f + 0.4f * percent2 + tensionPercent * 2f

                mProgress.showArrow(true)
                mProgress.setStartEndTrim(0f, min(defaultAlpha, percent2 * 0.8f))
                mProgress.setArrowScale(min(1f, percent2))
                mProgress.setProgressRotation(0.5f * rotation)
            }
            // Follows the finger until offset/2 + radius is smaller, then moves at half speed;
            // with a 110 px circle, offset 80 gives 80, and offset 300 gives 205.
            mCircleView.translationY = min(offset.toFloat(), offset.toFloat() / 2 + mCircleDiameter / 2.toFloat())
            // Becomes fully opaque once the offset reaches a quarter of the diameter; for a 110 px
            // circle, that is 27.5 px.
            mCircleView.alpha = min(1f, offset * 4 / mCircleDiameter.toFloat())
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        mProgress.start()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        mState = newState
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                // Undoes the scale-to-zero from onFinish and the last translation, so each new
                // pull starts with a full-size circle.
                mFinished = false
                mCircleView.visibility = View.VISIBLE
                mCircleView.translationY = 0f
                mCircleView.scaleX = 1f
                mCircleView.scaleY = 1f
            }
            else -> {
            }
        }
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        // Stops spinning, animates the circle's scale to zero, and marks the pull finished so
        // onMoving stops repositioning the circle.
        mProgress.stop()
        mCircleView.animate().scaleX(0f).scaleY(0f)
        mFinished = true
        return 0
    }

    //</editor-fold>

    //<editor-fold desc="RefreshHeader">
    override fun setPrimaryColors(vararg colors: Int) {
        // Only the first colour is used, and only for the wave; an empty call changes nothing.
        if (colors.isNotEmpty()) {
            mBezierPaint.color = colors[0]
        }
    }
    //</editor-fold>
}
