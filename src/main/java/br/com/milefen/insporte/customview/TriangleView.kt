/*
 * A View that fills a triangle in a configurable color. init reads the color and style from the
 * TriangleView styleable attributes, onMeasure builds the path and fill paint from the padded
 * bounds, and onDraw paints that path. setColor only stores the color and invalidates; onDraw
 * copies it into the paint on each draw, so the path is not rebuilt. onDraw relies on onMeasure
 * having set the lateinit path and paint.
 */
package br.com.milefen.insporte.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import br.com.milefen.insporte.R

class TriangleView : View {

    lateinit var mPath: Path
    lateinit var mFillPaint: Paint
    var mFillColor: Int = Color.BLACK
    var mStyle: Int = 0

    /**
     * This constructor skips init, so the color stays black and the style stays 0.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TriangleView)
        mFillColor = a.getColor(R.styleable.TriangleView_triangleColor, mFillColor)
        mStyle = a.getInt(R.styleable.TriangleView_triangleStyle, 0)
        // Values must be read before recycle hands the TypedArray back for reuse.
        a.recycle()
    }

    fun setColor(color: Int) {
        mFillColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        var right = measuredWidth.toFloat() - paddingRight
        val bottom = measuredHeight.toFloat() - paddingBottom

        mPath = Path()
        mPath.fillType = Path.FillType.EVEN_ODD

        // The first two points always form the top edge, from right to left.
        mPath.moveTo(right, top)
        mPath.lineTo(left, top)
        // Style 0 moves the bottom vertex to the horizontal center, giving a down-pointing
        // isosceles triangle; any other style keeps it under the right edge, giving a right
        // triangle. For a 100 by 50 view without padding, style 0 gives (100,0), (0,0), (50,50).
        if (mStyle == 0) {
            right = (left + right) / 2
        }
        mPath.lineTo(right, bottom)
        mPath.close()

        mFillPaint = Paint()
        mFillPaint.color = mFillColor
        mFillPaint.style = Paint.Style.FILL_AND_STROKE
        mFillPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        mFillPaint.color = mFillColor
        canvas.drawPath(mPath, mFillPaint)
    }
}
