/*
 * Handles a tap on the terms-and-conditions link in registration. If the fragment's association
 * argument has a non-empty app-user terms URL, the view model opens that document through
 * OpenDocumentTask under a localized title. Otherwise it navigates to the web viewer destination.
 * That path uses the global terms URL from session preferences, or "" when there is none. It
 * mirrors PrivacyPolicyClickAction apart from the URL getter, preference key and strings.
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

public final class TermsClickAction extends Lambda implements Function1 {

    public final RegistrationFragment fragment;

    public TermsClickAction(RegistrationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object  invoke(final Object b) {
        // Throws if invoked with null; the view itself is otherwise unused.
        Intrinsics.checkNotNullParameter((View) b, "it");
        var r = fragment;
        var url = "";
        AssociationId associationId = r.getArgs().associationId;
        final String appUsersUrl = associationId != null ? associationId.getAppUsersTermsAndConditionsUrl() : null;
        // Null and empty both pick the web viewer; an association whose terms URL is "" behaves
        // like no association.
        final boolean shouldUseHelper = appUsersUrl == null || appUsersUrl.length() == 0;
        if (shouldUseHelper) {
            NavController connection = NavHostFragment.findNavController(r);
            var sess = r.getSessionStorage();
            if (sess != null) {
                // A missing key gives ""; with no session storage the URL also stays "".
                url = sess.preferences.getString("globalTermsAndConditions", "");
            } else {
                url = "";
            }
            if (url == null) {
                url = "";
            }
            connection.getClass();
            // The web viewer reads its title resource from "label" and the page from "url".
            Bundle bundle = new Bundle();
            bundle.putInt("label", R.string.conditions_of_use_stay_informed);
            bundle.putString("url", url);
            connection.navigate(R.id.startWebViewerFragment, bundle, null);
        } else {
            final var viewModel = (RegistrationViewModel) r.getViewModel();
            AssociationId associationId2 = r.getArgs().associationId;
            String documentUrl;
            if (associationId2 != null) {
                // Read again from the arguments; already known to be non-empty here, so the ""
                // fallback below is not reached.
                documentUrl = associationId2.getAppUsersTermsAndConditionsUrl();
            } else {
                documentUrl = null;
            }
            if (documentUrl == null) {
                documentUrl = "";
            }
            String title = r.getString(R.string.conditions_of_use_app_user);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.conditions_of_use_app_user)");
            // beforeRequest runs on the calling thread before the task is launched.
            viewModel.beforeRequest();
            BaseViewModel.launch(viewModel, new OpenDocumentTask(viewModel, documentUrl, title, null));
        }
        // Function1 requires a returned object; Kotlin's Unit is used.
        return Unit.INSTANCE;
    }
}
