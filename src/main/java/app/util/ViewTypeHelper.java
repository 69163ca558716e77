package app.util;

import app.types.MessageViewTypes;

/** Maps the message row ids (1..21) to the adapter's view types and those to layout indexes. */
public final class ViewTypeHelper {
    private ViewTypeHelper() {
    }

    /** The view type (ordinal of MessageViewTypes) of a row id 1..21. */
    public static int toViewType(int id) {
        return MessageViewTypes.values()[id - 1].ordinal();
    }

    /** The layout index 0..20 of a view type. */
    public static int toViewType(MessageViewTypes type) {
        return type.ordinal();
    }
}
