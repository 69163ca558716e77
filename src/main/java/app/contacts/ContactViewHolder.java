/*
 * Fills a contact row with a name and a position. It also wires a debounced tap that reports the
 * row's adapter position to the itemListener, such as the ContactAdapter that creates it.
 */
package app.contacts;

import android.view.View;

import app.extensions.ViewExtensions;
import app.swipe.ChatItemListener;
import app.ui.base.BaseViewHolder;
import app.ui.binding.ItemContactBinding;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.ContactItem;

public final class ContactViewHolder extends BaseViewHolder {
    public final ItemContactBinding binding;
    public final ChatItemListener itemListener;

    public ContactViewHolder(
            ItemContactBinding binding,
            ChatItemListener itemListener) {
        super(binding.root);
        Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
        Intrinsics.checkNotNullParameter(itemListener, "itemListener");
        this.binding = binding;
        this.itemListener = itemListener;
    }

    @Override
    public final void bind(Object o) {
        ContactItem item = (ContactItem) o;
        Intrinsics.checkNotNullParameter(item, "item");

        ItemContactBinding binding = this.binding;
        binding.name.setText(item.getName());
        // getPosition() must not be null, because its length is read below; an empty string gives
        // GONE (8), anything else VISIBLE (0).
        binding.position.setText(item.getPosition());

        // Hide the position when it is empty
        binding.position.setVisibility(
            item.getPosition().length() > 0 ? 0 : 8
        );

        // Set click listener
        View root = this.itemView;
        Intrinsics.checkNotNullExpressionValue(root, "itemView");
        // A new handler replaces the one left by the item this recycled view showed before; it
        // reads the position at tap time, not at bind time.
        ViewExtensions.setOnDebouncedClickListener(root, new ContactClickHandler(this));
    }
}
