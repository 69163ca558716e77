/*
 * Builds a bottom sheet dialog from the dialog_custom_view layout and binds its two buttons,
 * content layout and title into a DialogBinding during construction. Callers configure it before
 * showing: setTitleText reveals and fills the title, and setNegativeClick reveals a button and
 * wraps the caller's function in BaseNegativeClick so the callback receives this dialog. onCreate
 * attaches the bound root view and opens the sheet fully expanded. Subclasses such as
 * ConfirmationDialog use the same binding to add their own content.
 */
package selectdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrono.ka802800048782.R;

import app.ui.binding.DialogBinding;

import app.extensions.ViewExtensions;

import androidx.viewbinding.ViewBindings;

public class BaseBottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    /**
     * Created once in the constructor, so every setter can run before onCreate; the views are
     * changed directly and appear when onCreate sets the root as content.
     */
    public final DialogBinding binding;

    public BaseBottomSheetDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_custom_view, (ViewGroup) null, false);
        // i always holds the ID of the view being looked up, so a null lookup makes the exception
        // at the end name that view; a layout lacking btnPositive, for example, fails with that
        // resource name.
        int i = R.id.btnNegative;
        Button button = (Button) ViewBindings.findChildViewById(inflate, i);
        if (button != null) {
            i = R.id.btnPositive;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, i);
            if (button2 != null) {
                i = R.id.scroll;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                if (linearLayout != null) {
                    i = R.id.toolbar;
                    // The toolbar only has to exist; it is not kept in the binding.
                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                        i = R.id.tvTitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView != null) {
                            this.binding = new DialogBinding((ConstraintLayout) inflate, button, button2, linearLayout, textView);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void setNegativeClick(Function1<? super BaseBottomSheetDialog, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "click");
        DialogBinding dialogBinding = this.binding;
        // Visibility 0 is View.VISIBLE, so the button appears only once a handler is supplied, and
        // the debounced listener passes this dialog, not the clicked view, to the function.
        Button button = (Button) dialogBinding.confirmButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnNegative");
        button.setVisibility(0);
        Button button2 = (Button) dialogBinding.confirmButton;
        Intrinsics.checkNotNullExpressionValue(button2, "binding.btnNegative");
        ViewExtensions.setOnDebouncedClickListener(button2, new BaseNegativeClick(function, this));
    }

    public final void setTitleText(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        DialogBinding dialogBinding = this.binding;
        TextView textView = dialogBinding.message;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
        // The title is made visible only here, so a dialog whose title is never set keeps whatever
        // visibility the layout gave it.
        textView.setVisibility(0);
        dialogBinding.message.setText(str);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.binding.rootView);
        // Cancelable, unlike SelectDialog, so the user can cancel the sheet without pressing a
        // button.
        setCancelable(true);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior.from(frameLayout);
            // Make sure the behavior exists, then expand the sheet
            if (getBehavior() == null) {
                getBehavior();
            }
            // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height;
            // this runs only when the design_bottom_sheet container is found.
            getBehavior().setState(3);
        }
    }
}
