package news;

import android.Manifest;
import android.app.Application;
import android.database.MatrixCursor;
import android.os.Bundle;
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

import java.time.LocalDate;

import session.SessionHolder;
import start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9, one test a job, from the start against the stand-in server (seeded parent; noticeboard b1..b3 with
 * PDFs; events e1..e4 from tomorrow on). Waits in src/test/pending until the screens compile.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StartApp.Host.pointAtStandInServer();
        SessionHolder.instance = null;
        SessionHolder.mainProvider = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.Host.settle(1500);
        activity.findViewById(R.id.splashBtnLogin).performClick();
        StartApp.Host.settle(300);
        ((TextView) activity.findViewById(R.id.loginTxtUsername)).setText("parent@example.org");
        ((TextView) activity.findViewById(R.id.loginTxtPassword)).setText("parent123");
        activity.findViewById(R.id.loginBtnLogin).performClick();
        StartApp.Host.settle(3000);
    }

    private void open(int destination, Bundle args) throws Exception {
        activity.navController.navigate(destination, args);
        StartApp.Host.settle(2000);
    }

    @Test
    public void noticeboardListsItemsAndOpensTheFile() throws Exception {
        open(R.id.noticeboardFragment, null);
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        StartApp.Host.settle(2000);
        assertEquals(R.id.pdfViewerFrag, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void calendarGridMarksEventDays() throws Exception {
        open(R.id.calendarFrag, null);
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        LocalDate eventDay = LocalDate.now().plusDays(1);
        calendar.scrollToDate(eventDay);
        StartApp.Host.settle(500);
        View cell = null;
        for (int row = 0; row < calendar.getChildCount() && cell == null; row++) {
            ViewGroup page = (ViewGroup) calendar.getChildAt(row);
            for (int r = 0; r < page.getChildCount() && cell == null; r++) {
                ViewGroup week = (ViewGroup) page.getChildAt(r);
                for (int c = 0; c < week.getChildCount(); c++) {
                    TextView date = week.getChildAt(c).findViewById(R.id.tvDate);
                    if (String.valueOf(eventDay.getDayOfMonth()).contentEquals(date.getText())) cell = week.getChildAt(c);
                }
            }
        }
        assertEquals(View.VISIBLE, cell.findViewById(R.id.llDotsContainer).getVisibility());
    }

    @Test
    public void monthPickerMovesTheGrid() throws Exception {
        open(R.id.calendarFrag, null);
        activity.findViewById(R.id.tvCurrentDate).performClick();
        StartApp.Host.settle(1000);
        assertEquals(R.id.monthPickerFragment, activity.navController.getCurrentDestination().getId());
        // The month picker is a bottom sheet: its views live in the dialog's window.
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.host_main_fragment).getChildFragmentManager().getFragments().get(1);
        ((NumberPicker) sheet.getDialog().findViewById(R.id.npMonths)).setValue(0);
        sheet.getDialog().findViewById(R.id.btnDone).performClick();
        StartApp.Host.settle(1000);
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        assertEquals(1, calendar.findFirstVisibleMonth().month);
    }

    @Test
    public void eventDetailAddsToDeviceCalendarAndTellsServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MatrixCursor calendars = new MatrixCursor(new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME});
        calendars.addRow(new Object[]{"1", "Family"});
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        Bundle args = new Bundle();
        args.putInt("label", R.string.calendar_event_details_title);
        args.putString("eventId", "e1");
        args.putString("dayId", LocalDate.now().plusDays(2).toString());
        open(R.id.eventDetailFragment, args);
        assertTrue(StartApp.Host.describe(activity).contains("Laternenfest"));
        activity.findViewById(R.id.eventAdd).performClick();
        StartApp.Host.settle(2000);
        assertFalse(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        assertFalse(activity.findViewById(R.id.eventAdd).isEnabled());
    }
}
