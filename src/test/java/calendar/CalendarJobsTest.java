/*
 * Robolectric tests that run the real MainActivity from launch, log in, and then drive the
 * noticeboard, the calendar grid, the month picker and the event detail screens by navigation,
 * clicks and settle waits. Assertions read the screen as text through StartApp.Host.describe,
 * along with the nav controller's destination and the shadow content resolver's calendar
 * statements. They also read the per-user flags (read, saved, updated) that the server store keeps
 * for each event. The private helpers find views by exact text, find toolbar menus, pull to
 * refresh and grant the calendar permission the app last asked for. Tests that change the shared
 * store undo the change in finally blocks, so the seeded data is as described for the next test.
 */
package calendar;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrono.infoapps.ui.main.MainActivity;
import com.evrono.ka802800048782.R;
import com.kizitonwose.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;

import server.StandInServer;
import server.StandInStore;
import session.SessionHolder;
import start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calendar's jobs, one test a job, from the start against the stand-in server (seeded parent of association a1:
 * noticeboard b1, b2 with PDFs; events e3 tomorrow, e1 in two days, e2 in a week).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    /**
     * Built anew in setUp for each test, already logged in.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StartApp.Host.pointAtStandInServer();
        // SessionHolder's static fields can outlive a test. Clearing both makes get and
        // getMainProvider build new objects from this test's context instead of handing back the
        // previous test's.
        SessionHolder.instance = null;
        SessionHolder.mainProvider = null;
        StartApp.Host.prepareDevice();
        // setup() takes the activity through create, start and resume; the settle after it lets
        // the start-up finish before the login is done.
        activity = (MainActivity) Robolectric.buildActivity(StartApp.Host.launcher()).setup().get();
        StartApp.Host.settle(1500);
        StartApp.Host.login(activity, "parent@example.org", "parent123");
    }

    /**
     * Navigates straight to a destination id and then waits for its first load.
     */
    private void open(int destination) throws Exception {
        activity.navController.navigate(destination);
        StartApp.Host.settle(2000);
    }

    /** Clicks are debounced on the app's clock. */
    private static void click(View view) throws Exception {
        // Each click is spaced 600 ms after the previous one on that clock, which keeps it from
        // being taken as a repeat of the last click.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        view.performClick();
        StartApp.Host.settle(1500);
    }

    /**
     * A substring check on the described screen: shows("Turnen") would also be true for "Turnen
     * (Bären)", so the tests pass full titles.
     */
    private boolean shows(String text) {
        return StartApp.Host.describe(activity).contains(text);
    }

    /** Pulls the list down as the user does to refresh it. */
    private void pull() throws Exception {
        // SwipeRefreshLayout keeps its OnRefreshListener in the private field mListener. Reading
        // it by reflection and calling onRefresh runs the same callback a pull gesture ends in,
        // without simulating touch events.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeContainer))).onRefresh();
        StartApp.Host.settle(1500);
    }

    /** The shown view with this text. */
    private View text(String label) {
        return find(activity.getWindow().getDecorView(), label);
    }

    /**
     * Depth-first in child order, this returns the first shown TextView whose whole text equals
     * label, or null. Because contentEquals compares the whole text, "All" does not match "All
     * events".
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && view.isShown() && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the menu of the first shown Toolbar that contains itemId, so a hidden toolbar of
     * another screen is passed over. It returns null when none does, and the callers use the
     * result directly.
     */
    private static android.view.Menu toolbarMenu(View view, int itemId) {
        if (view instanceof androidx.appcompat.widget.Toolbar && view.isShown()
                && ((androidx.appcompat.widget.Toolbar) view).getMenu().findItem(itemId) != null) return ((androidx.appcompat.widget.Toolbar) view).getMenu();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.view.Menu found = toolbarMenu(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the toolbar's more-menu and taps its row with this label. */
    private void more(String label) throws Exception {
        // performIdentifierAction runs the action_more item as a tap would. The row is then looked
        // for in the latest dialog's window, so the menu must have opened one.
        toolbarMenu(activity.getWindow().getDecorView(), R.id.action_more).performIdentifierAction(R.id.action_more, 0);
        StartApp.Host.settle(500);
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertTrue(label, row != null);
        // The click goes to the label's parent, the row, not to the TextView that carries the
        // text.
        click((View) row.getParent());
    }

    /** The user grants the calendar permission the app asked for. */
    private void grantAsked(Application app) throws Exception {
        // Only the latest permission request is answered; asserting that WRITE_CALENDAR is in it
        // keeps the test from granting some other request.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // new int[n] is all zeros, which is PackageManager.PERMISSION_GRANTED, so the activity
        // hears that every asked permission was granted, matching the shadow grant above.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        StartApp.Host.settle(2000);
    }

    /** The grid's cell of {@code day}, once the grid shows it. */
    private View dayCell(LocalDate day) {
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        calendar.scrollToDate(day);
        // The main looper is idled after scrollToDate so the grid lays out that month before the
        // walk over pages, week rows and cells.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int p = 0; p < calendar.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) calendar.getChildAt(p);
            for (int r = 0; r < page.getChildCount(); r++) {
                ViewGroup week = (ViewGroup) page.getChildAt(r);
                for (int c = 0; c < week.getChildCount(); c++) {
                    View cell = week.getChildAt(c);
                    TextView date = cell.findViewById(R.id.tvDate);
                    // Cells that are not VISIBLE are skipped, and contentEquals needs the whole
                    // text, so day 5 matches a cell showing "5" but not one showing "15". The
                    // first match in page order wins.
                    if (cell.getVisibility() == View.VISIBLE && String.valueOf(day.getDayOfMonth()).contentEquals(date.getText())) return cell;
                }
            }
        }
        // Fails the test with the date in its message when no laid-out cell shows it.
        throw new AssertionError("no cell for " + day);
    }

    @Test
    public void noticeboardListsItemsAndOpensTheFile() throws Exception {
        open(R.id.noticeboardFragment);
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(StartApp.Host.describe(activity).contains("Notfallnummern"));
        // Tapping the first row opens its file, seen as the nav controller reaching the PDF viewer
        // destination.
        click(list.getChildAt(0));
        assertEquals(R.id.pdfViewerFrag, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void calendarMarksEventDaysAndListsTheDaysEvents() throws Exception {
        open(R.id.calendarFrag);
        View cell = dayCell(LocalDate.now().plusDays(1));
        // The dots show because e3 falls tomorrow. The click then lists only that day's events, so
        // Laternenfest, on another day, is absent.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.llDotsContainer).getVisibility());
        click(cell);
        String screen = StartApp.Host.describe(activity);
        assertTrue(screen, screen.contains("Turnen (Bären)"));
        assertFalse(screen, screen.contains("Laternenfest"));
        // A new event arrives and the user pulls the list; the parent saw "Turnen" elsewhere, so "New" hides it.
        StandInStore store = StandInServer.sharedStore();
        com.fasterxml.jackson.databind.node.ArrayNode events = store.data.withArray("events");
        // The array is changed under the store's lock, the same lock the finally block takes to
        // remove the entry. x1 is tomorrow from 19:00 to 20:00 and has deleted set, which is why
        // the Cancelled filter lists it.
        synchronized (store) {
            events.addObject().put("id", "x1").put("_assoc", "a1").put("title", "Elternabend").put("content", "").put("venue", "")
                    .put("start", LocalDate.now().plusDays(1) + "T19:00:00").put("end", LocalDate.now().plusDays(1) + "T20:00:00")
                    .put("allDay", false).put("colour", "#4A90E2").put("type", "1").put("deleted", true);
        }
        try {
            store.eventsSeen("u1", "a1", "e3");
            // The reload picks up x1; before any filter is chosen, both of tomorrow's events are
            // shown.
            pull();
            assertTrue(shows("Elternabend") && shows("Turnen (Bären)"));
            click(text(activity.getString(R.string.calendar_filter_new)));
            assertTrue(shows("Elternabend") && !shows("Turnen (Bären)"));
            click(text(activity.getString(R.string.calendar_filter_all)));
            assertTrue(shows("Turnen (Bären)"));
            // "Updated" and "Cancelled" list only such events (e2 was changed, x1 called off), shown as a list of all days.
            click(activity.findViewById(R.id.toggleViewType));
            click(text(activity.getString(R.string.calendar_filter_updated)));
            assertTrue(shows("Schließtag") && !shows("Turnen (Bären)") && !shows("Laternenfest") && !shows("Elternabend"));
            click(text(activity.getString(R.string.calendar_filter_cancelled)));
            assertTrue(shows("Elternabend") && !shows("Schließtag") && !shows("Turnen (Bären)"));
            // Back to All, so the search starts from the full list.
            click(text(activity.getString(R.string.calendar_filter_all)));
            // A search lists the matching events of every day.
            androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) toolbarMenu(activity.getWindow().getDecorView(), R.id.action_search)
                    .findItem(R.id.action_search).getActionView();
            View open = search.findViewById(R.id.search_button);
            assertTrue(open.isShown());
            click(open);
            // Opening the search hides the filter bar, which must show again once the search is
            // closed.
            assertFalse(activity.findViewById(R.id.filterBar).isShown());
            search.setQuery("Laternen", true);
            StartApp.Host.settle(1500);
            assertTrue(shows("Laternenfest") && !shows("Turnen (Bären)") && !shows("Elternabend"));
            // The search's close button clears the text, then closes it: the filter chips are back, with the day's events.
            for (int tap = 0; tap < 2; tap++) {
                // Both taps need the close button shown; the second tap would fail if the first
                // had already closed the search.
                assertTrue(search.findViewById(R.id.search_close_btn).isShown());
                click(search.findViewById(R.id.search_close_btn));
            }
            assertTrue(activity.findViewById(R.id.filterBar).isShown() && shows("Turnen (Bären)"));
        } finally {
            synchronized (store) {
                // Removes the last element, taken to be x1, the only entry appended above.
                events.remove(events.size() - 1);
            }
        }
    }

    @Test
    public void moreMenuMarksAllSeenAndAddsAllToTheDeviceCalendar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A default device calendar id is stored up front, so the app has a calendar id to add
        // events to.
        SessionHolder.get(app).setDefaultCalendars(Collections.singleton("1"));
        StandInStore store = StandInServer.sharedStore();
        open(R.id.calendarFrag);
        more(activity.getString(R.string.calendar_mark_all_seen));
        assertTrue(StartApp.Host.answerDialog(activity.getString(R.string.yes)));
        StartApp.Host.settle(1500);
        // After the confirmation, the store records e2 as read for u1 in a1.
        assertTrue(store.eventItem("u1", "a1", "e2").path("read").asBoolean());
        try {
            more(activity.getString(R.string.calendar_add_all_events));
            assertTrue(StartApp.Host.answerDialog(activity.getString(R.string.yes)));
            StartApp.Host.settle(500);
            grantAsked(app);
            for (String id : new String[]{"e1", "e2", "e3"}) assertTrue(id, store.eventItem("u1", "a1", id).path("saved").asBoolean());
            // Inserts to other URIs are filtered out, so the count is the events written to
            // CalendarContract.Events, one per event.
            assertEquals(3, shadowOf(app.getContentResolver()).getInsertStatements().stream()
                    .filter(insert -> insert.getUri().equals(CalendarContract.Events.CONTENT_URI)).count());
        } finally {
            // Clears the saved state of e1 to e3 with the remove action, so later tests find them
            // unsaved.
            for (String id : new String[]{"e1", "e2", "e3"}) store.calendar("u1", new com.fasterxml.jackson.databind.ObjectMapper().createObjectNode().put("eventid", id), "remove");
        }
    }

    @Test
    public void monthPickerMovesTheGrid() throws Exception {
        open(R.id.calendarFrag);
        click(activity.findViewById(R.id.tvCurrentDate));
        assertEquals(R.id.monthPickerFragment, activity.navController.getCurrentDestination().getId());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Another month of the next year: June, or July when it is June.
        java.time.YearMonth chosen = java.time.YearMonth.of(LocalDate.now().getYear() + 1, LocalDate.now().getMonthValue() == 6 ? 7 : 6);
        ((NumberPicker) sheet.findViewById(R.id.npMonths)).setValue(chosen.getMonthValue() - 1);
        ((NumberPicker) sheet.findViewById(R.id.npYear)).setValue(1);
        click(sheet.findViewById(R.id.btnDone));
        assertEquals(R.id.calendarFrag, activity.navController.getCurrentDestination().getId());
        String header = ((TextView) activity.findViewById(R.id.tvCurrentDate)).getText().toString();
        String month = chosen.getMonth().getDisplayName(java.time.format.TextStyle.FULL_STANDALONE, java.util.Locale.getDefault());
        // The header is the month's full standalone name in the default locale, then a comma and a
        // space, then the year.
        assertEquals(month + ", " + chosen.getYear(), header);
        // The first visible day can belong to the previous month. Six days on is the end of the
        // first row, which lies in the shown month: the 29th of the previous month gives the 4th
        // of the chosen one.
        assertEquals(chosen, java.time.YearMonth.from(((CalendarView) activity.findViewById(R.id.calendarView)).findFirstVisibleDay().date.plusDays(6)));
    }

    @Test
    public void eventDetailTranslatesAddsUpdatesAndRemovesTheDeviceCalendarEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The cursor has one row: moveToNext turns row -1 into 0 (true), then into 1 (false).
        // Column 0 reads "1" and any other column "Family", so the app finds calendar 1, the
        // default set below.
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            int row = -1;
            @Override public boolean moveToNext() { return ++row < 1; }
            @Override public String getString(int column) { return column == 0 ? "1" : "Family"; }
            @Override public void close() { }
        });
        SessionHolder.get(app).setDefaultCalendars(Collections.singleton("1"));
        // English chosen for translations; the app's language stays the login's German.
        SessionHolder.get(app).setTranslationLanguage("en");
        StandInStore store = StandInServer.sharedStore();
        com.fasterxml.jackson.databind.ObjectMapper json = new com.fasterxml.jackson.databind.ObjectMapper();
        com.fasterxml.jackson.databind.node.ObjectNode seed = null;
        for (com.fasterxml.jackson.databind.JsonNode e : store.data.withArray("events")) if (e.path("id").asText().equals("e1")) seed = (com.fasterxml.jackson.databind.node.ObjectNode) e;
        // seed is the live e1 node inside the store, and original is a deep copy, so finally can
        // put e1 back as it was.
        com.fasterxml.jackson.databind.node.ObjectNode original = seed.deepCopy();
        // Not read yet, whatever test ran before.
        store.changeEvent("e1", json.createObjectNode().put("updated", false));
        open(R.id.calendarFrag);
        click(dayCell(LocalDate.now().plusDays(2)));
        click(((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.itemContainer));
        assertTrue(StartApp.Host.describe(activity).contains("Wir laufen mit den Laternen um den Block."));
        TextView translate = activity.findViewById(R.id.translationBtn);
        click(translate);
        // The first click flips the button to the show-original title and shows the translation
        // note; the second click restores the German text and the translate title.
        assertEquals(activity.getString(R.string.show_original_translation_title), translate.getText().toString());
        assertTrue(activity.findViewById(R.id.translationInfoTxt).isShown());
        assertTrue(shows("We walk around the block with our lanterns.") && !shows("Wir laufen mit den Laternen um den Block."));
        click(translate);
        assertEquals(activity.getString(R.string.translate), translate.getText().toString());
        assertTrue(shows("Wir laufen mit den Laternen um den Block."));
        click(activity.findViewById(R.id.eventAdd));
        StartApp.Host.settle(500);
        grantAsked(app);
        // Once the permission is granted, the app shows a dialog, which is answered with Save.
        assertTrue(StartApp.Host.answerDialog(activity.getString(R.string.save)));
        StartApp.Host.settle(2000);
        // Insert statements pile up on the shadow resolver; index 0 is taken as this event's
        // insert.
        assertEquals(CalendarContract.Events.CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        // The button stays disabled while the device copy matches the server's event.
        assertFalse(activity.findViewById(R.id.eventAdd).isEnabled());
        com.fasterxml.jackson.databind.JsonNode e1 = store.eventItem("u1", "a1", "e1");
        assertTrue(e1.toString(), e1.path("saved").asBoolean() && e1.path("read").asBoolean());
        // The device entry's URI comes from the first calendarEventID the store keeps for e1; the
        // update and the delete below must hit that same URI.
        android.net.Uri entry = android.content.ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, e1.path("calendarEventID").get(0).asLong());
        try {
            // The association moves it to the gym: the device's copy is updated, the permission asked again first.
            store.changeEvent("e1", json.createObjectNode().put("venue", "Turnhalle"));
            // Denying both calendar permissions makes the app ask again before updating, which
            // grantAsked then asserts.
            shadowOf(app).denyPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
            reopenEvent();
            // The venue change makes the saved copy stale, so the add button is enabled again.
            assertTrue(activity.findViewById(R.id.eventAdd).isEnabled());
            click(activity.findViewById(R.id.eventAdd));
            assertTrue(StartApp.Host.answerDialog(activity.getString(R.string.yes)));
            StartApp.Host.settle(500);
            grantAsked(app);
            // The first update statement targets the same entry and carries the new location in
            // EVENT_LOCATION.
            org.robolectric.shadows.ShadowContentResolver.UpdateStatement update = shadowOf(app.getContentResolver()).getUpdateStatements().get(0);
            assertEquals(entry, update.getUri());
            assertEquals("Turnhalle", update.getContentValues().getAsString(CalendarContract.Events.EVENT_LOCATION));
            assertFalse(activity.findViewById(R.id.eventAdd).isEnabled());
            e1 = store.eventItem("u1", "a1", "e1");
            assertTrue(e1.toString(), e1.path("saved").asBoolean() && !e1.path("updated").asBoolean() && e1.path("read").asBoolean());
            // Then it is cancelled: the copy is removed from the device and the server told.
            store.changeEvent("e1", json.createObjectNode().put("deleted", true));
            reopenEvent();
            click(activity.findViewById(R.id.eventAdd));
            assertTrue(StartApp.Host.answerDialog(activity.getString(R.string.yes)));
            StartApp.Host.settle(2000);
            // With deleted set, the same button removes the device entry: the delete statement
            // targets the saved URI, and the store clears saved.
            assertEquals(entry, shadowOf(app.getContentResolver()).getDeleteStatements().get(0).getUri());
            assertFalse(store.eventItem("u1", "a1", "e1").path("saved").asBoolean());
        } finally {
            synchronized (store) {
                // removeAll followed by setAll restores e1's seeded fields in place, so the events
                // array keeps the same node.
                seed.removeAll();
                seed.setAll(original);
            }
            // Also clears e1's saved calendar state in the store for later tests.
            store.calendar("u1", json.createObjectNode().put("eventid", "e1"), "remove");
        }
    }

    /** Back to the calendar, and the event of the day after tomorrow opened again. */
    private void reopenEvent() throws Exception {
        // Back returns to the calendar. Opening the event again shows it as the store now has it,
        // which the asserts after each call rely on.
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartApp.Host.settle(2000);
        click(dayCell(LocalDate.now().plusDays(2)));
        click(((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.itemContainer));
    }
}
