/*
 * Text view that applies a line height from its styling at construction and whenever a text
 * appearance is set, as long as the theme's textAppearanceLineHeightEnabled flag (default true)
 * allows it. The constructor first looks for a line height on the view's own attributes and
 * otherwise falls back to the text appearance they reference. resolveLineHeight reads the value
 * and applyLineHeight sets it.
 */
package textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrono.ka802800048782.R;

import attr.AttrResolver;

import styleable.Styleables;

import theme.ThemeOverlay;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context wrappedContext, AttributeSet attrs) {
        super(ThemeOverlay.wrap(wrappedContext, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
        TypedArray obtainStyledAttributes;
        Context context = getContext();
        if (AttrResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = context.getTheme();
            int[] textViewAttrs = Styleables.TEXT_VIEW;
            int i = android.R.attr.textViewStyle;
            TypedArray obtainStyledAttributes2 = theme.obtainStyledAttributes(attrs, textViewAttrs, i, 0);
            int lineHeight = resolveLineHeight(context, obtainStyledAttributes2, 1, 2);
            obtainStyledAttributes2.recycle();
            // -1 means the view's own attributes gave no line height, so index 0 is read as a text
            // appearance resource and that appearance's line height is applied instead.
            if (!(lineHeight != -1)) {
                obtainStyledAttributes = theme.obtainStyledAttributes(attrs, textViewAttrs, i, 0);
                int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                obtainStyledAttributes.recycle();
                if (resourceId != -1) {
                    applyLineHeight(resourceId, theme);
                }
            }
        }
    }

    /**
     * Tries the given indices in order and stops at the first one that yields a non-negative size.
     * A value of type 2 has its data resolved through the theme as an attribute id. Example: if
     * index 1 is absent (-1) and index 2 holds 24px, the result is 24; if neither is present, the
     * result is -1.
     */
    public static int resolveLineHeight(Context context, TypedArray array, int... attrs) {
        TypedValue typedValue;
        TypedArray obtainStyledAttributes;
        int i = -1;
        for (int index = 0; index < attrs.length && i < 0; index++) {
            int attr = attrs[index];
            typedValue = new TypedValue();
            if (array.getValue(attr, typedValue) && typedValue.type == 2) {
                obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                i = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                i = array.getDimensionPixelSize(attr, -1);
            }
        }
        return i;
    }

    public final void applyLineHeight(int r_id, Resources.Theme theme) {
        TypedArray obtainStyledAttributes;
        obtainStyledAttributes = theme.obtainStyledAttributes(r_id, Styleables.TEXT_APPEARANCE);
        int lineHeight = resolveLineHeight(getContext(), obtainStyledAttributes, 1, 2);
        obtainStyledAttributes.recycle();
        // A negative result means nothing was found, and the current line height is left as it is.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int r_id) {
        // Runs after the base call, so this line height is the last one applied from the new
        // appearance.
        super.setTextAppearance(context, r_id);
        if (AttrResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(r_id, context.getTheme());
        }
    }
}
