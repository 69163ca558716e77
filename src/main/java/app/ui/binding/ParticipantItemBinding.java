/*
 * Holds the views of one participant row. The static inflate method builds the row from its
 * layout, finds each child by id and passes them to the constructor. Callers can also build the
 * binding from views they already hold by calling the constructor directly. getRoot returns the
 * row's LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A participant row of the chat details (layout item_chat_participant): role header, avatar,
 * name, inactive status and the menu button.
 */
public final class ParticipantItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvHeaderRole;
    public final CircleImageView civAvatar;
    public final TextView tvName;
    public final TextView tvStatus;
    public final Button btnMore;

    public ParticipantItemBinding(LinearLayout rootView, TextView tvHeaderRole, CircleImageView civAvatar,
            TextView tvName, TextView tvStatus, Button btnMore) {
        this.rootView = rootView;
        this.tvHeaderRole = tvHeaderRole;
        this.civAvatar = civAvatar;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.btnMore = btnMore;
    }

    /**
     * The parent gives the inflated row its layout parameters. The row is not attached to the
     * parent here, so the RecyclerView can add it later.
     */
    public static ParticipantItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot set to false, inflate returns the row's own root view and not the
        // parent.
        View view = inflater.inflate(R.layout.item_chat_participant, parent, false);
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        // findChildViewById returns null for an id that is not present in the tree, and that null
        // is stored without any check.
        return new ParticipantItemBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.tvHeaderRole),
                ViewBindings.findChildViewById(view, R.id.civAvatar),
                ViewBindings.findChildViewById(view, R.id.tvName),
                ViewBindings.findChildViewById(view, R.id.tvStatus),
                ViewBindings.findChildViewById(view, R.id.btnMore));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
