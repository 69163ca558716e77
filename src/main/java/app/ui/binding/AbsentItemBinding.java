/*
 * Holds the views of one absence row as final fields, set once by the constructor and not changed
 * afterwards. Nothing here inflates a layout or searches the view tree. The caller finds each view
 * first and passes them in the parameter order. getRoot returns the row's outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evrono.infoapps.ui.views.DottedLineView;
import com.evrono.ka802800048782.databinding.AbsentDayMonthBinding;

/**
 * Views of one absence row (layout fragment_absent_item), as AbsentItemAdapter looks them up.
 */
public final class AbsentItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout contentContainer;
    /**
     * Declared as a plain View, although the constructor only accepts a DottedLineView. Code that
     * needs DottedLineView methods must cast this field back.
     */
    public final View dottedLine;
    public final ImageButton ibtnMenu;
    /**
     * The start date and end date blocks are two separate nested bindings of the same day-month
     * layout. Each one gives access to its own day and month views.
     */
    public final AbsentDayMonthBinding includeDateBlock;
    public final AbsentDayMonthBinding includeEndDateBlock;
    public final ImageView ivMonth;
    public final FrameLayout monthHeader;
    public final TextView tvBody;
    public final TextView tvMonthHeader;
    public final TextView tvTime;

    public AbsentItemBinding(LinearLayout rootView, LinearLayout contentContainer, DottedLineView dottedLine, ImageButton ibtnMenu,
                             AbsentDayMonthBinding includeDateBlock, AbsentDayMonthBinding includeEndDateBlock, ImageView ivMonth,
                             FrameLayout monthHeader, TextView tvBody, TextView tvMonthHeader, TextView tvTime) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.dottedLine = dottedLine;
        this.ibtnMenu = ibtnMenu;
        this.includeDateBlock = includeDateBlock;
        this.includeEndDateBlock = includeEndDateBlock;
        this.ivMonth = ivMonth;
        this.monthHeader = monthHeader;
        this.tvBody = tvBody;
        this.tvMonthHeader = tvMonthHeader;
        this.tvTime = tvTime;
    }

    /**
     * Returns the LinearLayout type instead of View. Callers therefore get the row root without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
