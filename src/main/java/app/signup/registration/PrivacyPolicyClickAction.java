/*
 * Handles a tap on the privacy policy link in registration. If the fragment's association argument
 * has a non-empty app-user privacy policy URL, the view model opens that document through
 * OpenDocumentTask under a localized title. Otherwise it navigates to the web viewer destination.
 * That path uses the global privacy URL read from session preferences, or an empty string when
 * there is none. TermsClickAction follows the same path for terms.
 */
package app.signup.registration;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.session.SessionStorage;
import app.ui.base.BaseViewModel;
import kotlin.Unit;

import com.evrono.infoapps.models.AssociationId;
import com.evrono.infoapps.ui.main.signup.registration.RegistrationFragment;
import com.evrono.ka802800048782.R;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

public final class PrivacyPolicyClickAction extends Lambda implements Function1 {

    public final RegistrationFragment fragment;

    public PrivacyPolicyClickAction(RegistrationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object  invoke(final Object b) {
        // Throws if invoked with null; the view is otherwise unused.
        Intrinsics.checkNotNullParameter((View) b, "it");
        var r = fragment;
        var url = "";
        AssociationId associationId = r.getArgs().associationId;
        final String appUsersUrl = associationId != null ? associationId.getAppUsersPrivacyPolicyUrl() : null;
        // Null and empty both choose the web-viewer path; for example, an association whose URL is
        // "" is treated like no association.
        final boolean shouldUseHelper = appUsersUrl == null || appUsersUrl.length() == 0;
        if (shouldUseHelper) {
            NavController connection = NavHostFragment.findNavController(r);
            var sess = r.getSessionStorage();
            if (sess != null) {
                // A missing key yields the default ""; with no session storage the URL also stays
                // "".
                url = sess.preferences.getString("globalPrivacyPolicyUrl", "");
            } else {
                url = "";
            }
            if (url == null) {
                url = "";
            }
            connection.getClass();
            // The web viewer reads its title resource from "label" and the page from "url".
            Bundle bundle = new Bundle();
            bundle.putInt("label", R.string.privacy_policy_stay_informed);
            bundle.putString("url", url);
            connection.navigate(R.id.startWebViewerFragment, bundle, null);
        } else {
            final var viewModel = (RegistrationViewModel) r.getViewModel();
            AssociationId associationId2 = r.getArgs().associationId;
            String documentUrl;
            if (associationId2 != null) {
                // Re-read from the arguments; on this branch it was already found non-empty, so
                // the "" fallback below does not apply.
                documentUrl = associationId2.getAppUsersPrivacyPolicyUrl();
            } else {
                documentUrl = null;
            }
            if (documentUrl == null) {
                documentUrl = "";
            }
            var title = r.getString(R.string.privacy_policy_app_user);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.privacy_policy_app_user)");
            // beforeRequest runs on the calling thread ahead of launching the task.
            viewModel.beforeRequest();
            BaseViewModel.launch(viewModel, new OpenDocumentTask(viewModel, documentUrl, title, null));
        }
        // Function1 requires a returned object; Kotlin's Unit is used.
        return Unit.INSTANCE;
    }
}
