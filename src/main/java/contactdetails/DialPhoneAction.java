/*
 * Confirm action for the single-number call dialog. It dials the stored phone number through
 * dialNumber using the fragment's activity and binding root. Both are looked up when the action
 * runs, not when it is built, so a fragment that has since lost its activity dials nothing.
 */
package contactdetails;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Lambda;
import app.extensions.CommonExtensionsKt;
import com.evrono.ka802800048782.databinding.FragmentContactDetailsBinding;
import kotlin.Unit;

import com.evrono.infoapps.ui.main.contact.contact_details.ContactDetailsFragment;

import kotlin.jvm.functions.Function0;

public final class DialPhoneAction extends Lambda implements Function0 {

    public final ContactDetailsFragment fragment;

    public final String phone;

    public DialPhoneAction(ContactDetailsFragment fragment, String phone) {
        super(0);
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public Object invoke() {
        FragmentActivity activity1 = fragment.getActivity();
        if (activity1 != null) {
            FragmentContactDetailsBinding view = (FragmentContactDetailsBinding) fragment.getBinding();
            // A missing binding is passed on as a null root and does not stop the call.
            LinearLayout root = view != null ? view.getRoot() : null;
            CommonExtensionsKt.dialNumber(activity1, phone, root);
        }
        return Unit.INSTANCE;
    }
}
