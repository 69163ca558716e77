/*
 * Confirm action for the email dialog. It first asks the PackageManager whether any activity
 * handles an ACTION_SEND intent of type text/html. If one does, it opens a mailto intent for the
 * stored address through startActivitySafely. Otherwise it copies the address to the clipboard
 * along with the "email copied" string, using the scroll container as the anchor view. Context,
 * activity and binding are all looked up when the action runs.
 */
package contactdetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.CommonExtensionsKt;
import com.evrono.ka802800048782.databinding.FragmentContactDetailsBinding;
import kotlin.Unit;

import com.evrono.infoapps.ui.main.contact.contact_details.ContactDetailsFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.functions.Function0;

import java.util.Collection;

public final class EmailSendAction extends Lambda implements Function0 {

    public final ContactDetailsFragment fragment;

    public final String email;

    public EmailSendAction(ContactDetailsFragment fragment, String email) {
        super(0);
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public Object invoke() {
        Context context = fragment.getContext();
        // Stays null when the fragment has no context, so no probe is made.
        Boolean canSend;
        if (context != null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/html");
            // Only this probe, ACTION_SEND with type text/html, decides the branch; the intent
            // launched below is a separate ACTION_SENDTO.
            Collection activities = context.getPackageManager().queryIntentActivities(sendIntent, 0);
            canSend = !activities.isEmpty();
        } else {
            canSend = null;
        }
        // Without a mail app the address is copied to the clipboard instead
        if (CommonExtensionsKt.isTrue(canSend)) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:" + email));

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");

            FragmentActivity activity1 = fragment.getActivity();
            // Without an activity the mail intent is built but never started, and nothing is
            // copied either.
            if (activity1 != null) {
                FragmentContactDetailsBinding view = (FragmentContactDetailsBinding) fragment.getBinding();
                CommonExtensionsKt.startActivitySafely(activity1, emailIntent,
                        view != null ? view.getRoot() : null);
            }
        } else {
            // The clipboard fallback needs both the binding and its scrollContainer; if either is
            // missing, the click has no visible effect.
            FragmentContactDetailsBinding view = (FragmentContactDetailsBinding) fragment.getBinding();
            if (view != null) {
                NestedScrollView scrollView = view.scrollContainer;
                if (scrollView != null) {
                    String copyTitle = fragment.getString(R.string.contact_email_copied);
                    Intrinsics.checkNotNullExpressionValue(copyTitle, "getString(R.string.contact_email_copied)");
                    CommonExtensionsKt.copyToClipboard(scrollView, email, copyTitle, false);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
