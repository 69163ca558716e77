package settingsactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.evrono.ka802800048782.databinding.FragmentManageMessengerBinding;
import kotlin.Unit;

/**
 * Inverts the group chats switch (swGroupChats) instead of setting a fixed value, so running it twice restores the switch.
 */
public final class ToggleSwitchAction extends Lambda implements Function0 {
    public final FragmentManageMessengerBinding binding;

    public ToggleSwitchAction(FragmentManageMessengerBinding binding) {
        super(0);
        this.binding = binding;
    }

    @Override
    public Object invoke() {
        binding.swGroupChats.setChecked(!binding.swGroupChats.isChecked());
        return Unit.INSTANCE;
    }
}
