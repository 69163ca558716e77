package com.evrono.infoapps.ui.main.member.absents_list;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrono.ka802800048782.databinding.FragmentAbsentsListBinding;

import com.evrono.infoapps.models.AbsentItem;

import app.util.DateFormatter;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import java.time.YearMonth;

/**
 * Keeps the title showing the month and year of the first visible absence while the list scrolls.
 */
public final class AbsentsScrollListener extends RecyclerView.OnScrollListener {
    public final AbsentsListFragment fragment;

    public AbsentsScrollListener(AbsentsListFragment absentsListFragment) {
        this.fragment = absentsListFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView recyclerView2;
        RecyclerView.LayoutManager layoutManager;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        AbsentsListFragment absentsListFragment = this.fragment;
        FragmentAbsentsListBinding binding = (FragmentAbsentsListBinding) absentsListFragment.getBinding();
        TextView textView = null;
        LinearLayoutManager linearLayoutManager = null;
        if (binding != null && (recyclerView2 = binding.list) != null) {
            layoutManager = recyclerView2.getLayoutManager();
        } else {
            layoutManager = null;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        // This is -1 when the binding, the list or a LinearLayoutManager is missing, or when
        // nothing is visible. In those cases the title is left unchanged.
        int position = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : -1;
        if (position != -1) {
            LocalDate date = ((AbsentItem) absentsListFragment.getAdapter().items.get(position)).getStart().toLocalDate();
            FragmentAbsentsListBinding binding2 = (FragmentAbsentsListBinding) absentsListFragment.getBinding();
            if (binding2 != null) {
                textView = binding2.tvCurrentDate;
            }
            // With no title view there is nothing to update, so the lookup above is wasted but
            // harmless.
            if (textView == null) {
                return;
            }
            Intrinsics.checkNotNullExpressionValue(date, "date");
            // The title is the formatted month of day 1 of the start date's month, followed by a
            // comma and that month's year. A start on day 17 therefore formats day 1 of the same
            // month.
            LocalDate firstDay = YearMonth.from(date).atDay(1);
            Intrinsics.checkNotNullExpressionValue(firstDay, "date.yearMonth.atDay(FIRST_DAY)");
            textView.setText(Logger2.formatMonth(DateFormatter.toDate(firstDay)) + ", " + YearMonth.from(date).getYear());
        }
    }
}
