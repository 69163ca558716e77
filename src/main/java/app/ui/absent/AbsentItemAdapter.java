/*
 * Shows absence entries in a RecyclerView list, with a month header above the first item of each
 * run that shares a start month and year. onCreateViewHolder inflates the row layout and builds an
 * AbsentItemBinding. onBindViewHolder fills that binding with the start and end date blocks, a
 * time line whose format depends on the whole-day and single-date cases, the description, and a
 * menu button. The showDateHeaders flag hides the header, both date blocks and the dotted line
 * together. Menu clicks travel through AbsentItemMenuClickListener to the listener held weakly in
 * listenerRef.
 */
package app.ui.absent;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.util.DateFormatter;

import logging.Logger2;

import app.swipe.BaseListAdapter;

import app.ui.base.BaseViewHolder;

import app.ui.binding.AbsentItemBinding;
import com.evrono.ka802800048782.databinding.AbsentDayMonthBinding;

import app.extensions.CommonExtensionsKt;
import app.extensions.ViewExtensions;

import com.evrono.infoapps.models.AbsentItem;
import com.evrono.infoapps.ui.views.DottedLineView;
import com.evrono.ka802800048782.R;

import java.lang.ref.WeakReference;
import java.time.LocalDateTime;
import java.time.Month;
import java.util.Arrays;

public final class AbsentItemAdapter extends BaseListAdapter<AbsentItem, AbsentItemAdapter.AbsentItemViewHolder> {
    /**
     * Weak, so the adapter does not keep the listener reachable on its own; once the listener is
     * collected, get() returns null and menu clicks are dropped.
     */
    public final WeakReference<AbsentItemListener> listenerRef;
    /**
     * When false, onBindViewHolder hides month headers, both date blocks and the dotted line, and
     * sets the content's minimum height to 0.
     */
    public boolean showDateHeaders = true;

    /**
     * Its bind only null-checks the item; all view filling is done by the adapter's
     * onBindViewHolder through the binding field.
     */
    public final class AbsentItemViewHolder extends BaseViewHolder {
        public final AbsentItemBinding binding;

        public AbsentItemViewHolder(AbsentItemBinding absentItemBinding) {
            super(absentItemBinding.rootView);
            Intrinsics.checkNotNullExpressionValue(absentItemBinding.rootView, "binding.root");
            this.binding = absentItemBinding;
        }

        @Override // app.ui.base.BaseViewHolder
        public void bind(Object obj) {
            Intrinsics.checkNotNullParameter((AbsentItem) obj, "item");
        }
    }

    public AbsentItemAdapter(AbsentItemListener absentItemListener) {
        super(0);
        Intrinsics.checkNotNullParameter(absentItemListener, "listener");
        this.listenerRef = new WeakReference<>(absentItemListener);
    }

    /**
     * Headers are decided by comparing with the item at position - 1, so they appear once per run
     * of equal start month and year; if the list is not ordered by start, the same month can get
     * several headers.
     */
    @Override
    public void onBindViewHolder(AbsentItemViewHolder absentItemViewHolder, int position) {
        boolean hasPrevious;
        boolean sameMonth;
        BaseListAdapter<AbsentItem, AbsentItemViewHolder> previousSource;
        AbsentItemViewHolder holder = absentItemViewHolder;
        AbsentItem absentItem = (AbsentItem) getItem(position);
        boolean sameMonthAndYear = true;
        // The first row has no predecessor, so previousItem stays null and the row always counts
        // as a new month.
        if (position > 0) {
            hasPrevious = true;
        } else {
            hasPrevious = false;
        }
        AbsentItem previousItem = null;
        if (hasPrevious) {
            previousSource = this;
        } else {
            previousSource = null;
        }
        if (previousSource != null) {
            previousItem = (AbsentItem) previousSource.getItem(position - 1);
        }
        LocalDateTime start = previousItem != null ? previousItem.getStart() : null;
        // Example: a previous item starting in March of one year and a current item starting in
        // March of the same year give no header; the same month in the following year passes this
        // check but fails the year check, so isNewMonth becomes true.
        if (start == null || absentItem.getStart().getMonthValue() != start.getMonthValue()) {
            sameMonth = false;
        } else {
            sameMonth = true;
        }
        // Because || short-circuits, start.getYear() is only reached when sameMonth is true, which
        // already implies start is non-null.
        if (!sameMonth || absentItem.getStart().getYear() != start.getYear()) {
            sameMonthAndYear = false;
        }
        boolean isNewMonth = !sameMonthAndYear;
        boolean showDates = this.showDateHeaders;
        Intrinsics.checkNotNullParameter(absentItem, "absentItem");
        AbsentItemBinding absentItemBinding = holder.binding;
        FrameLayout frameLayout = absentItemBinding.monthHeader;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "monthHeader");
        // 0 and 8 are View.VISIBLE and View.GONE; the header shows only for a new month and only
        // while showDateHeaders is true.
        frameLayout.setVisibility(isNewMonth && showDates ? 0 : 8);
        // The header text is the month name from DateFormatter, passed through
        // Logger2.toDisplayText, then the year, joined by a comma; it is set even when the header
        // is hidden.
        String s = String.format("%s, %s", Arrays.copyOf(new Object[]{Logger2.toDisplayText(DateFormatter.monthName(absentItem.getStart().toLocalDate())), Integer.valueOf(absentItem.getStart().getYear())}, 2));
        Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
        absentItemBinding.tvMonthHeader.setText(s);
        // On rows that are not a new month the icon keeps whatever the recycled view last had,
        // which is never seen because monthHeader is GONE there.
        if (isNewMonth) {
            Month month = absentItem.getStart().getMonth();
            Intrinsics.checkNotNullExpressionValue(month, "absentItem.start.month");
            int monthIconRes = CommonExtensionsKt.getMonthIconRes(month);
            ImageView imageView = absentItemBinding.ivMonth;
            imageView.setImageResource(monthIconRes);
        }
        AbsentDayMonthBinding dayMonthBinding = absentItemBinding.includeDateBlock;
        LinearLayout linearLayout = (LinearLayout) dayMonthBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(linearLayout, "includeDateBlock.root");
        linearLayout.setVisibility(showDates ? 0 : 8);
        ((TextView) dayMonthBinding.monthView).setText(Logger2.toDisplayText(DateFormatter.monthLabel(absentItem.getStart())));
        ((TextView) dayMonthBinding.dayView).setText(String.valueOf(absentItem.getStart().getDayOfMonth()));
        View dottedLine = absentItemBinding.dottedLine;
        Intrinsics.checkNotNullExpressionValue(dottedLine, "dottedLine");
        // The dotted line and end block show only for spans covering more than one calendar date;
        // times are ignored, so a span from morning to evening on one date counts as single-date.
        dottedLine.setVisibility(showDates && !Intrinsics.areEqual(absentItem.getStart().toLocalDate(), absentItem.getEnd().toLocalDate()) ? 0 : 8);
        AbsentDayMonthBinding dayMonthBinding2 = absentItemBinding.includeEndDateBlock;
        LinearLayout linearLayout2 = (LinearLayout) dayMonthBinding2.getRoot();
        linearLayout2.setVisibility(showDates && !Intrinsics.areEqual(absentItem.getStart().toLocalDate(), absentItem.getEnd().toLocalDate()) ? 0 : 8);
        ((TextView) dayMonthBinding2.monthView).setText(Logger2.toDisplayText(DateFormatter.monthLabel(absentItem.getEnd())));
        ((TextView) dayMonthBinding2.dayView).setText(String.valueOf(absentItem.getEnd().getDayOfMonth()));
        View view = holder.itemView;
        // Multi-date rows with dates shown get a 100 dp minimum height converted to pixels for
        // this device, and the int cast drops any fractional pixel; other rows get 0 so the
        // content sets the height.
        int dpToPx = (int) CommonExtensionsKt.dpToPx(view.getContext(), 100.0f);
        int menuVisibility = 0;
        if (!showDates || Intrinsics.areEqual(absentItem.getStart().toLocalDate(), absentItem.getEnd().toLocalDate())) {
            dpToPx = 0;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            TextView textView = absentItemBinding.tvTime;
            TextBreakHelper.applyBreakStrategy(textView);
        }
        LinearLayout linearLayout3 = absentItemBinding.contentContainer;
        linearLayout3.setMinimumHeight(dpToPx);
        // Four formats: whole day on one date gives "date"; whole day over several dates gives
        // "date - date"; timed on one date gives "date | time - time"; timed over several dates
        // gives "date | time - date | time".
        String timeText = "";
        if (CommonExtensionsKt.isTrue(absentItem.getWholeDay())) {
            if (Intrinsics.areEqual(absentItem.getStart().toLocalDate(), absentItem.getEnd().toLocalDate())) {
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "bind$lambda$1$lambda$0");
                timeText = DateFormatter.formatDate(view.getContext(), absentItem.getStart());
            } else {
                Object[] args = new Object[2];
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "bind$lambda$1$lambda$0");
                args[0] = DateFormatter.formatDate(view.getContext(), absentItem.getStart());
                args[1] = DateFormatter.formatDate(view.getContext(), absentItem.getEnd());
                timeText = String.format("%s - %s", Arrays.copyOf(args, 2));
                Intrinsics.checkNotNullExpressionValue(timeText, "format(format, *args)");
            }
        } else if (Intrinsics.areEqual(absentItem.getStart().toLocalDate(), absentItem.getEnd().toLocalDate())) {
            Object[] args2 = new Object[3];
            Intrinsics.checkNotNullExpressionValue(view.getContext(), "bind$lambda$1$lambda$0");
            args2[0] = DateFormatter.formatDate(view.getContext(), absentItem.getStart());
            args2[1] = DateFormatter.formatTime(view.getContext(), absentItem.getStart());
            args2[2] = DateFormatter.formatTime(view.getContext(), absentItem.getEnd());
            timeText = String.format("%s | %s - %s", Arrays.copyOf(args2, 3));
            Intrinsics.checkNotNullExpressionValue(timeText, "format(format, *args)");
        } else {
            Object[] args3 = new Object[4];
            Intrinsics.checkNotNullExpressionValue(view.getContext(), "bind$lambda$1$lambda$0");
            args3[0] = DateFormatter.formatDate(view.getContext(), absentItem.getStart());
            args3[1] = DateFormatter.formatTime(view.getContext(), absentItem.getStart());
            args3[2] = DateFormatter.formatDate(view.getContext(), absentItem.getEnd());
            args3[3] = DateFormatter.formatTime(view.getContext(), absentItem.getEnd());
            timeText = String.format("%s | %s - %s | %s", Arrays.copyOf(args3, 4));
            Intrinsics.checkNotNullExpressionValue(timeText, "format(format, *args)");
        }
        absentItemBinding.tvTime.setText(timeText);
        absentItemBinding.tvBody.setText(absentItem.getDescription());
        ImageButton imageButton2 = absentItemBinding.ibtnMenu;
        Intrinsics.checkNotNullExpressionValue(imageButton2, "ibtnMenu");
        ViewExtensions.postRequestFocus(imageButton2);
        // The menu is only offered to the creator while the absence has not ended yet
        if (!Intrinsics.areEqual(absentItem.isCreator(), Boolean.TRUE) || !absentItem.getEnd().isAfter(LocalDateTime.now())) {
            // The end is compared with LocalDateTime.now() only at bind time, so a row keeps its
            // menu after the end passes until it is bound again.
            menuVisibility = 8;
        }
        imageButton2.setVisibility(menuVisibility);
        // A listener capturing this row's absentItem is set on each bind, so a click reports the
        // item the view currently shows, not one it showed before recycling.
        ViewExtensions.setOnDebouncedClickListener(imageButton2, new AbsentItemMenuClickListener(this, absentItem));
    }

    /**
     * viewType is ignored, so every row uses the same layout. missingId is updated before each
     * child lookup, so the thrown exception names the first required view the layout lacks; the
     * two include blocks are wrapped with AbsentDayMonthBinding.bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_absent_item, parent, false);
        int missingId = R.id.contentContainer;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentContainer);
        if (linearLayout != null) {
            missingId = R.id.dottedLine;
            DottedLineView dottedLineView = (DottedLineView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dottedLine);
            if (dottedLineView != null) {
                missingId = R.id.ibtnMenu;
                ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ibtnMenu);
                if (imageButton != null) {
                    missingId = R.id.includeDateBlock;
                    View dateBlockView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.includeDateBlock);
                    if (dateBlockView != null) {
                        AbsentDayMonthBinding dateBlock = AbsentDayMonthBinding.bind(dateBlockView);
                        missingId = R.id.includeEndDateBlock;
                        View endDateBlockView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.includeEndDateBlock);
                        if (endDateBlockView != null) {
                            AbsentDayMonthBinding endDateBlock = AbsentDayMonthBinding.bind(endDateBlockView);
                            missingId = R.id.ivMonth;
                            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivMonth);
                            if (imageView != null) {
                                missingId = R.id.monthHeader;
                                FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.monthHeader);
                                if (frameLayout != null) {
                                    missingId = R.id.tvBody;
                                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvBody);
                                    if (textView != null) {
                                        missingId = R.id.tvMonthHeader;
                                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvMonthHeader);
                                        if (textView2 != null) {
                                            missingId = R.id.tvTime;
                                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvTime);
                                            if (textView3 != null) {
                                                // The inflated root is cast to LinearLayout, so the
                                                // layout's root element must be a LinearLayout or
                                                // this throws ClassCastException.
                                                AbsentItemBinding absentItemBinding = new AbsentItemBinding((LinearLayout) view, linearLayout, dottedLineView, imageButton, dateBlock, endDateBlock, imageView, frameLayout, textView, textView2, textView3);
                                                return new AbsentItemViewHolder(absentItemBinding);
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
        // Reached only when one lookup returned null; getResourceName turns the ID into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
