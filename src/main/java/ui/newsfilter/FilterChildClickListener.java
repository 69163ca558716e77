/*
 * Reacts to a tap on a news filter option in the expandable list by updating the adapter's shared
 * NewsListFilter in place. It finds the NewsFilter the same way the adapter does: it indexes the
 * map's key list by group, then the list by child. It flips the row's checkbox by hand and uses
 * the new checked state to add or remove the value, choosing the field by the filter's type. The
 * same mutated object is then passed to the fragment's applyFilter, and the reset button is
 * refreshed.
 */
package ui.newsfilter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.evrono.infoapps.models.Groups;
import com.evrono.infoapps.models.NewsFilter;
import com.evrono.infoapps.ui.main.news.news_filter.NewsFilterFragment;
import com.evrono.ka802800048782.R;

import app.extensions.CommonExtensionsKt;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/* Handles clicks on the news filter options. */

public final class FilterChildClickListener implements ExpandableListView.OnChildClickListener {
    public final NewsFilterAdapter NewsFilterAdapter;
    public final NewsFilterFragment NewsFilterFragment;

    public FilterChildClickListener(NewsFilterAdapter newsFilterAdapter, NewsFilterFragment newsFilterFragment) {
        this.NewsFilterAdapter = newsFilterAdapter;
        this.NewsFilterFragment = newsFilterFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
                                int childPosition, long id) {
        final NewsFilterAdapter adapter = this.NewsFilterAdapter;
        final NewsFilterFragment fragment = this.NewsFilterFragment;

        // Group positions follow the map's key iteration order. This matches the adapter's own
        // lookups as long as the map is not changed in between.
        Set<String> keySet = adapter.groupedFilters.keySet();
        List<NewsFilter> newsFilterList = adapter.groupedFilters
                .get(CollectionsKt.toList(keySet).get(groupPosition));

        NewsFilter filter = newsFilterList == null ? null : newsFilterList.get(childPosition);
        View checkBox = view.findViewById(R.id.news_filter_check_box);

        // Radio-button rows have no news_filter_check_box view, so isChecked stays false for them;
        // the title case ignores it anyway.
        CheckBox cb = null;
        if (checkBox != null)
            cb = ((CheckBox) checkBox);
        boolean isChecked = false;
        if (cb != null) {
            cb.setChecked(!cb.isChecked());
            isChecked = CommonExtensionsKt.isTrue(cb.isChecked());
        }

        // A null filter or a null type becomes "", which matches no case. Nothing changes, but
        // applyFilter and the reset button still run.
        switch ((filter == null ? null : filter.getType()) == null ? "" : filter.getType()) {
            case "filter_by_status":
                if (isChecked) adapter.listFilter.getFilterByStatuses().add(filter.getValue());
                else adapter.listFilter.getFilterByStatuses().remove(filter.getValue());
                break;
            case "filter_by_recipient":
                // The "news_direct" value is stored as a boolean flag instead of a group.
                if (!Intrinsics.areEqual(filter.getValue(), "news_direct")) {
                    Iterable<Groups> groups = fragment.groups;
                    Groups lastselectedgroup = null;
                    if (groups != null) {
                        // The group is matched by comparing the filter title with the group name,
                        // and the first match wins. If groups is null or nothing matches, the
                        // filter is left unchanged.
                        for (Groups group : groups) {
                            if (Intrinsics.areEqual(filter.getTitle(), group.getName())) {
                                lastselectedgroup = group;
                                break;
                            }
                        }
                    }
                    if (lastselectedgroup != null) {
                        if (isChecked) adapter.listFilter.getFilterByGroupsIds().add(lastselectedgroup);
                        else adapter.listFilter.getFilterByGroupsIds().remove(lastselectedgroup);
                    }
                } else {
                    adapter.listFilter.setDirectNewsChosen(isChecked);
                }
                break;
            case "filter_by_title":
                // Stores a single value no matter what the click state is, so each title click
                // replaces the previous choice and this path never clears it.
                adapter.listFilter.setFilterByType(filter.getValue());
                break;
        }
        fragment.applyFilter(adapter.listFilter);
        fragment.updateResetButton();
        // Returning true marks the click as handled.
        return true;
    }
}
