/*
 * Button action for the landline entry in the two-number call dialog. It works like
 * DialMobileItemAction, but it dials phoneNumber1, which is the contact's phone rather than its
 * mobile.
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

public final class DialPhoneItemAction extends Lambda implements Function1 {

    public final ContactDetailsFragment fragment;

    public final String phoneNumber1;

    public DialPhoneItemAction(ContactDetailsFragment fragment, String phoneNumber1) {
        super(1);
        this.fragment = fragment;
        this.phoneNumber1 = phoneNumber1;
    }

    @Override
    public Object invoke(Object o) {
        // The ConfirmationDialog is only null-checked; nothing here closes it.
        Intrinsics.checkNotNullParameter((ConfirmationDialog) o, "it");
        FragmentActivity activity = fragment.getActivity();
        // Activity and binding are fetched at click time. Without an activity nothing is dialled,
        // and a missing binding only makes the root null.
        if (activity != null) {
            FragmentContactDetailsBinding view = (FragmentContactDetailsBinding) fragment.getBinding();
            LinearLayout root = view != null ? view.getRoot() : null;
            CommonExtensionsKt.dialNumber(activity, phoneNumber1, root);
        }
        return Unit.INSTANCE;
    }
}
