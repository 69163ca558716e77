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

import session.SessionHolder;
import start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9, one test a job, from the start against the stand-in server (seeded parent of association a1:
 * noticeboard b1, b2 with PDFs; events e3 tomorrow, e1 in two days, e2 in a week).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StartApp.Host.pointAtStandInServer();
        SessionHolder.instance = null;
        SessionHolder.mainProvider = null;
        StartApp.Host.prepareDevice();
        activity = (MainActivity) Robolectric.buildActivity(StartApp.Host.launcher()).setup().get();
        StartApp.Host.settle(1500);
        StartApp.Host.login(activity, "parent@example.org", "parent123");
    }

    private void open(int destination) throws Exception {
        activity.navController.navigate(destination);
        StartApp.Host.settle(2000);
    }

    /** Clicks are debounced on the app's clock. */
    private static void click(View view) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        view.performClick();
        StartApp.Host.settle(1500);
    }

    /** The grid's cell of {@code day}, once the grid shows it. */
    private View dayCell(LocalDate day) {
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        calendar.scrollToDate(day);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int p = 0; p < calendar.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) calendar.getChildAt(p);
            for (int r = 0; r < page.getChildCount(); r++) {
                ViewGroup week = (ViewGroup) page.getChildAt(r);
                for (int c = 0; c < week.getChildCount(); c++) {
                    View cell = week.getChildAt(c);
                    TextView date = cell.findViewById(R.id.tvDate);
                    if (cell.getVisibility() == View.VISIBLE && String.valueOf(day.getDayOfMonth()).contentEquals(date.getText())) return cell;
                }
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    @Test
    public void noticeboardListsItemsAndOpensTheFile() throws Exception {
        open(R.id.noticeboardFragment);
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(StartApp.Host.describe(activity).contains("Notfallnummern"));
        click(list.getChildAt(0));
        assertEquals(R.id.pdfViewerFrag, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void calendarMarksEventDaysAndListsTheDaysEvents() throws Exception {
        open(R.id.calendarFrag);
        View cell = dayCell(LocalDate.now().plusDays(1));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.llDotsContainer).getVisibility());
        click(cell);
        String screen = StartApp.Host.describe(activity);
        assertTrue(screen, screen.contains("Turnen (Bären)"));
        assertFalse(screen, screen.contains("Laternenfest"));
    }

    @Test
    public void monthPickerMovesTheGrid() throws Exception {
        open(R.id.calendarFrag);
        click(activity.findViewById(R.id.tvCurrentDate));
        assertEquals(R.id.monthPickerFragment, activity.navController.getCurrentDestination().getId());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((NumberPicker) sheet.findViewById(R.id.npMonths)).setValue(0);
        click(sheet.findViewById(R.id.btnDone));
        assertEquals(R.id.calendarFrag, activity.navController.getCurrentDestination().getId());
        String header = ((TextView) activity.findViewById(R.id.tvCurrentDate)).getText().toString();
        String january = java.time.Month.JANUARY.getDisplayName(java.time.format.TextStyle.FULL_STANDALONE, java.util.Locale.getDefault());
        assertEquals(january + ", " + LocalDate.now().getYear(), header);
    }

    @Test
    public void eventDetailAddsTheEventToTheDeviceCalendar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            int row = -1;
            @Override public boolean moveToNext() { return ++row < 1; }
            @Override public String getString(int column) { return column == 0 ? "1" : "Family"; }
            @Override public void close() { }
        });
        SessionHolder.get(app).setDefaultCalendars(Collections.singleton("1"));
        open(R.id.calendarFrag);
        click(dayCell(LocalDate.now().plusDays(2)));
        click(((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.itemContainer));
        assertTrue(StartApp.Host.describe(activity).contains("Wir laufen mit den Laternen um den Block."));
        click(activity.findViewById(R.id.eventAdd));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        StartApp.Host.settle(500);
        assertTrue(StartApp.Host.answerDialog(activity.getString(R.string.save)));
        StartApp.Host.settle(2000);
        assertEquals(CalendarContract.Events.CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        assertFalse(activity.findViewById(R.id.eventAdd).isEnabled());
        com.fasterxml.jackson.databind.JsonNode e1 = server.StandInServer.sharedStore().eventItem("u1", "a1", "e1");
        assertTrue(e1.toString(), e1.path("saved").asBoolean() && e1.path("read").asBoolean());
    }
}
