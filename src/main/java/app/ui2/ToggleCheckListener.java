/*
 * Routes a checkbox or switch change to one of three screens, picking the casts for owner and data
 * by the kind code. Kind 0 flips a group id in the add-association fragment's selection. Kind 1
 * shows or hides the absence time fields and rechecks the send button. Any other kind turns group
 * chats on at once, or asks for confirmation before turning them off.
 */
package app.ui2;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.CommonExtensionsKt;
import app.extensions.FeedbackUtilsKt;
import com.evrono.ka802800048782.databinding.FragmentAbsentDetailsBinding;
import com.evrono.ka802800048782.databinding.FragmentManageMessengerBinding;
import settingsactions.DisableChatsAction;
import settingsactions.ManageMessengerViewModel;
import settingsactions.ToggleSwitchAction;

import com.evrono.infoapps.models.Groups;
import com.evrono.infoapps.ui.main.add_association.AddAssociationFragment;
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;
import com.evrono.infoapps.ui.main.settings.manage_messenger.ManageMessengerFragment;
import com.evrono.ka802800048782.R;

import java.util.ArrayList;

/**
 * The kind value decides the casts. 0 expects AddAssociationFragment and Groups, 1 expects
 * FragmentAbsentDetailsBinding and GarvoTixFragment, and anything else expects ManageMessengerFragment
 * and ManageMessengerBinding.
 */
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    /**
     * The constructor's type argument becomes kind; owner and data must have the types that kind
     * implies, or onCheckedChanged throws ClassCastException.
     */
    public ToggleCheckListener(Object owner, int type, Object data) {
        this.kind = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 0: group selection, 1: absent "all day" switch, anything else: group chats switch
        switch(kind) {
            case 0: {
                final AddAssociationFragment div = (AddAssociationFragment) owner;
                final Groups groups = (Groups) data;
                ArrayList<String> arrayList;
                ArrayList<String> selectedGroups = div.selectedGroups;
                // The current list content, not isChecked, decides the branch: an id already
                // listed is removed, any other is added.
                if (CommonExtensionsKt.isTrue(selectedGroups != null ? Boolean.valueOf(selectedGroups.contains(groups.getId())) : null)) {
                    arrayList = div.selectedGroups;
                    // With no selection list both branches change nothing, but the submit button
                    // state is still refreshed.
                    if (arrayList != null) {
                        arrayList.remove(groups.getId());
                    }
                } else {
                    arrayList = div.selectedGroups;
                    if (arrayList != null) {
                        arrayList.add(groups.getId());
                    }
                }

                div.updateSubmitButtonState();
                break;
            }
            case 1: {
                final FragmentAbsentDetailsBinding binding = (FragmentAbsentDetailsBinding) owner;
                final GarvoTixFragment fragment = (GarvoTixFragment) data;
                // Checked hides both time containers with GONE so they take no layout space;
                // unchecked shows them again.
                binding.absentStartTimeContainer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                binding.absentEndTimeContainer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                // The send button is enabled or disabled from the form's validity on every change.
                binding.absentBtnSend.setEnabled(fragment.isFormValid());
                break;
            }
            default: {
                final ManageMessengerFragment div = (ManageMessengerFragment) owner;
                final FragmentManageMessengerBinding binding2 = (FragmentManageMessengerBinding) data;
                // Changes not made by a user press, such as a setChecked from code, are ignored.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        ((ManageMessengerViewModel) div.getViewModel()).setGroupChats(true);
                        break;
                    }

                    FragmentActivity activity = div.getActivity();
                    // Without an activity no dialog opens and the view model is not told, so the
                    // switch stays off while the setting is unchanged.
                    if (activity != null) {
                        String string = div.getString(R.string.manage_messenger_group_chats_confirmation_title);
                        String string2 = div.getString(R.string.manage_messenger_group_chats_confirmation_message);
                        // The dialog carries the turn-off and cancel texts and two actions, one
                        // built on this fragment and one on the binding passed as data.
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.manag\u2026ats_confirmation_message)");
                        // 64 is the default-argument mask of the dialog helper
                        FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, string, string2, div.getString(R.string.manage_messenger_turn_off), div.getString(R.string.cancel), new DisableChatsAction(div), new ToggleSwitchAction(binding2), 64);
                    }
                }
                break;
            }
        }
    }
}
