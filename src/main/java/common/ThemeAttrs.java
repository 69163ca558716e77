/*
 * Integer attribute IDs grouped into arrays named for single, colors, sizes, padding, borders and
 * shapes. The arrays are public, static and final, but final fixes only the array reference, so
 * any caller can still change their elements.
 */
package common;

/** This is a utility class that contains arrays of theme attribute IDs */
public final class ThemeAttrs {

    public static final int[] styleableSingle = new int[] {2130969212};

    public static final int[] styleableColors =
            new int[] {2130968834,
                    2130969007,
                    2130969008,
                    2130969009,
                    2130969544};

    public static final int[] styleableSizes =
            new int[] {2130969026,
                    2130969213,
                    2130969908};

    public static final int[] styblePadding =
            new int[] {2130969040, 2130969648, 2130969815};

    public static final int[] styleableBorders = new int[] {2130969235, 2130969905};

    public static final int[] styleableShapes =
            new int[] {2130968703,
                    2130968705,
                    2130968707,
                    2130968931,
                    2130969932,
                    2130969934,
                    2130969935};
}
