/*
 * Reacts to a checkbox or switch change on one of two fragments, chosen by the action code given
 * at construction. Code 0 only asks the add-association fragment to refresh its submit button. Any
 * other code drives the security screen's debug mode. When the user turns it on, the listener
 * records today's date and a fresh debug id, shows the id in the binding's text view and opens an
 * information dialog. When the user turns it off, the fragment clears the id.
 */
package app.ui2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.FeedbackUtilsKt;
import app.security.EmptyAction;
import app.security.NoOpAction;
import app.session.SessionStorage;
import app.ui.base.BaseMvvmFragment;
import com.evrono.ka802800048782.databinding.FragmentSecurityBinding;

import com.evrono.infoapps.ui.main.add_association.AddAssociationFragment;
import com.evrono.infoapps.ui.main.settings.security.SecurityFragment;
import com.evrono.ka802800048782.R;

import app.ids.NotificationIds;

import java.time.LocalDate;
import java.util.Arrays;

public final class FragmentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final BaseMvvmFragment fragment;

    /**
     * The fragment must match the action code, since onCheckedChanged casts it without a check and
     * a mismatch throws ClassCastException.
     */
    public FragmentCheckListener(BaseMvvmFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 0: add association screen, anything else: security screen debug mode switch
        switch(action) {
            case 0: {
                final AddAssociationFragment div = (AddAssociationFragment) fragment;
                div.updateSubmitButtonState();
                break;
            }
            default: {
                final SecurityFragment div = (SecurityFragment) fragment;
                FragmentSecurityBinding binding;

                // Only changes made while the button is pressed count, so a setChecked call from
                // code neither starts nor ends debug mode.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        SessionStorage prefs = div.getPrefs();
                        // Each step reads the prefs again and skips itself when they are null, so
                        // missing session storage leaves the date and id unstored while the rest
                        // still runs.
                        if (prefs != null) {
                            LocalDate date = LocalDate.now();
                            Intrinsics.checkNotNullExpressionValue(date, "now()");
                            prefs.setDebugStartDate(date);
                        }

                        SessionStorage prefs2 = div.getPrefs();
                        if (prefs2 != null) {
                            int debugId = NotificationIds.generator.nextId();
                            // The id is written straight to the underlying SharedPreferences;
                            // apply updates the in-memory values at once and writes to disk in the
                            // background.
                            prefs2.prefs.edit().putInt("debug_id", debugId).apply();
                        }

                        binding = (FragmentSecurityBinding) div.getBinding();
                        TextView textView = null;
                        TextView debugIdView;
                        if (binding != null) {
                            debugIdView = binding.tvDebugId;
                        } else {
                            debugIdView = null;
                        }

                        if (debugIdView != null) {
                            String string = div.getString(R.string.account_settings_debug_mode_code);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.accou\u2026settings_debug_mode_code)");
                            Object[] args = new Object[1];
                            SessionStorage prefs3 = div.getPrefs();
                            // When prefs are null the format argument is null instead of a number.
                            args[0] = prefs3 != null ? Integer.valueOf(prefs3.getDebugId()) : null;

                            String args2 = String.format(string, Arrays.copyOf(args, 1));
                            Intrinsics.checkNotNullExpressionValue(args2, "format(format, *args)");
                            debugIdView.setText(args2);
                        }

                        // The binding is fetched again; if the fragment has no binding the id text
                        // is neither filled nor shown.
                        binding = (FragmentSecurityBinding) div.getBinding();
                        if (binding != null) {
                            textView = binding.tvDebugId;
                        }

                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }

                        // Nothing is shown when the fragment is not attached to an activity, yet
                        // the debug values are already stored.
                        FragmentActivity activity = div.getActivity();
                        if (activity != null) {
                            String string2 = div.getString(R.string.account_settings_debug_mode_title);
                            String string3 = div.getString(R.string.account_settings_debug_mode_message);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.accou\u2026tings_debug_mode_message)");
                            // 64 is the default-argument mask of the dialog helper
                            FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, string2, string3, div.getString(R.string.ok), "", NoOpAction.INSTANCE, EmptyAction.INSTANCE, 64);
                        }
                    } else {
                        // Turning the switch off leaves all clean-up to the fragment; no date or
                        // text view is touched here.
                        div.clearDebugId();
                    }

                    break;
                }
            }
        }
    }
}
