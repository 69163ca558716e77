/*
 * Draws one food plan row. The title shows the item title, or the lunch_plan_title string when the
 * item has none. The subtitle is the lunch_plan_item string, filled with the start and end dates
 * after each passes through DateFormatter. bind also installs a LorvaTraItemClickAction, which
 * sends taps through itemListener back to the adapter by position.
 */
package lorvatra;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.ViewExtensions;
import app.util.DateFormatter;
import app.swipe.ChatItemListener;
import app.ui.base.BaseViewHolder;
import com.evrono.ka802800048782.databinding.ItemLorvaTraBinding;

import com.evrono.infoapps.models.LorvaTraItem;
import com.evrono.ka802800048782.R;

import java.time.LocalDate;

public final class LorvaTraViewHolder extends BaseViewHolder {
    public final ChatItemListener itemListener;

    public LorvaTraViewHolder(ItemLorvaTraBinding binding, ChatItemListener itemListener) {
        super(rootOf(binding, itemListener));
        this.binding = binding;
        this.itemListener = itemListener;
    }

    public final ItemLorvaTraBinding binding;

    // Checks the listener and resolves the root view before the superclass constructor runs
    private static ConstraintLayout rootOf(ItemLorvaTraBinding binding, ChatItemListener itemListener) {
        Intrinsics.checkNotNullParameter(itemListener, "itemListener");
        ConstraintLayout root = (ConstraintLayout) binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.getRoot()");
        return root;
    }

    @Override
    public void bind(Object o) {
        LorvaTraItem item = (LorvaTraItem) o;
        Intrinsics.checkNotNullParameter(item, "item");
        // LocalDate.parse only accepts ISO yyyy-MM-dd text. Any other format throws
        // DateTimeParseException before any view is changed.
        LocalDate start = LocalDate.parse(item.getStart());
        LocalDate end = LocalDate.parse(item.getEnd());
        String subject = item.getTitle();
        // Only null or empty titles fall back, so a title of spaces is shown as it is.
        if (subject == null || subject.length() == 0) {
            subject = itemView.getContext().getString(R.string.lunch_plan_title);
            Intrinsics.checkNotNullExpressionValue(subject, "itemView.context.getStri….string.lunch_plan_title)");
        }
        Context context = itemView.getContext();
        // args[0] is the start date and args[1] the end date, in the order getString fills the
        // format arguments of lunch_plan_item.
        Object[] args = new Object[2];
        Context context2 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
        args[0] = DateFormatter.formatDate(context2, start);
        Context context3 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "itemView.context");
        args[1] = DateFormatter.formatDate(context3, end);
        String lastMessage = context.getString(R.string.lunch_plan_item, args);
        Intrinsics.checkNotNullExpressionValue(lastMessage, "itemView.context.getStri…rtDate(endDate)\n        )");

        TextView timeView = (TextView) this.binding.tvTitle;
        timeView.setText(subject);
        TextView messageView = (TextView) this.binding.tvSubtitle;
        messageView.setText(lastMessage);

        // A new action is built on every bind. The position is read at click time, so a recycled
        // holder reports its current row.
        ViewExtensions.setOnDebouncedClickListener(itemView, new LorvaTraItemClickAction(this));
    }
}
