/*
 * Draws a vertical column of index labels, "#" and A to Z by default, and turns a touch's Y
 * position into one of those labels. onDraw and onTouchEvent both read indexTitles and itemHeight.
 * itemHeight stays 0 until setIndexTitles runs, so nothing is drawn before that call.
 * setLayoutManager installs a listener that shows the hint TextView and scrolls the layout
 * manager. The scroll target is the first entry in items (filled by addItems) whose letter matches
 * the label. setHintView and addItems therefore need to run before the user presses the bar.
 */
package com.calsatra.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsatra.model.DistrictData
import com.ralvotro.arch.binding.view.setHeight

/**
 * IndexBar，右侧的字母索引栏
 *
 */
class IndexBar @JvmOverloads constructor(
        context: Context,
        private val attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Set to a fixed 16dp only in setIndexTitles, and used as the row height for both drawing and
     * touch mapping.
     */
    private var itemHeight = 0//每个Item的高度，即每个字母所占的高度
    private var layoutManager: LinearLayoutManager? = null
    private var listener: OnIndexPressedListener? = null//索引列表的监听器
    private var hintView: TextView? = null//按下索引后，展示当前按的是哪个字母的提示TextView
    /**
     * Shared by onDraw and onTouchEvent; touch positions are clamped to its index range.
     */
    private val indexTitles: MutableList<String> = mutableListOf()//IndexBar要展示的字母列表

    companion object {
        //默认的字母索引列表
        private val INDEX_LETTERS = arrayOf("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    }

    private var paint = Paint()     //画笔
    private val textBounds = Rect()     //存放文字的区域

    /**
     * Only ever appended to by addItems and never cleared; findPosition scans it from the front.
     */
    private val items: MutableList<DistrictData> = mutableListOf()

    init {
        // Starts with the 27 default labels, so the bar has content even if setIndexTitles is
        // never called.
        indexTitles.addAll(INDEX_LETTERS.toList())//初始化字母列表
        val textSize = com.blankj.utilcode.util.SizeUtils.sp2px(10f)
        paint = Paint()
        paint.isAntiAlias = true//抗锯齿
        paint.textSize = textSize.toFloat()//字体大小
        paint.color = Color.parseColor("#62C4FF")
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing is skipped entirely while itemHeight is 0, which is the case until
        // setIndexTitles has been called.
        if (itemHeight > 0) {
            val paddingTop = paddingTop
            for (i in 0 until indexTitles.size) {
                val title = indexTitles[i]
                paint.getTextBounds(title, 0, title.length, textBounds)

                val fontMetrics = paint.fontMetrics
                //某一个字母的偏移量。
                val baseLine = ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2).toInt()
                //每一个字母的X坐标
                val x = (viewWidth / 2 - textBounds.width() / 2).toFloat()
                //每一个字母的Y坐标
                val y = (paddingTop + i * itemHeight + baseLine + (viewHeight - itemHeight * indexTitles.size) / 2).toFloat()

                canvas.drawText(title, x, y, paint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //如果是按下操作  获取当前Y的值是容器高度的多少分之一
                var index = (event.y - paddingTop) / itemHeight
                // Clamps touches above the first row to 0 and touches below the last row to the
                // last index, so a drag past either end stays on the end label.
                if (index < 0) index = 0f
                if (index >= indexTitles.size) index = (indexTitles.size - 1).toFloat()
                listener?.onIndexPressed(index.toInt(), indexTitles[index.toInt()])//回调按下方法
            }
            MotionEvent.ACTION_MOVE -> {
                var index = (event.y - paddingTop) / itemHeight
                if (index < 0) index = 0f
                if (index >= indexTitles.size) index = (indexTitles.size - 1).toFloat()

                listener?.onIndexPressed(index.toInt(), indexTitles[index.toInt()])
            }
            // Releasing, cancelling, or any other action hides the hint through onIndexReleased.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> listener?.onIndexReleased()
            else -> listener?.onIndexReleased()
        }
        // Always consumes the event so that the following MOVE and UP events keep arriving at this
        // view.
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Stores the size here because onDraw uses viewWidth and viewHeight for centring.
        viewWidth = w//容器宽
        viewHeight = h//容器高
    }

    /**
     * 重新设置IndexBar上的索引数据
     */
    fun setIndexTitles(indexTitles: MutableList<String>): IndexBar {
        // Replaces the labels rather than appending to them.
        this.indexTitles.clear()
        this.indexTitles.addAll(indexTitles)
        //重新设置容器的高度
        itemHeight = com.blankj.utilcode.util.SizeUtils.dp2px(16f)
        // The requested height is the label count times the row height; for example, 27 labels ×
        // 16dp.
        setHeight(itemHeight * this.indexTitles.size)
        invalidate()//通知重绘
        return this
    }

    fun setHintView(tv: TextView): IndexBar {
        this.hintView = tv
        return this
    }

    /**
     * Appends without removing duplicates; findPosition always returns the first match.
     */
    fun addItems(items: MutableList<DistrictData>): IndexBar {
        this.items.addAll(items)
        return this
    }

    /**
     * IndexBar的点击和滚动事件的监听器
     */
    interface OnIndexPressedListener {
        /** IndexBar被按下时回调 */
        fun onIndexPressed(position: Int, text: String)

        /** IndexBar被放开时回调 */
        fun onIndexReleased()
    }

    /**
     *
     * 给IndexBar添加逻辑
     */
    fun setLayoutManager(manager: LinearLayoutManager) {
        // Installs its own listener, which replaces any listener set earlier with
        // setOnIndexPressedListener; a later call to that method replaces this one in turn.
        this.layoutManager = manager

        setOnIndexPressedListener(object : OnIndexPressedListener {
            //按下某个字母后的操作
            override fun onIndexPressed(index: Int, text: String) {
                //首先容器滚动到相对应的索引
                hintView?.text = text
                // The hint stays visible for the whole press and is hidden again in
                // onIndexReleased.
                hintView?.visibility = View.VISIBLE

                //如果当前是# 则直接滚动到列表顶部
                if (text == "#") {
                    // "#" always jumps to the top without searching items.
                    layoutManager?.scrollToPositionWithOffset(0, 0)
                    return
                }

                //得到列表中第一次出现该字母开头的城市索引
                val position = findPosition(text)

                // Receives the matched items index plus one; for example, a match at items[2]
                // scrolls to position 3. When nothing matches, -1 is passed on unchanged.
                layoutManager?.scrollToPositionWithOffset(position, 0)
            }

            //放开某个字母后的操作
            override fun onIndexReleased() {
                hintView?.visibility = View.GONE
            }
        })
    }

    //返回第一个匹配字母的条目下标加一，找不到时返回-1
    private fun findPosition(s: String): Int {
        // Stops at the first item whose letter equals the label.
        items.forEachIndexed { index, item ->
            if (s == item.letter) {
                return index + 1
            }
        }
        return -1
    }

    /**
     * 给IndexBar加监听器
     */
    fun setOnIndexPressedListener(listener: OnIndexPressedListener) {
        // Only one listener is held; each call replaces the previous one.
        this.listener = listener
    }
}
