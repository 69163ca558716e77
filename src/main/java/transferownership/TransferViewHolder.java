/*
 * Fills one transfer row from a User and routes clicks to the adapter through an ItemClickHandler,
 * which reads this holder's listener field.
 */
package transferownership;

import android.widget.RadioButton;
import android.widget.TextView;

import app.extensions.ImageLoadersKt;
import app.extensions.ViewExtensions;
import app.swipe.ChatItemListener;
import app.ui.base.BaseViewHolder;
import app.ui.binding.DayMonthBinding;

import com.evrono.infoapps.models.User;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransferViewHolder extends BaseViewHolder<User> {
    public final DayMonthBinding binding;
    public final ChatItemListener listener;

    public TransferViewHolder(DayMonthBinding binding, ChatItemListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public final void bind(User item) {
        DayMonthBinding binding = this.binding;
        // tvMonth holds the avatar, tvDay the name and toolbar the radio button, in the order
        // TransferAdapter passes them to the binding.
        CircleImageView civAvatar = (CircleImageView) binding.tvMonth;
        ImageLoadersKt.loadAvatar(civAvatar, item.getAvatar(), item.getName(), item.getAvatarColor());
        TextView tvName = (TextView) binding.tvDay;
        String name = item.getName();
        // A null name falls back to a placeholder string, and on the next line a null isSelected
        // counts as unchecked.
        tvName.setText(name == null ? itemView.getContext().getString(R.string.not_applicable) : name);
        ((RadioButton) binding.toolbar).setChecked(Boolean.TRUE.equals(item.isSelected()));
        ViewExtensions.setOnDebouncedClickListener(itemView, new ItemClickHandler(this));
    }
}
