package com.zenritec.app.utils.widgets.smootbootombar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.SupportMenuInflater
import com.vibox.play.R
import com.zenritec.app.ui.SmoothBarUpdateListener

/**
 * The home's bottom bar: one item per entry of its menu (app:menu), the active one on a rounded
 * indicator that slides to it. A tap selects an item and reports its index to [onItemSelected].
 */
class SmoothBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /** The items' titles, in menu order. */
    val items: List<String>
    var onItemSelected: (Int) -> Any? = {}
    var itemActiveIndex = 0
        private set
    /** The indicator's left edge, driven by the slide animation (SmoothBarUpdateListener mode 0). */
    var animatedFloat = 0f
    /** The active item's text alpha, driven by the fade animation (mode 1). */
    var animatedInt = 255

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12f * resources.displayMetrics.scaledDensity
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x332196F3 }
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SmoothBottomBar, defStyleAttr, 0)
        val menuRes = a.getResourceId(R.styleable.SmoothBottomBar_menu, 0)
        a.recycle()
        items = if (menuRes == 0) emptyList() else {
            val menu = MenuBuilder(context)
            SupportMenuInflater(context).inflate(menuRes, menu)
            (0 until menu.size()).map { menu.getItem(it).title.toString() }
        }
    }

    private fun itemWidth() = if (items.isEmpty()) 0f else width.toFloat() / items.size

    /** Makes [index] the active item, sliding the indicator to it; nothing is reported. */
    fun setItemActiveIndex(index: Int) {
        if (index !in items.indices || index == itemActiveIndex && animatedFloat == index * itemWidth()) return
        itemActiveIndex = index
        ValueAnimator.ofFloat(animatedFloat, index * itemWidth()).apply {
            duration = ANIMATION_MS
            addUpdateListener(SmoothBarUpdateListener(this@SmoothBottomBar, 0))
            start()
        }
        ValueAnimator.ofInt(DEFAULT_VALUE, 255).apply {
            duration = ANIMATION_MS
            addUpdateListener(SmoothBarUpdateListener(this@SmoothBottomBar, 1))
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        animatedFloat = itemActiveIndex * itemWidth()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = itemWidth()
        rect.set(animatedFloat, 0f, animatedFloat + w, height.toFloat())
        canvas.drawRoundRect(rect, height / 2f, height / 2f, indicatorPaint)
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        items.forEachIndexed { i, title ->
            textPaint.alpha = if (i == itemActiveIndex) animatedInt else DEFAULT_VALUE
            canvas.drawText(title, w * i + w / 2, y, textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && items.isNotEmpty() && width > 0) {
            val index = (event.x / itemWidth()).toInt().coerceIn(0, items.size - 1)
            setItemActiveIndex(index)
            onItemSelected(index)
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    companion object {
        /** The alpha of an inactive item's text. */
        const val DEFAULT_VALUE = 140
        private const val ANIMATION_MS = 200L
    }
}
