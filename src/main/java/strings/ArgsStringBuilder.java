package strings;

/**
 * toString tail of the data and args classes: appends the last value and the closing text.
 */
public final class ArgsStringBuilder {

    private ArgsStringBuilder() {
    }

    public static String finish(StringBuilder sb, Object value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendLast(StringBuilder sb, Object value, String end) {
        return finish(sb, value, end);
    }
}
