/*
 * Click listener for the contact's email row. On each click it reads the contact from the
 * fragment's navigation arguments. If the contact, its email and the fragment's activity are all
 * present, it shows a confirmation dialog whose send action is an EmailSendAction for that address
 * and whose other action is NoOpAction. If any of them is missing, the click does nothing.
 */
package contactdetails;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.FeedbackUtilsKt;
import kotlin.Unit;

import com.evrono.infoapps.models.ContactItem;
import com.evrono.infoapps.ui.main.contact.contact_details.ContactDetailsFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.functions.Function1;

public final class OnEmailClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public final ContactDetailsFragment fragment;

    public OnEmailClickListener(ContactDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        int emailRequestCode = ContactDetailsFragment.DEFAULT_INDEX;

        ContactItem contact = fragment.getArgs().contact;

        // The contact argument defaults to null in ContactDetailsFragmentArgs, so this check
        // covers screens opened without a contact.
        if (contact != null) {
            String email = contact.getEmail();

            if (email != null) {

                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    String dialogTitle = fragment.getString(R.string.contact_email_confirmation);
                    // The address is put into the warning text, so the dialog shows the exact
                    // address that EmailSendAction will use.
                    String message = fragment.getString(R.string.contact_email_warning, email);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.contact_email_warning, email)");
                    // Labels are passed in the order message, send, cancel, matching the order of
                    // the two actions that follow.
                    FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, dialogTitle, message, fragment.getString(R.string.send),
                            fragment.getString(R.string.cancel),
                            new EmailSendAction(fragment, email), NoOpAction.INSTANCE, 0x40);

                }
            }
        }
        return Unit.INSTANCE;
    }
}
