/*
 * Fills a participant row from a User: the avatar through loadAvatar, a display name with a
 * fallback string, and the checkbox state and content description from the selection flag. A full
 * bind also sets the row click listener, which reports getAdapterPosition to the ChatItemListener.
 * A payload bind touches only the checkbox.
 */
package participants;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.ImageLoadersKt;
import app.swipe.ChatItemListener;
import app.ui.base.BaseViewHolder;
import app.ui.binding.ToolbarBinding2;

import com.evrono.infoapps.models.User;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class ParticipantViewHolder extends BaseViewHolder {
    public final ChatItemListener itemListener;

    public static final int DEFAULT_VALUE = 0;

    public ParticipantViewHolder(ToolbarBinding2 binding, ChatItemListener itemListener) {
        super(rootOf(binding, itemListener));
        this.binding = binding;
        this.itemListener = itemListener;
    }

    public final ToolbarBinding2 binding;

    // Checks the listener and resolves the root view before the superclass constructor runs
    private static ConstraintLayout rootOf(ToolbarBinding2 binding2, ChatItemListener itemListener) {
        Intrinsics.checkNotNullParameter(itemListener, "itemListener");
        ConstraintLayout root = (ConstraintLayout) binding2.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void bind(Object o) {
        User item = (User) o;
        Intrinsics.checkNotNullParameter(item, "item");

        ToolbarBinding2 binding = this.binding;
        // Judging by the casts in this class, ToolbarBinding2's footer, body and header fields
        // hold the avatar, the name and the checkbox.
        CircleImageView civAvatar = (CircleImageView) binding.footer;
        Intrinsics.checkNotNullExpressionValue(civAvatar, "binding.civAvatar");
        ImageLoadersKt.loadAvatar(civAvatar, item.getAvatar(), item.getName(), item.getAvatarColor());

        TextView name = (TextView) binding.body;

        String string = item.getName();
        if (string != null) {
            // Blank means empty or only whitespace. For example, a name of "  " is replaced by the
            // not_applicable string, the same as a null name.
            String it = !kotlin.text.StringsKt.isBlank(string) ? string : null;
            if (it == null) {
                string = itemView.getContext().getString(R.string.not_applicable);
            }
        } else {
            string = itemView.getContext().getString(R.string.not_applicable);
        }

        name.setText(string);

        CheckBox cbSelect = (CheckBox) binding.header;
        // Using areEqual with Boolean.TRUE means both null and FALSE leave the box unchecked.
        cbSelect.setChecked(Intrinsics.areEqual(item.isSelected(), Boolean.TRUE));

        // This reads getName() directly, not the fallback chosen above.
        cbSelect.setContentDescription(itemView.getContext().getString(R.string.check_content_description) + " " + item.getName());

        // The whole row is clickable, not just the checkbox. Clicks go through
        // the holder, which reports its adapter position to the listener.
        itemView.setOnClickListener(v -> this.itemListener.onItemClick(getAdapterPosition()));
    }

    /**
     * The contents of the payload list are not read. Any non-empty payload just re-applies the
     * selection flag, and the avatar and name stay as they were.
     */
    @Override
    public void bindWithPayloads(Object o, List payload) {
        User item = (User) o;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payload, "payload");

        ((CheckBox) binding.header).setChecked(Intrinsics.areEqual(item.isSelected(), Boolean.TRUE));
    }
}
