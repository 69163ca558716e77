package news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrono.infoapps.models.Groups;
import com.evrono.infoapps.models.NewsListFilter;
import com.evrono.infoapps.ui.main.MainActivity;
import com.evrono.ka802800048782.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.network.ServerAddress;
import session.SessionHolder;
import start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Issue 8, one test a job, from the start against the stand-in server (seeded parent parent@example.org /
 * parent123; news n1..n5, n2 a single-choice response for group g1, n3 a text response).
 * Waits in src/test/pending until the news screens compile (they need BaseViewModel and the service layer).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StartApp.Host.pointAtStandInServer();
        StartApp.Host.prepareDevice();
        SessionHolder.instance = null;
        SessionHolder.mainProvider = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.Host.settle(1500);
        StartApp.Host.login(activity, "parent@example.org", "parent123");
    }

    private String screen() {
        return StartApp.Host.describe(activity);
    }

    private void open(int destination, Bundle args) throws Exception {
        activity.navController.navigate(destination, args);
        StartApp.Host.settle(2000);
    }

    private Bundle newsArgs(String id) {
        Bundle args = new Bundle();
        args.putInt("label", R.string.news_details_title);
        args.putString("newsId", id);
        return args;
    }

    private Fragment current() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.host_main_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void generalListShowsSeededNews() {
        assertEquals(R.id.newsListFragment, activity.navController.getCurrentDestination().getId());
        RecyclerView list = activity.findViewById(R.id.rvNews);
        assertTrue(list.getAdapter().getItemCount() >= 4);
        assertTrue(screen().contains("Willkommen im neuen Kita-Jahr"));
    }

    @Test
    public void favouriteTogglesAndRollsBackOnFailure() throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvNews);
        View star = list.getChildAt(0).findViewById(R.id.newsImgStar);
        star.performClick();
        StartApp.Host.settle(1500);
        assertTrue(screen().contains(activity.getString(R.string.news_fav_toast)));
        // The server cannot be reached: the star turns back.
        ServerAddress.override("https://api.provider.example", "http://127.0.0.1:9");
        star.performClick();
        StartApp.Host.settle(1500);
        assertTrue(screen().contains(activity.getString(R.string.news_fav_toast)));
        assertFalse(screen().contains(activity.getString(R.string.news_unfav_toast)));
    }

    @Test
    public void pinnedListOpensFromStrip() throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvNews);
        list.getChildAt(0).findViewById(R.id.newsTxtTitle).performClick();
        StartApp.Host.settle(2000);
        activity.findViewById(R.id.pinnedNewsContainer).performClick();
        StartApp.Host.settle(2000);
        assertTrue(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void filterShowsOnlyThatGroup() throws Exception {
        List<Groups> groups = new ArrayList<>();
        groups.add(new Groups("g1", "Bären"));
        NewsListFilter filter = new NewsListFilter("all", new ArrayList<>(), new ArrayList<>(groups), false, false);
        Bundle result = new Bundle();
        result.putParcelable("newsFilter", filter);
        current().getParentFragmentManager().setFragmentResult("newsFilter", result);
        StartApp.Host.settle(2000);
        assertTrue(screen().contains("Ausflug in den Tierpark"));
        assertFalse(screen().contains("Willkommen im neuen Kita-Jahr"));
    }

    @Test
    public void detailsShowText() throws Exception {
        open(R.id.startNewsDetails, newsArgs("n1"));
        assertEquals(R.id.newsDetailsFragment, activity.navController.getCurrentDestination().getId());
        assertFalse(((TextView) activity.findViewById(R.id.newsTxtContent)).getText().toString().isEmpty());
    }

    @Test
    public void addResponseIsStoredAndAnswersShowIt() throws Exception {
        open(R.id.startNewsDetails, newsArgs("n2"));
        activity.findViewById(R.id.newsResponseBtnSend).performClick();
        StartApp.Host.settle(1000);
        RecyclerView options = activity.findViewById(R.id.list);
        options.getChildAt(0).performClick();
        activity.findViewById(R.id.btnNext).performClick();
        StartApp.Host.settle(1000);
        if (activity.navController.getCurrentDestination().getId() == R.id.childrenAndCommentFragment) {
            ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).performClick();
            activity.findViewById(R.id.btnNext).performClick();
            StartApp.Host.settle(1000);
        }
        activity.findViewById(R.id.btnConfirmationSubmit).performClick();
        StartApp.Host.settle(2000);
        assertEquals(R.id.responseCompleteFragment, activity.navController.getCurrentDestination().getId());
        activity.onBackPressed();
        StartApp.Host.settle(1500);
        activity.findViewById(R.id.newsResponseBtnAnswer).performClick();
        StartApp.Host.settle(1000);
        assertTrue(screen().contains("Ja, mein Kind kommt"));
    }

    @Test
    public void requiredChoiceIsRefused() throws Exception {
        open(R.id.startNewsDetails, newsArgs("n2"));
        activity.findViewById(R.id.newsResponseBtnSend).performClick();
        StartApp.Host.settle(1000);
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());
    }
}
