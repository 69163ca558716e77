/*
 * Supplies an ExpandableListView with news filter sections. Groups are the keys of groupedFilters,
 * in key iteration order, and children are each key's NewsFilter list. Every positional lookup
 * rebuilds the key list and indexes it, so group positions depend entirely on that order. Views
 * are inflated fresh on each call, and convertView is never reused. Child rows read their checked
 * state from the shared listFilter, which click handlers mutate in place, so re-rendered rows
 * reflect the latest choices.
 */
package ui.newsfilter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import app.ui.binding.ContainerBinding;

import com.evrono.infoapps.enums.NewsFilterType;
import com.evrono.infoapps.models.NewsFilter;
import com.evrono.infoapps.models.NewsListFilter;
import com.evrono.ka802800048782.R;

import app.extensions.CommonExtensionsKt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.databinding.ItemNewsFilterRadioButtonBinding;

/**
 * Adapter for the news filter options, grouped by section.
 */

public final class NewsFilterAdapter extends BaseExpandableListAdapter {

    /**
     * The constructor stores a LinkedHashMap, so group positions follow insertion order while this
     * field holds it.
     */
    public HashMap<String, List<NewsFilter>> groupedFilters;

    /**
     * Mutated directly by click handlers and read by getChildView to decide which rows appear
     * checked.
     */
    public NewsListFilter listFilter;

    public NewsFilterAdapter(LinkedHashMap<String, List<NewsFilter>> groupedFilters, NewsListFilter listFilter) {
        this.groupedFilters = groupedFilters;
        this.listFilter = listFilter;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        // Counts every key, including keys mapped to null; those groups show zero children.
        return groupedFilters.keySet().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Set<String> keySet = this.groupedFilters.keySet();
        // Rebuilds the key list on each call, so the cost grows with the number of groups.
        List<NewsFilter> filterList = this.groupedFilters.get(CollectionsKt.toList(keySet).get(groupPosition));
        // A null list is reported as zero children instead of throwing.
        return CommonExtensionsKt.unboxOrZero(filterList == null ? null : filterList.size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        Set<String> keySet = groupedFilters.keySet();
        String group = CollectionsKt.toList(keySet).get(groupPosition);
        // Throws if the key at this position is null.
        Intrinsics.checkNotNullExpressionValue(group, "newsFilterMap.keys.toList()[groupPosition]");
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Set<String> keySet = groupedFilters.keySet();
        List<NewsFilter> newsFilterList = groupedFilters.get(CollectionsKt.toList(keySet).get(groupPosition));
        if (newsFilterList != null) return newsFilterList.get(childPosition);
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Inflated without a parent; a new view is created on each call.
        View rootView = LayoutInflater.from(parent == null ? null : parent.getContext())
                .inflate(R.layout.item_news_filter_title, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView groupTv = (TextView) rootView;
        Set<String> keys = groupedFilters.keySet();
        String newsFilterTitle = CollectionsKt.toList(keys).get(groupPosition);
        groupTv.setText(newsFilterTitle);

        Context context = parent == null ? null : parent.getContext();
        // An up chevron when expanded, the expand icon when collapsed. No icon is shown without a
        // parent context.
        Drawable arrow = context == null
                ? null
                : ContextCompat.getDrawable(context,
                isExpanded ? R.drawable.ic_chevron_up : R.drawable.ic_expand);

        // The arrow goes in the right-hand compound drawable slot.
        groupTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        return groupTv;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        Set<String> keySet = groupedFilters.keySet();
        List<NewsFilter> groupList = groupedFilters.get(CollectionsKt.toList(keySet).get(groupPosition));

        NewsFilter filter = groupList == null ? null : groupList.get(childPosition);

        ViewBinding binding;
        // Filters of type "filter_by_title" become radio buttons; all other types and null filters
        // become checkboxes.
        if (Intrinsics.areEqual(filter == null ? null : filter.getType(), "filter_by_title")) {
            View rootView = LayoutInflater.from(parent == null ? null : parent.getContext())
                    .inflate(R.layout.item_news_filter_radio_button, null, false);

            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.news_filter_radio_button);
            if (radioButton == null) {
                // Fails fast with the resource name when the layout lacks the expected view.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.news_filter_radio_button)));
            }
            binding = ItemNewsFilterRadioButtonBinding.bind(rootView);

            radioButton.setText(filter.getTitle());
            // Checked only when the stored type equals this value. Because clicks store a single
            // value, at most one title row appears checked.
            radioButton.setChecked(Intrinsics.areEqual(this.listFilter.getFilterByType(), filter.getValue()));
        } else {
            View rootView = LayoutInflater.from(parent == null ? null : parent.getContext())
                    .inflate(R.layout.item_news_filter_check_box, null, false);

            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.news_filter_check_box);
            if (checkBox == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.news_filter_check_box)));
            }
            binding = new ContainerBinding((ConstraintLayout) rootView, checkBox, 1);

            String value = filter == null ? null : filter.getValue();
            // The direct-news option reads the boolean flag. Other options ask listFilter whether
            // it contains their value, with a null value sent as "".
            boolean isChecked = Intrinsics.areEqual(value, NewsFilterType.RECIPIENT_NEWS_DIRECT.getValue())
                    ? this.listFilter.isDirectNewsChosen()
                    : this.listFilter.isFilterContain(value == null ? "" : value);
            checkBox.setChecked(isChecked);
            // Prefix a direction mark that matches the locale's layout direction.
            checkBox.setText((TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0 ? "\u200e" : "\u200f") + (filter == null ? null : filter.getTitle()));
        }

        // Layout direction 0 is left-to-right and 1 is right-to-left. The row root is set to the
        // opposite of the locale's direction, so a left-to-right locale gives a right-to-left row.
        binding.getRoot().setLayoutDirection(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0 ? 1 : 0);
        View viewRoot = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(viewRoot, "binding.root");
        return viewRoot;
    }
}
