/*
 * Reserves a bottom gap under rows in getItemOffsets and paints the divider drawable into those
 * gaps in onDraw.
 */
package br.com.milefen.insporte.separator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Draws the drawable as a divider below every row but the last.
 */
class DividerItemDecoration(context: Context, @DrawableRes drawableRes: Int) : RecyclerView.ItemDecoration() {

    private val mDivider = ContextCompat.getDrawable(context, drawableRes)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Needs an adapter set. With 5 items, positions 0 to 3 get a bottom gap equal to the
        // drawable's intrinsic height, and position 4 gets none.
        if (parent.getChildAdapterPosition(view) < parent.adapter!!.itemCount - 1) {
            outRect.bottom = mDivider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Skips the last attached child, which is the last one on screen and not necessarily the
        // last item. Each divider starts at the child's bottom plus its bottom margin and spans
        // the parent's width inside its padding.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            mDivider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + mDivider.intrinsicHeight)
            mDivider.draw(c)
        }
    }
}
