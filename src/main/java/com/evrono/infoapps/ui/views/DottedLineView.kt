package com.evrono.infoapps.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import common.ThemeAttrs

/**
 * Dashed line through the centre of the view: horizontal when orientation is 0, vertical for any
 * other value.
 */
class DottedLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val paint = Paint()
    val orientation: Int

    init {
        // ThemeAttrs.styleableColors indexes: 0 colour, 1 dash width, 2 dash gap, 3 thickness, 4
        // orientation.
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            ThemeAttrs.styleableColors,
            0,
            0
        )

        val dashWidth: Int // Defaults to 5px if no size is supplied.
        val dashGap: Int // Defaults to 5px if no size is supplied.
        val dashThickness: Int // Dash thickness. Defaults to 3px if no size is supplied
        val dashColor: Int // Dash color. Defaults to black if no color is supplied
        try{
            dashWidth = styledAttributes.getDimensionPixelSize(
                1,
                5
            )
            dashGap = styledAttributes.getDimensionPixelSize(
                2,
                5
            )
            dashThickness = styledAttributes.getDimensionPixelSize(
                3,
                3
            )
            dashColor = styledAttributes.getColor(
                0,
                Color.BLACK
            )
            orientation = styledAttributes.getInt(
                4,
                0
            )
        } finally {
            // Done in finally, so the TypedArray is recycled even if a lookup throws.
            styledAttributes.recycle()
        }

        paint.isAntiAlias = true
        paint.color = dashColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dashThickness.toFloat()
        // The first interval is drawn and the second left blank, so dashWidth sets the dash length
        // and dashGap the space between dashes; with the defaults, both are 5px.
        paint.pathEffect =
            DashPathEffect(floatArrayOf(dashWidth.toFloat(), dashGap.toFloat()), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        if (orientation == 0) {
            // Centres the stroke vertically; a 3px stroke in a 10px tall view spans 3.5 to 6.5.
            val middle = height.toFloat() * .5f
            canvas.drawLine(0f, middle, width.toFloat(), middle, paint)
        } else {
            val middle = width.toFloat() * .5f
            canvas.drawLine(middle, 0f, middle, height.toFloat(), paint)
        }
    }
}
