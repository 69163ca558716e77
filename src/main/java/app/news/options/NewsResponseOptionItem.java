/*
 * Pairs a news response option with a mutable selected flag so it can take part in Selectable
 * selection; the option is fixed and must be non-null, while only the flag changes, through
 * setSelected.
 */
package app.news.options;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.NewsResponseOption;

import selection.Selectable;

public final class NewsResponseOptionItem implements Selectable {
    public final NewsResponseOption option;
    public boolean selected;

    public NewsResponseOptionItem(NewsResponseOption newsResponseOption, boolean selected) {
        Intrinsics.checkNotNullParameter(newsResponseOption, "option");
        this.option = newsResponseOption;
        this.selected = selected;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
