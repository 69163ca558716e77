/*
 * Each setData call inflates view_lunch_pickup, adds it to this layout, and fills it from a
 * LunchPickup: the day label, a highlight for the current day, the lunch icons and text, and the
 * pickup text. Every content description begins with the day name. All five child views are found
 * before any is filled, so a missing one stops the call before anything is set.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.evrono.infoapps.models.LunchPickup;
import com.evrono.ka802800048782.R;

public final class LunchPickupView extends ConstraintLayout {

	public LunchPickupView(Context context) {
		super(context, null, 0);
	}

	public final void setData(LunchPickup lunchPickup) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated with attachToRoot false, so the layout's root is returned and then attached to
		// this view explicitly by addView.
		View view = inflater.inflate(R.layout.view_lunch_pickup, this, false);
		addView(view);
		int id = R.id.ivIcon;
		ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
		if (iconView != null) {
			id = R.id.ivLunch;
			ImageView lunchView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLunch);
			if (lunchView != null) {
				id = R.id.tvDay;
				TextView dayText = (TextView) ViewBindings.findChildViewById(view, R.id.tvDay);
				if (dayText != null) {
					id = R.id.tvLunch;
					TextView lunchText = (TextView) ViewBindings.findChildViewById(view, R.id.tvLunch);
					if (lunchText != null) {
						id = R.id.tvPickUp;
						TextView pickUpText = (TextView) ViewBindings.findChildViewById(view, R.id.tvPickUp);
						if (pickUpText != null) {
							// The inflated root is cast to ConstraintLayout, so view_lunch_pickup
							// must have one as its root.
							View p = (ConstraintLayout) view;

							dayText.setText(lunchPickup.getDayOfWeek());
							dayText.setContentDescription(getContext().getString(R.string.side_menu_lunch_menu) + " " + lunchPickup.getDayOfWeek());

							// The highlight is only ever set here; each call inflates a fresh
							// view, so other days keep the layout's default background.
							if (lunchPickup.isCurrentDay()) {
								p.setBackgroundResource(R.color.icon_bg_select);
							}

							lunchText.setVisibility(lunchPickup.getShowLunchInfo() ? View.VISIBLE : View.GONE);
							lunchView.setVisibility(lunchPickup.getShowLunchInfo() ? View.VISIBLE : View.GONE);

							if (lunchPickup.getShowLunchInfo()) {
								lunchText.setText(lunchPickup.getLunchText());
								lunchText.setContentDescription(lunchPickup.getDayOfWeek() + " " + lunchText.getText());
								// Lunch required gives ic_with_lunch and the ic_table icon; not
								// required gives ic_without_lunch and ic_house.
								lunchView.setImageResource(lunchPickup.isLunchRequired() ?
										R.drawable.ic_with_lunch :
										R.drawable.ic_without_lunch);
								iconView.setImageResource(lunchPickup.isLunchRequired() ?
										R.drawable.ic_table :
										R.drawable.ic_house);

								iconView.setContentDescription(lunchPickup.getDayOfWeek());
							}

							// Visibility follows isPickUpVisible, while the text is written only
							// when getShowPickupInfo holds and the pickup text is non-empty, so a
							// visible pickup view can keep the layout's own text.
							pickUpText.setVisibility(lunchPickup.isPickUpVisible() ?
									View.VISIBLE : View.GONE);
							if (lunchPickup.getShowPickupInfo()) {
								CharSequence charSequence = lunchPickup.getPickUpText();
								if (charSequence.length() > 0) {
									pickUpText.setText(lunchPickup.getPickUpText());
									pickUpText.setContentDescription(
											lunchPickup.getDayOfWeek() + " " + pickUpText.getText());
								}
							}
							return;
						}
					}
				}
			}
		}
		// id holds the last view looked up, e.g. a missing tvDay leaves R.id.tvDay here and names
		// it in the exception.
		String name = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(name));
	}
}
