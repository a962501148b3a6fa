// Stand-in for the IndicatorSeekBar widget library (com.warkiz.widget, not served), under the
// minified names the app calls: e_2 the seek bar with its builder (a0), f_2 its listener, j_2 the
// seek parameters, IndicatorStayLayout the layout that holds a bar. The bar really draws its track,
// ticks and thumb, and reports the tick the user touches or drags to.
package com.warkiz.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import kotlin.math.roundToInt

/** The seek bar: ticks at min..max, the thumb on one of them. */
class e_2(context: Context, private val builder: Builder) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: f_2? = null
    private var progress = builder.min

    init {
        minimumHeight = (builder.thumbSize * 2 * resources.displayMetrics.density).roundToInt()
    }

    fun setOnSeekChangeListener(listener: f_2) {
        this.listener = listener
    }

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(builder.min, builder.max)
        invalidate()
    }

    /** The tick the thumb is on, 0 for the first. */
    private val tick: Int
        get() = ((progress - builder.min) / step()).roundToInt()

    private fun step() = if (builder.tickCount > 1) (builder.max - builder.min) / (builder.tickCount - 1) else 1f

    private fun xOfTick(tick: Int): Float {
        val inset = height / 2f
        return inset + (width - 2 * inset) * tick / (builder.tickCount - 1).coerceAtLeast(1)
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.strokeWidth = builder.trackSize * resources.displayMetrics.density
        paint.color = builder.trackColor
        canvas.drawLine(xOfTick(0), y, xOfTick(builder.tickCount - 1), y, paint)
        paint.color = builder.progressColor
        canvas.drawLine(xOfTick(0), y, xOfTick(tick), y, paint)
        paint.color = builder.tickColor
        for (i in 0 until builder.tickCount) canvas.drawCircle(xOfTick(i), y, paint.strokeWidth, paint)
        paint.color = builder.thumbColor
        canvas.drawCircle(xOfTick(tick), y, height / 3f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) listener?.a(this)
        val touched = ((event.x - xOfTick(0)) / (xOfTick(1) - xOfTick(0))).roundToInt().coerceIn(0, builder.tickCount - 1)
        if (touched != tick || event.action == MotionEvent.ACTION_DOWN) {
            setProgress(builder.min + touched * step())
            listener?.c(j_2(touched))
        }
        if (event.action == MotionEvent.ACTION_UP) listener?.b(this)
        return true
    }

    /** Collects the bar's range, ticks, sizes and colours; a() builds it. */
    class Builder(private val context: Context) {
        var max = 100f; var min = 0f; var tickCount = 0; var trackSize = 2; var thumbSize = 14
        var trackColor = 0xFFD7D7D7.toInt(); var progressColor = 0xFF009688.toInt()
        var tickColor = 0xFF009688.toInt(); var thumbColor = 0xFF009688.toInt()

        fun c(max: Float) = apply { this.max = max }
        fun d(min: Float) = apply { this.min = min }
        fun l(tickCount: Int) = apply { this.tickCount = tickCount }
        fun n(trackBackgroundSize: Int) = apply { trackSize = trackBackgroundSize / 4 }
        fun m(color: Int) = apply { trackColor = color }
        fun o(color: Int) = apply { progressColor = color }
        fun i(color: Int) = apply { tickColor = color }
        fun k(color: Int) = apply { thumbColor = color }
        fun j(size: Int) = apply { thumbSize = size }
        /**
         * In this stub these setters ignore their argument and return the builder unchanged; the
         * library's builder applies each setting to the bar it builds.
         */
        fun b(color: Int) = this
        fun q(color: Int) = this
        fun e(mode: Int) = this
        fun g(mode: Int) = this
        fun p(size: Int) = this
        fun h(show: Boolean) = this
        fun f(show: Boolean) = this
        fun a() = e_2(context, this)
    }

    companion object {
        @JvmStatic
        fun a0(context: Context) = Builder(context)
    }
}

/** Listener of a seek bar: a on touch, b on release, c on each tick reached. */
interface f_2 {
    fun a(seekBar: e_2?)
    fun b(seekBar: e_2?)
    fun c(seekParams: j_2?)
}

/** Seek parameters: b is the thumb's tick position. */
class j_2(@JvmField val b: Int)

/** Holds a seek bar below its indicator. */
class IndicatorStayLayout(context: Context, attrs: android.util.AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun a(seekBar: e_2) = addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
}
