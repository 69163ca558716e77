/*
 * Click listener for the contact's phone row. If the contact has both a phone and a mobile number,
 * it builds a ConfirmationDialog with one button per number, each dialling its own number, and a
 * negative click that dismisses the dialog. Otherwise it takes the one available number and shows
 * a standard confirmation dialog whose confirm action is DialPhoneAction. The contact is fixed at
 * construction, while activity, context and binding are read on each click.
 */
package contactdetails;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.CommonExtensionsKt;
import app.extensions.FeedbackUtilsKt;
import kotlin.Unit;

import com.evrono.infoapps.models.ContactItem;
import com.evrono.infoapps.ui.main.contact.contact_details.ContactDetailsFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.functions.Function1;

import selectdialog.ConfirmationDialog;

public final class OnPhoneClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public final ContactItem item;

    public final ContactDetailsFragment fragment;

    public OnPhoneClickListener(ContactItem item,
                                ContactDetailsFragment fragment) {
        super(1);
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        // Both getters must return non-null strings, since length() is called on each. Example:
        // phone "123" with mobile "456" takes this branch, while phone "" with mobile "456" goes
        // to the else branch.
        if (item.getPhone().length() > 0 && item.getMobile().length() > 0) {
            String phoneNumber1 = item.getPhone();
            String phoneNumber2 = item.getMobile();
            int requestCode = ContactDetailsFragment.DEFAULT_INDEX;

            Activity activity = fragment.getActivity();
            // The two-button dialog is skipped while the activity is finishing, and also when the
            // fragment has no context.
            if (!CommonExtensionsKt.isTrue(activity != null ? activity.isFinishing() : null)) {
                Context context = fragment.getContext();
                if (context != null) {
                    ConfirmationDialog dialog = new ConfirmationDialog(context);
                    String title = fragment.getString(R.string.call);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.call)");
                    dialog.setTitleText(title);
                    // Passing the shared DismissDialogAction makes the negative click close the
                    // dialog without dialling.
                    dialog.setNegativeClick(DismissDialogAction.INSTANCE);
                    // Buttons are added phone first, then mobile, each with its own drawable and
                    // its own dial action that captures the number shown on it.
                    dialog.addButton(ContextCompat.getDrawable(context, R.drawable.ic_contact_phone),
                            phoneNumber1, false, new DialPhoneItemAction(fragment, phoneNumber1));
                    dialog.addButton(ContextCompat.getDrawable(context, R.drawable.ic_smartphone),
                            phoneNumber2, false, new DialMobileItemAction(fragment, phoneNumber2));
                    dialog.show();
                }
            }
        } else {
            // An empty phone selects the mobile, otherwise the phone is used. Example: phone ""
            // and mobile "456" gives "456", while phone "123" and mobile "" gives "123".
            String phoneNumber = item.getPhone().length() == 0 ? item.getMobile() : item.getPhone();
            int requestCode = ContactDetailsFragment.DEFAULT_INDEX;
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                String dialogTitle = fragment.getString(R.string.contact_phone_confirmation);
                // The chosen number is put into the warning text, so the dialog names the number
                // that DialPhoneAction will dial.
                String message = fragment.getString(R.string.contact_phone_warning, phoneNumber);
                Intrinsics.checkNotNullExpressionValue(message,
                        "getString(R.string.conta\u2026one_warning, phoneNumber)");
                // Without an activity no dialog is shown and the click is ignored.
                FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, dialogTitle, message, fragment.getString(R.string.call),
                        fragment.getString(R.string.cancel),
                        new DialPhoneAction(fragment, phoneNumber), NoOpConfirmAction.INSTANCE, 0x40);
            }
        }
        return Unit.INSTANCE;
    }
}
