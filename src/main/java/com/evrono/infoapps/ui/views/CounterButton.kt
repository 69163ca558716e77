/*
 * Badge-like layout showing an integer counter that hides itself whenever the count is zero or
 * below. setCounter updates the text, the visibility and the stored value together. The value
 * survives state saving through SavedState, which writes the parent state and the counter into one
 * parcel.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrono.ka802800048782.R

class CounterButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var counterText: TextView

    private var counter: Int = 0

    init {
        // Without this the framework skips onSaveInstanceState for this view, and the counter
        // would be lost on recreation.
        isSaveEnabled = true
        inflate(getContext(), R.layout.view_counter_button, this)
        counterText = findViewById(R.id.tvCounter)!!
        setCounter(0)
    }

    fun getCounter(): Int = counter

    fun setCounter(count: Int) {
        counterText.text = count.toString()
        // For example 3 shows "3" and makes the view visible, while 0 or -1 set GONE, so the view
        // also takes no layout space.
        visibility = if (count > 0) View.VISIBLE else View.GONE
        counter = count
    }

    public override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState(), counter)

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is SavedState) {
            super.onRestoreInstanceState(parcelable.superState)
            // Restore the value only if it is still at its initial state
            if (counter == 0) {
                setCounter(parcelable.counter)
            }
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    class SavedState : View.BaseSavedState {
        /**
         * Kept separately because writeToParcel writes it itself instead of calling
         * super.writeToParcel.
         */
        val superStateParcelable: Parcelable?
        val counter: Int

        constructor(
            superState: Parcelable?,
            counter: Int
        ) : super(superState) {
            this.superStateParcelable = superState
            this.counter = counter
        }

        /**
         * Writes the super state first and the int second; createFromParcel reads them back in
         * exactly that order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superStateParcelable, flags)
            dest.writeInt(counter)
        }

        override fun describeContents(): Int = 0

        companion object {
            /**
             * Required field that makes Parcelables from a Parcel
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {

            override fun createFromParcel(`in`: Parcel): SavedState =
                SavedState(`in`.readParcelable<Parcelable>(SavedState::class.java.classLoader), `in`.readInt())

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
