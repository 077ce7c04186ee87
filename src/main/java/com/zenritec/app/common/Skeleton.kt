package com.zenritec.app.common

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Loading placeholders of a RecyclerView: while shown, the list shows itemCount rows of the placeholder
 * layout (tinted with the skeleton colour and rounded corners) in place of its own adapter; hide() gives the
 * list its adapter back.
 */
class Skeleton(val recyclerView: RecyclerView, val layoutRes: Int, val itemCount: Int) {
    private var shimmerColor = 0x33FFFFFF
    private var cornerRadius: Float = 0f
    private var shimmerAlpha = 1f
    private var original: RecyclerView.Adapter<*>? = null
    private var showing = false

    private val placeholders = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = this@Skeleton.itemCount
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val shape = GradientDrawable()
            shape.setColor(shimmerColor)
            shape.cornerRadius = cornerRadius
            holder.itemView.background = shape
            holder.itemView.alpha = if (shimmerAlpha <= 0f) 1f else shimmerAlpha
        }
    }

    val isShown: Boolean get() = showing
    fun isShowing(): Boolean = showing

    fun show() {
        if (showing) return
        showing = true
        original = recyclerView.adapter
        recyclerView.adapter = placeholders
    }

    fun showSkeleton() = show()

    fun hide() {
        if (!showing) return
        showing = false
        // The list's current adapter is kept if the code replaced it while the placeholders showed.
        if (recyclerView.adapter === placeholders) recyclerView.adapter = original
        original = null
    }

    fun setColor(color: Int) { shimmerColor = color }
    fun setShimmerColor(color: Int) { shimmerColor = color }
    fun color(color: Int) { shimmerColor = color }
    fun alpha(alpha: Float) { shimmerAlpha = alpha }
    fun setCornerRadius(radius: Float) { cornerRadius = radius }
}

/** Placeholders for this list, itemCount rows of layoutRes (not shown until show()). */
fun RecyclerView.applySkeleton(layoutRes: Int, itemCount: Int): Skeleton = Skeleton(this, layoutRes, itemCount)

