/*
 * A single checked-change listener class serves two screens, chosen by kind. For kind 0 it reacts
 * to user presses on a ManageMessengerFragment switch: it enables groups at once on check, and on
 * uncheck it shows a dialog through showConfirmDialogWithDefaults. For any other kind it keeps a
 * RegistrationFragment's selectedGroups list in step with one group's checkbox and then refreshes
 * the submit button. The owner, payload and kind are fixed at construction, and the casts run on
 * each event.
 */
package settingsactions;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.CommonExtensionsKt;
import app.extensions.FeedbackUtilsKt;
import app.ui.base.BaseMvvmFragment;
import com.evrono.ka802800048782.databinding.FragmentManageMessengerBinding;

import com.evrono.infoapps.models.Groups;
import com.evrono.infoapps.ui.main.settings.manage_messenger.ManageMessengerFragment;
import com.evrono.infoapps.ui.main.signup.registration.RegistrationFragment;
import com.evrono.ka802800048782.R;

import java.util.ArrayList;

public final class SettingsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object payload;

    public final BaseMvvmFragment owner;
    /**
     * 0 means a ManageMessengerFragment with a FragmentManageMessengerBinding payload. Any other value
     * means a RegistrationFragment with a Groups payload, and a mismatched pair throws
     * ClassCastException.
     */
    public final int kind;

    public SettingsCheckChangeListener(BaseMvvmFragment fragment, Object payload, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.payload = payload;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int kind = this.kind;
        Object payload = this.payload;
        BaseMvvmFragment owner = this.owner;

        // The constructor does not check the types, so a wrong owner or payload pairing only fails
        // here, on the first change event.
        switch (kind) {
            case 0: {
                ManageMessengerFragment thiz = (ManageMessengerFragment) owner;
                FragmentManageMessengerBinding $this$run = (FragmentManageMessengerBinding) payload;
                int i = ManageMessengerFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                Intrinsics.checkNotNullParameter($this$run, "$this_run");
                // isPressed is true only during a user touch, so changes made by setChecked from
                // code do nothing in this branch.
                if (compoundButton.isPressed()) {
                    if (checked) {
                        // Turning the switch on takes effect at once, with no dialog.
                        thiz.getViewModel().setGroupsEnabled(true);
                    } else {
                        FragmentActivity activity = thiz.getActivity();
                        // getActivity is null while the fragment is detached. In that case no
                        // dialog is shown and the view model is left unchanged, although the
                        // switch already shows unchecked.
                        if (activity != null) {
                            String title = thiz.getString(R.string.manage_messenger_individual_chats_confirmation_title);
                            String message = thiz.getString(R.string.manage_messenger_individual_chats_confirmation_message);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.manag\u2026ats_confirmation_message)");

                            // DisableGroupsAction and ToggleGroupSwitchAction are passed after the
                            // turn-off and cancel labels. The toggle flips swIndividualChats in code,
                            // which the isPressed check above ignores.
                            FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, title,
                                    message,
                                    thiz.getString(R.string.manage_messenger_turn_off),
                                    thiz.getString(R.string.cancel),
                                    new DisableGroupsAction(thiz),
                                    new ToggleGroupSwitchAction($this$run),
                                    64);
                        }
                    }
                }
                break;
            }
            default: {
                RegistrationFragment thiz = (RegistrationFragment) owner;
                Groups group = (Groups) payload;
                int i = RegistrationFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                Intrinsics.checkNotNullParameter(group, "$groups");
                // ArrayList.add does not check for an existing entry, so each check adds one copy
                // of the id. A list that is null is left alone.
                if (checked) {
                    ArrayList<String> arrayList = thiz.selectedGroups;
                    if (arrayList != null) {
                        arrayList.add(group.getId());
                    }
                } else {
                    ArrayList<String> selectedGroups = thiz.selectedGroups;
                    // remove runs only when the list exists and already holds the id.
                    // remove(Object) deletes only the first matching entry.
                    if (CommonExtensionsKt.isTrue(selectedGroups != null ? Boolean.valueOf(selectedGroups.contains(group.getId())) : null)) {
                        ArrayList<String> arrayList2 = thiz.selectedGroups;
                        if (arrayList2 != null) {
                            arrayList2.remove(group.getId());
                        }
                    }
                }
                // This runs after every change in either direction, even when selectedGroups is
                // null and nothing was added or removed.
                thiz.updateSubmitButtonState();
                break;
            }
        }
    }
}
