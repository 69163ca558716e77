/*
 * Runs on a layout pass of an ExpandableTextView. When the original text is non-empty and not
 * equal to the text held by the inner TextView's layout, it shows the toggle image and attaches a
 * debounced ToggleClickListener to the view. If the binding or the layout is still null, the
 * compared text is null, which never equals non-empty text, so the toggle path runs.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.extensions.ViewExtensions;
import app.ui.binding.ExpandableTextViewBinding;

import com.evrono.infoapps.ui.views.ExpandableTextView;
import com.evrono.infoapps.ui.views.ToggleClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final String originalText;

	public final ExpandableTextView expandableTextView;

	public ExpandTextLayoutListener(String text, ExpandableTextView view) {
		this.originalText = text;
		this.expandableTextView = view;
	}

	@Override
	public final void onGlobalLayout() {
		int defaultState = ExpandableTextView.DEFAULT_STATE;
		String text = this.originalText;
		ExpandableTextView view = this.expandableTextView;
		// Empty text never shows the toggle or gets the click listener.
		if (text.length() > 0) {
			ExpandableTextViewBinding viewBinding = view.binding;
			TextView expandableTextView = viewBinding != null ? viewBinding.textView : null;
			// the toggle is only needed when the laid out text differs from the full text
			if (!Intrinsics.areEqual(text, expandableTextView != null ? expandableTextView.getLayout() != null ? expandableTextView.getLayout().getText() : null : null)) {
				View toggleView = viewBinding != null ? viewBinding.imageView : null;
				if (toggleView != null) {
					toggleView.setVisibility(View.VISIBLE);
				}
				Function1<View, Unit> listener = new ToggleClickListener(view);
				ViewExtensions.setOnDebouncedClickListener(view, listener);
			}
		}
	}
}
