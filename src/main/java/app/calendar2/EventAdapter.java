/*
 * Lists calendar events, each stored as a MessageProvider whose event field holds an EventItem and
 * whose date field holds a LocalDate. New lists are diffed by event id for identity and by
 * whole-event equality for content. Binding hands the item to the holder first. Then, when
 * showDateBlock is set, it compares each item's date with the previous item's date to hide
 * repeated dates and to show a month header at each new month. User actions arrive through
 * EventActionListener and are passed on to a weakly held CalendarSaveCallback, with a string tag
 * that names the action.
 */
package app.calendar2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.binding.DayMonthBinding;
import app.ui.binding.EventItemBinding;

import app.calendar.CalendarSaveCallback;

import kotlin.collections.CollectionsKt;

import com.google.android.material.button.MaterialButton;
import com.evrono.infoapps.models.EventItem;
import com.evrono.infoapps.models.MemberItem;
import com.evrono.ka802800048782.R;

import core.MessageProvider;

import app.extensions.CommonExtensionsKt;

import app.ui.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.time.LocalDate;
import java.time.Month;
import java.util.List;

import app.swipe.BaseListAdapter;

import kotlin.jvm.internal.Intrinsics;

import views.ViewFinder;

public final class EventAdapter extends BaseListAdapter implements EventActionListener {
    public final List<MemberItem> memberItems;
    /**
     * Held weakly so the adapter does not keep the callback alive; once the callback is cleared,
     * actions are dropped.
     */
    public final WeakReference<CalendarSaveCallback> listenerRef;
    /**
     * Starts true. Turning it off hides both the date block and the month header on each rebind,
     * and visible rows change only after they are rebound.
     */
    public boolean showDateBlock;

    public EventAdapter(CalendarSaveCallback listener, List<MemberItem> memberItems) {
        super(0);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.memberItems = memberItems;
        this.listenerRef = new WeakReference(listener);
        this.showDateBlock = true;
    }

    @Override
    public final void updateItems(List newItems, DiffUtil.Callback callback) {
        // The callback argument is ignored, and the adapter always supplies its own diff rules
        // below.
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        super.updateItems(newItems, new DiffUtil.Callback() {
            @Override
            public final int getOldListSize() {
                // Reads the adapter's current list, so the diff must run before items is replaced
                // with newItems.
                return EventAdapter.this.items.size();
            }

            @Override
            public final int getNewListSize() {
                return newItems.size();
            }

            @Override
            public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Compares whole events. For example, an event whose id is unchanged but whose
                // title changed is the same item with different contents, so its row is rebound in
                // place instead of being removed and inserted again.
                return Intrinsics.areEqual(((MessageProvider) EventAdapter.this.items.get(oldItemPosition)).event, ((MessageProvider) newItems.get(newItemPosition)).event);
            }

            @Override
            public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Identity rests on the event id alone. Both lists must hold MessageProvider
                // entries that wrap an EventItem, or the casts throw.
                return Intrinsics.areEqual(((EventItem) ((MessageProvider) EventAdapter.this.items.get(oldItemPosition)).event).getId(), ((EventItem) ((MessageProvider) newItems.get(newItemPosition)).event).getId());
            }
        });
    }

    public final void bindItem(EventViewHolder holder, int position) {
        MessageProvider item = (MessageProvider) this.items.get(position);
        // getOrNull yields null at position 0, so the first row always shows its date and its
        // month header.
        MessageProvider prev = (MessageProvider) CollectionsKt.getOrNull(this.items, position - 1);
        boolean showDate = this.showDateBlock;
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
        // date must be a non-null LocalDate when the date block is shown, since the month
        // comparison calls methods on it.
        LocalDate eventStart = (LocalDate) item.date;
        LocalDate prevDate = prev != null ? (LocalDate) prev.date : null;
        EventItemBinding binding = holder.binding;
        if (showDate) {
            LinearLayout linearLayout = (LinearLayout) ((DayMonthBinding) binding.includeDateBlock).toolbar;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.includeDateBlock.dateContainer");
            // INVISIBLE rather than GONE keeps the space of the hidden date, so several events on
            // one day stay aligned.
            linearLayout.setVisibility(Intrinsics.areEqual(eventStart, prevDate) ? 4 : 0);
            // The month header shows for the first event of each month and year
            boolean monthChanged = !(prevDate != null && eventStart.getMonthValue() == prevDate.getMonthValue() && eventStart.getYear() == prevDate.getYear());
            // Take the dates 3 Mar, 3 Mar, 10 Mar and 2 Apr. The first row shows its date and the
            // header, the second shows neither, the third shows only its date, and the fourth
            // shows its date and a header with the April icon.
            FrameLayout frameLayout = (FrameLayout) binding.monthHeader;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.monthHeader");
            frameLayout.setVisibility(monthChanged ? 0 : 8);
            if (monthChanged) {
                Month month = eventStart.getMonth();
                Intrinsics.checkNotNullExpressionValue(month, "eventStart.month");
                // The header image is chosen from the month alone, so the same month in different
                // years shows the same icon.
                int resId = CommonExtensionsKt.getMonthIconRes(month);
                binding.ivMonth.setImageResource(resId);
                return;
            }
            return;
        }
        // With the date block off, both parts are hidden, so rows bound earlier with it on lose
        // them on rebind.
        LinearLayout linearLayout2 = (LinearLayout) ((DayMonthBinding) binding.includeDateBlock).toolbar;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.includeDateBlock.dateContainer");
        linearLayout2.setVisibility(8);
        FrameLayout frameLayout2 = (FrameLayout) binding.monthHeader;
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.monthHeader");
        frameLayout2.setVisibility(8);
    }

    @Override
    public void onAddToCalendar(EventItem event) {
        Intrinsics.checkNotNullParameter(event, "event");
        CalendarSaveCallback calendarSaveCallback = this.listenerRef.get();
        if (calendarSaveCallback != null) {
            // The tag string tells the callback which action occurred; onMarkAsRead below follows
            // the same path with its own tag.
            calendarSaveCallback.onResult(event, "addtocalendar");
        }
    }

    @Override
    public void onMarkAsRead(EventItem event) {
        Intrinsics.checkNotNullParameter(event, "event");
        CalendarSaveCallback calendarSaveCallback = this.listenerRef.get();
        if (calendarSaveCallback != null) {
            calendarSaveCallback.onResult(event, "markasread");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(parent.context)");
        View view = inflater.inflate(R.layout.fragment_event_item, parent, false);
        // missingId is moved ahead of each lookup so the thrown message names the first absent
        // child. For instance, if eventAdd and eventContainer exist but eventTxtDate does not, the
        // message names R.id.eventTxtDate.
        int missingId = R.id.eventAdd;
        MaterialButton eventAdd = (MaterialButton) ViewFinder.findChildViewById(R.id.eventAdd, view);
        if (eventAdd != null) {
            missingId = R.id.eventContainer;
            LinearLayout eventContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.eventContainer, view);
            if (eventContainer != null) {
                missingId = R.id.eventTxtDate;
                TextView eventTxtDate = (TextView) ViewFinder.findChildViewById(R.id.eventTxtDate, view);
                if (eventTxtDate != null) {
                    missingId = R.id.eventTxtTitle;
                    TextView eventTxtTitle = (TextView) ViewFinder.findChildViewById(R.id.eventTxtTitle, view);
                    if (eventTxtTitle != null) {
                        missingId = R.id.includeDateBlock;
                        View includeDateBlock = ViewFinder.findChildViewById(R.id.includeDateBlock, view);
                        if (includeDateBlock != null) {
                            // The included date block is bound as its own DayMonthBinding, and
                            // bindItem later shows or hides its toolbar view.
                            DayMonthBinding dateBlockBinding = DayMonthBinding.bind(includeDateBlock);
                            missingId = R.id.itemContainer;
                            LinearLayout itemContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.itemContainer, view);
                            if (itemContainer != null) {
                                missingId = R.id.ivMonth;
                                ImageView ivMonth = (ImageView) ViewFinder.findChildViewById(R.id.ivMonth, view);
                                if (ivMonth != null) {
                                    missingId = R.id.labelTypeView;
                                    TextView labelTypeView = (TextView) ViewFinder.findChildViewById(R.id.labelTypeView, view);
                                    if (labelTypeView != null) {
                                        missingId = R.id.monthHeader;
                                        FrameLayout monthHeader = (FrameLayout) ViewFinder.findChildViewById(R.id.monthHeader, view);
                                        if (monthHeader != null) {
                                            missingId = R.id.tvGroups;
                                            TextView tvGroups = (TextView) ViewFinder.findChildViewById(R.id.tvGroups, view);
                                            if (tvGroups != null) {
                                                missingId = R.id.tvMonthHeader;
                                                TextView tvMonthHeader = (TextView) ViewFinder.findChildViewById(R.id.tvMonthHeader, view);
                                                if (tvMonthHeader != null) {
                                                    LinearLayout root = (LinearLayout) view;
                                                    EventItemBinding binding = new EventItemBinding(root, eventAdd, eventContainer, eventTxtDate, eventTxtTitle, dateBlockBinding,
                                                            itemContainer, ivMonth, labelTypeView, monthHeader, tvGroups, tvMonthHeader);
                                                    return new EventViewHolder(binding, this);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // Both bind entry points forward to the typed bindItem
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast throws ClassCastException if a holder of another type reaches this adapter.
        bindItem((EventViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((EventViewHolder) holder, position);
    }
}
