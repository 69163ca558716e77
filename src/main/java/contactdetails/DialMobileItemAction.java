/*
 * Button action for the mobile entry in the two-number call dialog. When invoked with that
 * ConfirmationDialog, it dials the stored mobile number through dialNumber, passing the fragment's
 * binding root, or null when there is no binding.
 */
package contactdetails;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.CommonExtensionsKt;
import com.evrono.ka802800048782.databinding.FragmentContactDetailsBinding;
import kotlin.Unit;

import com.evrono.infoapps.ui.main.contact.contact_details.ContactDetailsFragment;

import kotlin.jvm.functions.Function1;

import selectdialog.ConfirmationDialog;

public final class DialMobileItemAction extends Lambda implements Function1 {

    public final ContactDetailsFragment fragment;

    public final String mobile;

    public DialMobileItemAction(ContactDetailsFragment fragment, String mobile) {
        super(1);
        this.fragment = fragment;
        this.mobile = mobile;
    }

    @Override
    public Object invoke(Object o) {
        // The dialog argument is only null-checked here; it is neither dismissed nor otherwise
        // used.
        Intrinsics.checkNotNullParameter((ConfirmationDialog) o, "it");
        FragmentActivity activity = fragment.getActivity();
        // The activity and binding are read when the button is pressed, so a detached fragment
        // with no activity dials nothing.
        if (activity != null) {
            FragmentContactDetailsBinding view = (FragmentContactDetailsBinding) fragment.getBinding();
            LinearLayout root = view != null ? view.getRoot() : null;
            CommonExtensionsKt.dialNumber(activity, mobile, root);
        }
        return Unit.INSTANCE;
    }
}
