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

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrono.ka802800048782.R;
import com.evrono.ka802800048782.R.ViewId;

import app.ui.binding.DialogBinding;

import app.extensions.ViewExtensions;

import j9.ViewBindings;

/**
 * Bottom sheet built from one inflated layout. Subclasses add rows to the footer, and the negative
 * button and title become visible only through their setters.
 */
public class BaseBottomSheetDialog extends com.google.android.material.bottomsheet.b_2 {
    public final DialogBinding binding;

    public BaseBottomSheetDialog(Context context) {
        super(context);
        Intrinsics.f(context, "context");
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_custom_view, (ViewGroup) null, false);
        // i always holds the id being checked. The checks run in order and stop at the first null
        // result, so the exception names that view.
        int i = ViewId.btnNegative;
        Button button = (Button) ViewBindings.p(i, inflate);
        if (button != null) {
            i = ViewId.btnPositive;
            Button button2 = (Button) ViewBindings.p(i, inflate);
            if (button2 != null) {
                i = ViewId.scroll;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.p(i, inflate);
                if (linearLayout != null) {
                    i = ViewId.toolbar;
                    if (((ConstraintLayout) ViewBindings.p(i, inflate)) != null) {
                        i = ViewId.tvTitle;
                        TextView textView = (TextView) ViewBindings.p(i, inflate);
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

    /**
     * Makes the negative button visible and routes its clicks to the callback. This path never
     * dismisses the dialog.
     */
    public final void setNegativeClick(Function1 function) {
        Intrinsics.f(function, "click");
        DialogBinding dialogBinding = this.binding;
        Button button = (Button) dialogBinding.content;
        Intrinsics.e(button, "binding.btnNegative");
        button.setVisibility(0);
        Button button2 = (Button) dialogBinding.content;
        Intrinsics.e(button2, "binding.btnNegative");
        ViewExtensions.setOnDebouncedClickListener(button2, new BaseNegativeClick(function, this));
    }

    /**
     * The title view is made visible here, so a dialog that never calls this keeps the layout's
     * own visibility for it.
     */
    public final void setTitleText(String str) {
        Intrinsics.f(str, "title");
        DialogBinding dialogBinding = this.binding;
        TextView textView = dialogBinding.title;
        Intrinsics.e(textView, "binding.tvTitle");
        textView.setVisibility(0);
        dialogBinding.title.setText(str);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.binding.rootView);
        // This dialog is cancelable, unlike SelectDialog, which turns cancelling off.
        setCancelable(true);
        FrameLayout frameLayout = (FrameLayout) findViewById(ViewId.design_bottom_sheet);
        // If the sheet container is not found, the sheet keeps its default state.
        if (frameLayout != null) {
            BottomSheetBehavior.w(frameLayout);
            // Make sure the behavior exists, then expand the sheet
            if (l == null) {
                e();
            }
            l.C(3);
        }
    }
}
