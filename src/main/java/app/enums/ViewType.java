package app.enums;

/**
 * View types of the news list as 1-based constants (1 read item, 2 last pinned strip, 3 unread
 * item), and their 0-based codes as the adapter hands them to the RecyclerView.
 */
public final class ViewType {

    private ViewType() {
    }

    /** The 0-based code of a 1-based view type constant. */
    public static int toCode(int type) {
        return type - 1;
    }

    /** The 1-based constants of the first {@code count} view types, in order. */
    public static int[] codes(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
