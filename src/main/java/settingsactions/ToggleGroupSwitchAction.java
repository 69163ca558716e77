package settingsactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.evrono.ka802800048782.databinding.FragmentManageMessengerBinding;
import kotlin.Unit;

/**
 * Inverts the individual chats switch (swIndividualChats). It is passed next to DisableGroupsAction when asking to turn groups off.
 */
public final class ToggleGroupSwitchAction extends Lambda implements Function0 {
    public final FragmentManageMessengerBinding binding;

    public ToggleGroupSwitchAction(FragmentManageMessengerBinding binding) {
        super(0);
        this.binding = binding;
    }

    @Override
    public Object invoke() {
        binding.swIndividualChats.setChecked(!binding.swIndividualChats.isChecked());
        return Unit.INSTANCE;
    }
}
