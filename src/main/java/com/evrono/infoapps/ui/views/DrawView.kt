/*
 * Freehand drawing surface. Touch events build one smoothed Path, and onDraw paints any restored
 * bitmap and then that path with a 3dp rounded stroke. On state save the current drawing is
 * rendered into an ALPHA_8 bitmap and stored in DrawSavedState. On restore it comes back through
 * setBitmap and is drawn beneath new strokes. wasDrawnIn turns true on the first touch or restore
 * and is reported to an optional OnDrawInListener.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.extensions.dpToPx
import com.evrono.ka802800048782.R

class DrawView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint()
    val path = Path()

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    var wasDrawnIn = false
    var restoredBitmap: Bitmap? = null
    private var drawInListener: OnDrawInListener? = null

    init {
        isSaveEnabled = true
        paint.color = ContextCompat.getColor(context, R.color.text_01)
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = context.dpToPx(3f)
        paint.isAntiAlias = true
    }

    val savedBitmap: Bitmap
        get() {
            // Renders the whole view, restored bitmap plus path, into a new bitmap of the current
            // size; ALPHA_8 keeps only alpha, so colour is lost. Bitmap.createBitmap throws if
            // width or height is 0, as before the first layout.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
            val imgCanvas = Canvas(bitmap)
            imgCanvas.drawColor(Color.TRANSPARENT)
            draw(imgCanvas)
            return bitmap
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The restored bitmap is drawn first so strokes added afterwards appear on top of it.
        if (restoredBitmap != null) {
            restoredBitmap?.let {
                canvas.drawBitmap(it, 0F, 0F, paint)
            }
        }

        canvas.drawPath(path, paint)
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is DrawSavedState) {
            // super.onRestoreInstanceState restores the parent's state
            super.onRestoreInstanceState(parcelable.superState)
            parcelable.bitmap?.let {
                setBitmap(it)
            }
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    override fun onSaveInstanceState(): Parcelable =  DrawSavedState(super.onSaveInstanceState()).apply {
        // Only captured while the view is shown; otherwise bitmap stays null and
        // onRestoreInstanceState skips setBitmap.
        if (isShown)
            bitmap = savedBitmap
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Stops the parent, such as a scrolling container, from intercepting the gesture, so
        // strokes are not cut off.
        parent.requestDisallowInterceptTouchEvent(true)

        val eventX = event.x
        val eventY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                downX = eventX
                downY = eventY
                wasDrawnIn = true
                path.moveTo(downX, downY)
                lastX = eventX
                lastY = eventY
                drawInListener?.onDrawStateChanged(wasDrawnIn)
            }
            MotionEvent.ACTION_MOVE -> {

                wasDrawnIn = true

                // Each segment curves with the previous point as control and ends midway to the
                // new one; from (10,10) to (20,30) it ends at (15,20), which smooths jagged input.
                path.quadTo(lastX, lastY, (eventX + lastX) / 2, (eventY + lastY) / 2)
                lastX = eventX
                lastY = eventY
                drawInListener?.onDrawStateChanged(wasDrawnIn)
            }
            MotionEvent.ACTION_UP -> {

                // Finishes the stroke at the last touched point, which the midpoint curves never
                // reach.
                path.lineTo(lastX, lastY)

                // A tap without movement leaves a small dot
                if (downX == lastX && downY == lastY) {
                    // The three segments trace a 1 by 2 pixel outline starting at the tap point.
                    path.lineTo(lastX, lastY + 2)
                    path.lineTo(lastX + 1, lastY + 2)
                    path.lineTo(lastX + 1, lastY)
                }
            }
        }

        invalidate()
        // Returning true keeps the rest of the gesture coming to this view; invalidate redraws
        // after every event.
        return true
    }

    /**
     * Counts as drawn-in so callers treat a restored drawing like a fresh one, but the listener is
     * not notified here.
     */
    fun setBitmap(savedBitmap: Bitmap) {
        this.restoredBitmap = savedBitmap
        wasDrawnIn = true
        invalidate()
    }

    fun setDrawInListener(drawInListener: OnDrawInListener) {
        this.drawInListener = drawInListener
    }

    fun getDrawInListener(): OnDrawInListener? = drawInListener

    /**
     * Notified on touch down and move with the current drawn-in state.
     */
    interface OnDrawInListener {
        /**
         * @param wasDrawnIn **true** once something has been drawn.
         */
        fun onDrawStateChanged(wasDrawnIn: Boolean)
    }

    class DrawSavedState : BaseSavedState {
        var bitmap: Bitmap? = null

        constructor(parcelable: Parcelable?) : super(parcelable) {}
        /**
         * Reads the bitmap after the base state, in the order writeToParcel writes them.
         */
        constructor(`in`: Parcel) : super(`in`) {
            bitmap = `in`.readParcelable(Bitmap::class.java.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(bitmap, 0)
        }

        companion object {
            /**
             * Required field that makes Parcelables from a Parcel
             */
            @JvmField
            val CREATOR: DrawSavedStateCreator = DrawSavedStateCreator()
        }

        class DrawSavedStateCreator : Parcelable.Creator<DrawSavedState> {

            override fun createFromParcel(`in`: Parcel): DrawSavedState = DrawSavedState(`in`)

            override fun newArray(size: Int): Array<DrawSavedState?> = arrayOfNulls(size)
        }
    }


}
