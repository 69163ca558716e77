package app.base;

import android.view.View;

import com.kizitonwose.calendarview.ui.ViewContainer;

/**
 * Base of the calendar's day holders: a container the calendar's day binder creates for each cell,
 * with the cell view as {@code itemView}.
 */
public abstract class BaseViewHolder extends ViewContainer {

	public final View itemView;

	public BaseViewHolder(View view) {
		super(view);
		this.itemView = view;
	}
}
