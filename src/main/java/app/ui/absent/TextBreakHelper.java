/*
 * Static wrappers: one sets a TextView's line-break strategy to 2, the other passes a hyphenation
 * frequency to a StaticLayout.Builder.
 */
package app.ui.absent;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextBreakHelper {
    public static final void applyBreakStrategy(TextView textView) {
        textView.setBreakStrategy(2);
    }

    public static final void applyHyphenationFrequency(StaticLayout.Builder builder, int i) {
        builder.setHyphenationFrequency(i);
    }
}
