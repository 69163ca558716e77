/*
 * Bottom sheet that lists action rows beneath the base dialog's title and buttons. Each addButton
 * call inflates a dialog_confirmation_button row, sets its label, text colour and optional icon,
 * and appends it to the bound container, so rows appear in the order of the calls. Clicking a row
 * dismisses the dialog and then runs that row's function with the dialog.
 */
package selectdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.extensions.CommonExtensionsKt;
import app.extensions.ViewExtensions;

import androidx.viewbinding.ViewBindings;

public final class ConfirmationDialog extends BaseBottomSheetDialog {
    public ConfirmationDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * z picks alert_red over text_01 for the label, and a null drawable hides the icon. Both views
     * must exist in the inflated row, or a NullPointerException names the missing one.
     */
    public final void addButton(Drawable drawable, String str, boolean z, Function1 function) {
        Intrinsics.checkNotNullParameter(str, "text");
        LayoutInflater from = LayoutInflater.from(getContext());
        View inflate = from.inflate(R.layout.dialog_confirmation_button, (ViewGroup) null, false);
        // Starts as the icon's ID and changes to tvTitle only after the icon is found, so the
        // thrown message names whichever view was absent.
        int missingId = R.id.ivImage;
        if (((CircleImageView) ViewBindings.findChildViewById(inflate, R.id.ivImage)) != null) {
            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                LinearLayout root = (LinearLayout) inflate;
                TextView textView = (TextView) root.findViewById(R.id.tvTitle);
                Intrinsics.checkNotNullExpressionValue(textView, "addButton$lambda$2$lambda$0");
                CommonExtensionsKt.setTextColorRes(textView, z ? R.color.alert_red : R.color.text_01);
                textView.setText(str);
                ImageView imageView = (ImageView) root.findViewById(R.id.ivImage);
                imageView.setImageDrawable(drawable);
                int i = 0;
                if (drawable == null) {
                    // 8 is View.GONE, so a row without a drawable takes no space for the icon
                    // instead of showing an empty circle.
                    i = 8;
                }
                imageView.setVisibility(i);
                ViewExtensions.setOnDebouncedClickListener(root, new DismissingClickListener(this, function));
                ((LinearLayout) this.binding.deleteLayout).addView(root);
                return;
            }
            missingId = R.id.tvTitle;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
