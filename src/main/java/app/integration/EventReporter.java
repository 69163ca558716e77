/*
 * Sends screen views, handled exceptions and masked events to the Countly analytics SDK. Each
 * method first checks that the shared Countly instance is initialized and that sending is allowed,
 * and it logs SDK failures rather than rethrowing them. Events are scrubbed one value at a time:
 * each segment value is shortened, then every mask pattern hides the personal data it matches, and
 * the map is recorded with the user id as its event key.
 */
package app.integration;


import app.session.SessionStorage;
import kotlin.text.StringsKt;
import logging.Logger2;
import ly.count.android.sdk.Countly;



import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public final class EventReporter {
    // Values matched by these patterns are masked before being sent to analytics.
    public static final List<String> maskPatterns = java.util.Arrays.asList(new String[]{
            "(?<=\\[username]=)[^&]+",
            "(?<=\\[memberid]=)[^&]+",
            "(?<=\\[member_id]=)[^&]+",
            "(?<=\\[id]=)[^&]+",
            "(?<=\\[login_id]=)[^&]+",
            "(?<=\\[user_id]=)[^&]+",
            "(?<=\\[userid]=)[^&]+",
            "(?<=\\[password]=)[^&]+",
            "(?<=\\[first_name]=)[^&]+",
            "(?<=\\[last_name]=)[^&]+",
            "(?<=\\[child_name]=)[^&]+",
            "(?<=\"first_name\":\")[^\"]+",
            "(?<=\"last_name\":\")[^\"]+",
            "(?<=\"name\":\")[^\"]+",
            "(?<=\"fname\":\")[^\"]+",
            "(?<=\"lname\":\")[^\"]+",
            "(?<=\"childname\":\")[^\"]+",
            "(?<=\"poster\":\")[^\"]+",
            "(?<=\"participant_name\":\")[^\"]+",
            "(?<=\"id\":\")[^\"]+",
            "(?<=\"login_id\":\")[^\"]+",
            "(?<=\"answeredMemberOtherIds\":\\[\")[^\\]]+",
            "(?<=\"answeredMemberIds\":\\[\")[^\\]]+"
    });

    /**
     * Records a screen view. If the flag is false or the SDK is not initialized, the call does
     * nothing.
     */
    public static void sendView(String event, boolean sendToAnalytics) {
        Countly sdk = Countly.sharedInstance();
        if (sdk.isInitialized() && sendToAnalytics) {
            try {
                if (!sdk.isInitialized()) {
                    throw new IllegalStateException("Countly.sharedInstance().init must be called before accessing views");
                }
                sdk.views().recordView(event);
            } catch (Exception e) {
                Logger2.logError("Countly", "sendActionEvent", e);
            }
        }
    }

    /**
     * Records a handled exception under the same guards as sendView.
     */
    public static void sendCrash(Throwable throwable, boolean sendToAnalytics) {
        Countly sdk = Countly.sharedInstance();
        if (sdk.isInitialized() && sendToAnalytics) {
            try {
                if (!sdk.isInitialized()) {
                    throw new IllegalStateException("Countly.sharedInstance().init must be called before accessing crashes");
                }
                sdk.crashes().recordHandledException(throwable);
            } catch (Exception e) {
                Logger2.logError("Countly", "sendToAnalytics", e);
            }
        }
    }

    /**
     * Sends one event named after the user id. Nothing is sent without a user id or when analytics is
     * disabled in prefs.
     */
    public static void sendEvent(Map<String, String> segments, SessionStorage prefs) {
        if (Countly.sharedInstance().isInitialized() && prefs.isAnalyticsEnabled() && !prefs.getUserId().isEmpty()) {
            // Copying leaves the caller's map untouched. Replacing the value of an existing key in
            // a LinkedHashMap is not a structural change, so putting values while iterating its
            // key set does not fail.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>(segments);
            for (String key : linkedHashMap.keySet()) {
                String value = linkedHashMap.get(key);
                // A null value is sent as an empty string; any other value keeps at most its first
                // 1000 characters.
                if (value == null) {
                    value = "";
                } else {
                    value = StringsKt.take(value, 1000);
                }
                for (String pattern : maskPatterns) {
                    Matcher matcher = Pattern.compile(pattern).matcher(value);
                    // The matcher still scans the string it was created on, but masking keeps the
                    // same length, so its positions stay valid for the rebuilt value. Example: in
                    // "[username]=alice&x" the match "alice" runs from 11 to 16 and becomes
                    // "a****", giving "[username]=a****&x".
                    while (matcher.find()) {
                        String secretWord = matcher.group();
                        boolean isNullOrEmpty = secretWord == null || secretWord.length() == 0;
                        if (!isNullOrEmpty) {
                            if (secretWord.length() == 0) {
                                throw new NoSuchElementException("Char sequence is empty.");
                            }
                            // Keep the first character, replace the rest with '*' of the same length.
                            String masked = secretWord.charAt(0) + StringsKt.repeat("*", secretWord.length() - 1);
                            int start = matcher.start();
                            int endInclusive = matcher.end() - 1;
                            int end = endInclusive + 1;
                            if (end < start) {
                                throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index ("
                                        + start + ").");
                            }
                            value = new StringBuilder().append(value, 0, start).append(masked)
                                    .append(value, end, value.length()).toString();
                        }
                    }
                }
                linkedHashMap.put(key, value);
            }
            try {
                Countly sdk = Countly.sharedInstance();
                if (!sdk.isInitialized()) {
                    throw new IllegalStateException("Countly.sharedInstance().init must be called before accessing events");
                }
                // The user id, checked as non-empty above, becomes the event name, and the masked
                // segments become its segmentation.
                String eventKey = String.valueOf(prefs.getUserId());
                Map<String, Object> segmentation = new LinkedHashMap<>(linkedHashMap);
                sdk.events().recordEvent(eventKey, segmentation);
            } catch (Exception e) {
                Logger2.logError("Countly", "sendEvent", e);
            }
        }
    }
}
