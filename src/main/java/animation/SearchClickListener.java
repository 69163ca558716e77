package animation;

import android.view.View;

import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;
import com.evrono.ka802800048782.databinding.CalendarFragmentBinding;

/**
 * Click on the search icon of a screen's search view. Kind 1, the events calendar: the filter bar
 * hides while searching (CalendarSearchCloseListener shows it again).
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public SearchClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            CalendarFragmentBinding binding = (CalendarFragmentBinding) ((CalendarFragment) owner).getBinding();
            if (binding != null) {
                binding.header.filterBar.setVisibility(View.GONE);
            }
        }
    }
}
