/*
 * End-to-end checks of the news screens, driven through the real MainActivity under Robolectric
 * against one shared StandInServer whose StandInStore the tests read and edit directly. setUp
 * points the app at that server, clears the session singletons, launches the activity, sets a few
 * per-test flags in the store and logs in, so each test starts on a loaded news list. Each test
 * then acts only through the UI helpers at the bottom and polls with waitFor until the screen or
 * the store shows the expected state. Store edits that other tests would see are undone in finally
 * blocks or at the end of the test, because the store outlives each test.
 */
package news;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrono.infoapps.models.NewsItem;
import com.evrono.infoapps.models.NewsResponseOption;
import com.evrono.infoapps.services.SocketService;
import com.evrono.infoapps.ui.main.MainActivity;
import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import com.evrono.ka802800048782.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.button.MaterialButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.NetworkModule;
import app.network.ServerAddress;
import app.news2.NewsAdapter;
import server.StandInServer;
import server.StandInStore;
import session.SessionHolder;
import start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news jobs, one test a job, and the news-options socket: from the launcher, logged in as the seeded
 * parent (u1; news n1..n4 of association a1, n2 a single-choice response with a limited option, n3 a text response),
 * against the shared stand-in server. Each test leaves the server's flags as it found them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * The launched activity, rebuilt in every setUp; every helper reads its views, navController
     * and windows.
     */
    private MainActivity activity;
    /**
     * Builds the query and answer nodes handed to the store.
     */
    private final ObjectMapper json = new ObjectMapper();
    /**
     * Lets setUp read the running test's method name, so a flag can differ for one test without a
     * separate fixture.
     */
    @Rule public final TestName test = new TestName();

    @Before
    public void setUp() throws Exception {
        // Has to run before anything else so the app's requests and store() reach the same running
        // server.
        StartApp.Host.pointAtStandInServer();
        StartApp.Host.prepareDevice();
        // Each test gets a new application, so the session singletons left over from the previous
        // test are dropped here.
        SessionHolder.instance = null;
        SessionHolder.mainProvider = null;
        // setup() takes the activity through create, start and resume; the settle gives start-up
        // work time to finish before the store is edited.
        activity = (MainActivity) Robolectric.buildActivity(StartApp.Host.launcher()).setup().get();
        StartApp.Host.settle(1500);
        // The parent read n4 before (the row menu offers "mark as unread" for read items only).
        store().newsFlag("u1", "a1", "read", "n4", true);
        // For the first page's strip, the welcome news is pinned (only in the general list's test).
        store().newsFlag("u1", "a1", "pinned", "n1", test.getMethodName().startsWith("generalList"));
        // The flags above are set before login, so the first list fetch after login already sees
        // them.
        StartApp.Host.login(activity, "parent@example.org", "parent123");
        // At least three rows means the first page has loaded, which every test relies on.
        waitFor("news list", () -> count(R.id.rvNews) >= 3);
    }

    @Test
    public void generalListRefreshPagingSearchEmptyStateAndMarkAllRead() throws Exception {
        assertTrue(screen().contains("Persönliche Nachricht zu Paul"));
        // The first page has the pinned strip above the list, with "show all" and the count.
        RecyclerView first = activity.findViewById(R.id.rvNews);
        // The pinned news appears twice in the adapter: once as the strip's copy, marked by
        // isLastPinnedNewsType, which is what this checks for n1.
        assertTrue(visible(R.id.pinnedNewsContainer) && ((NewsAdapter) first.getAdapter()).items.stream().anyMatch(i -> i.getId().equals("n1") && i.isLastPinnedNewsType()));
        // The strip's "show all" label is formatted with the pinned count as a string, here "1".
        assertEquals(activity.getString(R.string.news_show_all, "1"), ((TextView) activity.findViewById(R.id.pinnedNewsShowAll)).getText().toString());
        // Unpinned only in the store: the list on screen keeps its strip until the next fetch, and
        // later pages and tests no longer get n1 as pinned.
        store().newsFlag("u1", "a1", "pinned", "n1", false);
        // 20 news more arrive (newer than the seed): a pull shows them, the seed's oldest one is then on page 2.
        com.fasterxml.jackson.databind.node.ArrayNode news = store().data.withArray("news");
        for (int i = 0; i < 20; i++) {
            synchronized (store()) {
                // Ids run x0..x19 and times T23:00..T23:19 today, so x19 is the newest and every
                // one is newer than the seed news.
                news.addObject().put("id", "x" + i).put("_assoc", "a1").put("title", "Meldung " + i).put("content", "")
                        .put("type", "article").put("date", java.time.LocalDate.now() + String.format("T23:%02d:00", i)).putArray("groups");
            }
        }
        // The added news are removed in finally, so a failed wait still leaves the store with only
        // the seed news for the other tests.
        try {
            pull(R.id.swipeContainer);
            // After the refresh the newest added item is on the first page and the seed's n1 has
            // been pushed off it.
            waitFor("refreshed", () -> item("x19") != null && item("n1") == null);
            RecyclerView list = activity.findViewById(R.id.rvNews);
            // Scrolling to the last row is what makes the list ask for the next page.
            list.scrollToPosition(count(R.id.rvNews) - 1);
            // Both the oldest added news and n1 present means the second page was appended below
            // the first.
            waitFor("next page", () -> item("n1") != null && item("x0") != null);
        } finally {
            synchronized (store()) {
                // Walks backwards so that removing an element does not shift the indices still to
                // be checked.
                for (int i = news.size() - 1; i >= 0; i--) if (news.get(i).path("id").asText().startsWith("x")) news.remove(i);
            }
        }
        search("Tierpark");
        // One row left and that title shown means the query filtered the list rather than just
        // being typed.
        waitFor("search result", () -> count(R.id.rvNews) == 1 && screen().contains("Ausflug in den Tierpark"));
        search("Zirkus");
        // A query with no match must show the empty-state text, not an empty list with nothing in
        // it.
        waitFor("empty state", () -> screen().contains(activity.getString(R.string.no_matching_results)));
        // Makes n1 unread again so mark-all-read has something to change.
        store().newsFlag("u1", "a1", "read", "n1", false);
        menu(R.id.action_mark_all_read);
        waitFor("marked read", () -> screen().contains(activity.getString(R.string.news_all_marked_as_read)));
        // Checked in the store, not on screen: the server's unread count for the parent's
        // unfiltered list must be 0.
        assertEquals(0, store().newsList("u1", "a1", json.createObjectNode(), false, false).path("unread").asInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowActionsFavouriteRollbackUnreadHideUnhide() throws Exception {
        // The star of n4's row; the toast and the item's favourite flag both confirm the toggle.
        click(row("Persönliche Nachricht zu Paul").findViewById(R.id.newsImgStar));
        waitFor("favourite", () -> screen().contains(activity.getString(R.string.news_fav_toast)));
        assertTrue(item("n4").getFavourite());
        // The favourite's star looks other than the star of a row that is none.
        assertNotEquals(middle(((MaterialButton) row("Ausflug in den Tierpark").findViewById(R.id.newsImgStar)).getIcon()),
                middle(((MaterialButton) row("Persönliche Nachricht zu Paul").findViewById(R.id.newsImgStar)).getIcon()));
        // The server cannot be reached: the star is turned back.
        offline(true);
        click(row("Persönliche Nachricht zu Paul").findViewById(R.id.newsImgStar));
        // Gives the failing request time to end before the address is restored.
        StartApp.Host.settle(3000);
        offline(false);
        assertTrue(item("n4").getFavourite());
        assertFalse(screen().contains(activity.getString(R.string.news_unfav_toast)));
        // The row's menu opens a bottom-sheet dialog; dialog() taps the entry with this label.
        click(row("Persönliche Nachricht zu Paul").findViewById(R.id.newsImgMenu));
        dialog(activity.getString(R.string.news_mark_as_unread));
        waitFor("unread", () -> screen().contains(activity.getString(R.string.mark_as_unread_news_info)));
        click(row("Persönliche Nachricht zu Paul").findViewById(R.id.newsImgMenu));
        dialog(activity.getString(R.string.hide));
        // Hiding shows the toast and drops n4 from the general list.
        waitFor("hidden", () -> screen().contains(activity.getString(R.string.news_hidden_toast)) && item("n4") == null);
        // Listed under the status "hidden", and shown again from the row's menu.
        click(activity.findViewById(R.id.btnFilter));
        // The filter screen is ready only once its sections have loaded and the recipient section
        // lists the group.
        waitFor("groups", () -> destination() == R.id.newsFilterFragment && filterChild(2, "Bären") >= 0);
        // Section 1 holds the statuses; picking "hidden" lists only hidden news.
        pickFilter(1, activity.getString(R.string.news_filter_hidden));
        click(activity.findViewById(R.id.btnNewsFilterApply));
        // Only n4 is hidden, so the list has n4 and not n1.
        waitFor("hidden list", () -> destination() == R.id.newsListFragment && item("n4") != null && item("n1") == null);
        click(row("Persönliche Nachricht zu Paul").findViewById(R.id.newsImgMenu));
        dialog(activity.getString(R.string.news_reshow_news_item));
        // Unhiding from the hidden list shows the toast and removes n4 from that list.
        waitFor("unhidden row", () -> screen().contains(activity.getString(R.string.news_unhidden_toast)) && item("n4") == null);
        // The server's general list again finds one news for this query.
        assertEquals(1, store().newsList("u1", "a1", json.createObjectNode().put("query", "Gummistiefel"), false, false).path("count").asInt());
        // Hidden again, and shown again from its details (as from a push).
        store().newsFlag("u1", "a1", "hidden", "n4", true);
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("label", R.string.news_details_title);
        args.putString("newsId", "n4");
        // Same arguments a push passes: the title resource under "label" and the news id under
        // "newsId".
        activity.navController.navigate(R.id.startNewsDetails, args);
        waitFor("hidden details", () -> visible(R.id.hiddenBtn));
        click(activity.findViewById(R.id.hiddenBtn));
        waitFor("unhidden", () -> screen().contains(activity.getString(R.string.news_unhidden_toast)));
        // Undoes the favourite set at the start of this test so the store is left as it was found.
        store().newsFlag("u1", "a1", "fav", "n4", false);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pinnedListFromStripAndUnpinAll() throws Exception {
        // Samples the pin's colour while n2 is not pinned, to compare with the pinned state later.
        int notPinned = pin(row("Sommerfest: Helfer gesucht"));
        click(row("Sommerfest: Helfer gesucht").findViewById(R.id.itemBtnPin));
        // Pinning makes the strip appear above the list.
        waitFor("pinned strip", () -> visible(R.id.pinnedNewsContainer));
        assertTrue(screen().contains(activity.getString(R.string.news_pin_success)));
        click(activity.findViewById(R.id.pinnedNewsContainer));
        // Tapping the strip opens the pinned list, which holds exactly the one pinned news.
        waitFor("pinned list", () -> count(R.id.recyclerView) == 1);
        // The pinned row's pin looks other than it did before.
        assertNotEquals(notPinned, pin(((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0)));
        // Unpin-all returns to the general list with a success message; the strip is checked
        // separately after that.
        menu(R.id.action_unpin_all);
        waitFor("unpinned", () -> destination() == R.id.newsListFragment
                && screen().contains(activity.getString(R.string.news_unpin_all_news_success)));
        waitFor("strip gone", () -> !visible(R.id.pinnedNewsContainer));
    }

    @Test
    public void filterByGroupThenReset() throws Exception {
        click(activity.findViewById(R.id.btnFilter));
        waitFor("groups", () -> destination() == R.id.newsFilterFragment && filterChild(2, "Bären") >= 0);
        pickFilter(2, "Bären");
        click(activity.findViewById(R.id.btnNewsFilterApply));
        waitFor("filtered", () -> destination() == R.id.newsListFragment && item("n1") == null && item("n2") != null);
        // The filter button's label ends with the number of active filters in brackets, here one
        // group.
        assertTrue(((TextView) activity.findViewById(R.id.btnFilter)).getText().toString().endsWith("(1)"));
        click(activity.findViewById(R.id.btnFilter));
        waitFor("filter", () -> destination() == R.id.newsFilterFragment);
        // Reset clears the choices; only Apply sends the list back and refetches it.
        click(activity.findViewById(R.id.btnNewsFilterReset));
        click(activity.findViewById(R.id.btnNewsFilterApply));
        waitFor("reset", () -> destination() == R.id.newsListFragment && item("n1") != null);
        // Unreachable, the filter lists the groups stored by the last fetch.
        store().unreachable = true;
        try {
            click(activity.findViewById(R.id.btnFilter));
            waitFor("stored groups", () -> destination() == R.id.newsFilterFragment && filterChild(2, "Bären") >= 0);
        } finally {
            store().unreachable = false;
        }
    }

    @Test
    public void detailsTextTranslationCopyAndPdf() throws Exception {
        // The target language must be set before the details open, since the translate button uses
        // it.
        SessionHolder.get(activity).setTranslationLanguage("en");
        click(row("Willkommen im neuen Kita-Jahr"));
        waitFor("details", () -> destination() == R.id.newsDetailsFragment && screen().contains("anbei der Elternbrief"));
        TextView translate = activity.findViewById(R.id.translationBtn);
        click(translate);
        // Translated means all of: the info line is shown, the button offers the original, the
        // English text is shown and the German text is gone.
        waitFor("translated", () -> visible(R.id.translationInfoTxt) && translate.getText().toString().equals(activity.getString(R.string.show_original_translation_title))
                && screen().contains("please find the parents' letter") && !screen().contains("anbei der Elternbrief"));
        click(translate);
        // Tapping again restores the German text, hides the info line and resets the button's
        // label.
        waitFor("original", () -> !visible(R.id.translationInfoTxt) && translate.getText().toString().equals(activity.getString(R.string.translate))
                && screen().contains("anbei der Elternbrief"));
        menu(R.id.action_copy);
        // The copy action puts the details' text on the system clipboard as the first clip item.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("anbei der Elternbrief"));
        // Each attachment is a TextView child of this container showing the file name.
        ViewGroup pdfs = activity.findViewById(R.id.newsTxtPdfContainer);
        assertEquals("Elternbrief.pdf", ((TextView) pdfs.getChildAt(0)).getText().toString());
        click(pdfs.getChildAt(0));
        waitFor("pdf viewer", () -> destination() == R.id.pdfViewerFrag);
    }

    @Test
    public void answersShowOptionsMembersAndText() throws Exception {
        // Seeds an answer of the parent to n3: option o3, member m1, and the feedback answers as
        // one JSON string inside an array.
        ObjectNode answer = json.createObjectNode().put("news_id", "n3");
        answer.putArray("optionschosen").add("o3");
        answer.putArray("members").add("m1");
        answer.putArray("feedbackanswers").add("[{\"option_id\":\"o3\",\"fbtext\":\"Ich bringe Bierbänke\"}]");
        store().saveNewsResponse("u1", "a1", answer);
        // With an answer stored the details offer the answer button instead of the send button.
        click(row("Sommerfest: Helfer gesucht"));
        waitFor("answer button", () -> visible(R.id.newsResponseBtnAnswer));
        click(activity.findViewById(R.id.newsResponseBtnAnswer));
        waitFor("answers", () -> destination() == R.id.newsAnswersFragment && screen().contains("Ich helfe beim Aufbau"));
        // The screen text is the assertion message, so a failure shows what was displayed.
        assertTrue(screen(), screen().contains("Lena") && screen().contains("Ich bringe Bierbänke"));
    }

    @Test
    public void responseForOneGroupOffersNoChildOfAnother() throws Exception {
        // Deleting the parent's answers to n3 makes the details offer the send button.
        store().deleteNewsResponses("u1", "n3");
        click(row("Sommerfest: Helfer gesucht"));
        waitFor("send button", () -> visible(R.id.newsResponseBtnSend));
        click(activity.findViewById(R.id.newsResponseBtnSend));
        // n3 has two options; the first is chosen before moving on to the children.
        waitFor("options", () -> destination() == R.id.addResponseFragment && count(R.id.list) == 2);
        click(((RecyclerView) activity.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView);
        click(activity.findViewById(R.id.btnNext));
        waitFor("children", () -> destination() == R.id.childrenAndCommentFragment && count(R.id.list) == 2);
        // n3 is for the Bären only: Paul (Füchse) is shown as not in the group, and cannot be picked.
        RecyclerView children = activity.findViewById(R.id.list);
        View paul = children.getChildAt(0);
        // The children's order is not fixed, so the row whose name contains Paul is looked for
        // among the first two.
        if (!((TextView) paul.findViewById(R.id.tvName)).getText().toString().contains("Paul")) paul = children.getChildAt(1);
        // The row's reason text and its disabled state together show Paul cannot be picked for
        // this news.
        assertEquals(activity.getString(R.string.news_response_member_group_not_valid), ((TextView) paul.findViewById(R.id.tvReason)).getText().toString());
        assertFalse(paul.isEnabled());
    }

    /** A text response with more options than the screen holds keeps each option's text while the list scrolls. */
    @Test
    public void textResponseKeepsEachFeedbackWhileTheListScrolls() throws Exception {
        store().deleteNewsResponses("u1", "n3");
        com.fasterxml.jackson.databind.node.ArrayNode options = null;
        // Finds n3's live options array in the store, so added options are served at once.
        for (com.fasterxml.jackson.databind.JsonNode n : store().data.withArray("news")) if (n.path("id").asText().equals("n3")) options = (com.fasterxml.jackson.databind.node.ArrayNode) n.path("options");
        // Adds o31..o35, five unlimited options, making seven together with n3's two.
        for (int i = 1; i <= 5; i++) options.addObject().put("id", "o3" + i).put("text", "Aufgabe " + i).put("limited", false);
        try {
            click(row("Sommerfest: Helfer gesucht"));
            waitFor("send button", () -> visible(R.id.newsResponseBtnSend));
            click(activity.findViewById(R.id.newsResponseBtnSend));
            waitFor("options", () -> destination() == R.id.addResponseFragment && count(R.id.list) == 7);
            RecyclerView list = activity.findViewById(R.id.list);
            ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newsResponseTxtFb)).setText("Aufbau ab 14 Uhr");
            // Scrolls 2000 px down in 100 px steps and then back up, so the first row's view is
            // recycled and bound again.
            for (int dy : new int[]{1, -1}) {
                for (int i = 0; i < 20; i++) list.scrollBy(0, dy * 100);
                StartApp.Host.settle(300);
            }
            // The text must come back after rebinding, so it is held per option and not only in
            // the view.
            assertEquals("Aufbau ab 14 Uhr", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newsResponseTxtFb)).getText().toString());
        } finally {
            while (options.size() > 2) options.remove(2);
        }
    }

    /** The details bind the news socket service; another parent's answer updates the option counts. */
    @Test
    public void newsOptionsSocketUpdatesDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the socket service by hand and registers its binder, so the details' bindService
        // call receives this instance.
        ComponentName name = new ComponentName(app, SocketService.class);
        Intent intent = new Intent().setComponent(name);
        SocketService service = Robolectric.buildService(SocketService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        click(row("Ausflug in den Tierpark"));
        // Waits for the details fragment and for its loaded news, which the option lookups read.
        waitFor("details", () -> details() != null && details().newsDetails != null);
        // A missing progress counts as 0 through progress().
        int before = progress(option(details(), "o1"));
        ObjectNode answer = json.createObjectNode().put("news_id", "n2");
        answer.putArray("optionschosen").add("o1");
        try {
            // The other parent's answer is saved again on each poll until a socket push raises the
            // count on the details, so a save made before the socket is connected is not the only
            // one.
            waitFor("socket update", () -> {
                store().saveNewsResponse("u2", "a1", answer);
                return progress(option(details(), "o1")) > before;
            });
            // The option rows of the response show the counts live too: one more child of the other parent.
            click(activity.findViewById(R.id.newsResponseBtnSend));
            waitFor("options", () -> destination() == R.id.addResponseFragment && count(R.id.list) == 2);
            // The other parent's answer now names a member, so the row text must show before + 2;
            // with before 3 that is news_contributed formatted with 5.
            answer.putArray("members").add("m9");
            String contributed = activity.getString(R.string.news_contributed, before + 2);
            // Re-saved on each poll as above until the first option row shows that text.
            waitFor("row count", () -> {
                store().saveNewsResponse("u2", "a1", answer);
                View row = ((RecyclerView) activity.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView;
                return contributed.contentEquals(((TextView) row.findViewById(R.id.tvContributed)).getText());
            });
        } finally {
            // Removes the other parent's answers and stops the service, even when a wait failed.
            store().deleteNewsResponses("u2", "n2");
            service.onDestroy();
        }
    }

    // ---- helpers --------------------------------------------------------------------------------------------------

    private static StandInStore store() {
        // Points at the server first so a store is available even before setUp has run; checked
        // exceptions become unchecked so callers need no throws clause.
        try {
            StartApp.Host.pointAtStandInServer();
            return StandInServer.sharedStore();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String screen() {
        // A text dump of the activity, used in failure messages and text checks.
        return StartApp.Host.describe(activity);
    }

    private void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Waits up to 60 s of real time, letting the app run 250 ms between checks; the final
        // assert checks once more and adds the screen to its message.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) StartApp.Host.settle(250);
        assertTrue(what + "\n" + screen(), condition.getAsBoolean());
    }

    /** A click as the user makes it: clicks are debounced on the app's clock. */
    private void click(View view) throws InterruptedException {
        // Moves the app clock on 600 ms first, so a click soon after the previous one is not
        // dropped by the debounce.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        view.performClick();
        StartApp.Host.settle(300);
    }

    /** Pulls the list down as the user does to refresh it. */
    private void pull(int id) throws Exception {
        // Reads SwipeRefreshLayout's private listener field by reflection and calls onRefresh, the
        // call a finished pull makes.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(id))).onRefresh();
        StartApp.Host.settle(300);
    }

    private int destination() {
        // The id of the navigation destination now shown.
        return activity.navController.getCurrentDestination().getId();
    }

    private boolean visible(int id) {
        View view = activity.findViewById(id);
        // isShown also needs every ancestor visible; a view not in the hierarchy counts as not
        // visible.
        return view != null && view.isShown();
    }

    private int count(int id) {
        RecyclerView list = activity.findViewById(id);
        // Returns -1 without a list or adapter, so a check for any count of 0 or more fails until
        // the list exists.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The general list's item with this id (not its copy in the pinned strip), or null. */
    private NewsItem item(String id) {
        RecyclerView list = activity.findViewById(R.id.rvNews);
        if (list == null) return null;
        for (NewsItem item : ((NewsAdapter) list.getAdapter()).items) {
            // Skips the pinned strip's copy, which shares the item's id.
            if (item.getId().equals(id) && !item.isLastPinnedNewsType()) return item;
        }
        return null;
    }

    /** The row of the general list showing this title, scrolled into view. */
    private View row(String title) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rvNews);
        java.util.List<NewsItem> items = ((NewsAdapter) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTitle().equals(title) && !items.get(i).isLastPinnedNewsType()) {
                // Scrolls and settles first so the row has a view holder; without that
                // findViewHolderForAdapterPosition returns null.
                list.scrollToPosition(i);
                StartApp.Host.settle(300);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Fails with the screen dump if no general-list row has the title.
        throw new AssertionError("no row " + title + "\n" + screen());
    }

    /** The colour at the middle of what the drawable draws, its tint included. */
    private static int middle(Drawable drawable) {
        // Draws at the drawable's intrinsic size, which must be positive for the bitmap to be
        // made.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Rect bounds = drawable.copyBounds();
        // Bounds are set to the bitmap for drawing and then restored, so the icon on screen keeps
        // its layout.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        // For a 24 x 24 icon this reads pixel (12, 12).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colour the row's pin shows beside its word, once its animation has loaded. */
    private static int pin(View row) throws InterruptedException {
        LottieAnimationView pin = row.findViewById(R.id.itemBtnPin);
        // Waits up to 40 x 250 ms for the animation to load, since without it nothing is drawn.
        for (int i = 0; pin.getComposition() == null && i < 40; i++) StartApp.Host.settle(250);
        Bitmap bitmap = Bitmap.createBitmap(pin.getWidth(), pin.getHeight(), Bitmap.Config.ARGB_8888);
        pin.draw(new Canvas(bitmap));
        // Reads one pixel a seventh of the width in, at half the height.
        return bitmap.getPixel(pin.getWidth() / 7, pin.getHeight() / 2);
    }

    /** The menu item of the toolbar that shows it, selected as a tap does. */
    private void menu(int itemId) throws InterruptedException {
        // Searches the window for a shown toolbar whose menu has the item, since several toolbars
        // may exist.
        Toolbar toolbar = toolbarWith(activity.getWindow().getDecorView(), itemId);
        assertTrue("menu item", toolbar != null);
        // performIdentifierAction runs the item's selection as a tap on it does.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        StartApp.Host.settle(300);
    }

    private void search(String query) throws InterruptedException {
        Toolbar toolbar = toolbarWith(activity.getWindow().getDecorView(), R.id.action_search_news);
        android.view.MenuItem item = toolbar.getMenu().findItem(R.id.action_search_news);
        // Expanding the item creates its SearchView; setQuery with true submits the query.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
        StartApp.Host.settle(300);
    }

    private static Toolbar toolbarWith(View view, int itemId) {
        // Depth first: returns the first shown toolbar with the item, or null if none has it.
        if (view instanceof Toolbar && view.isShown() && ((Toolbar) view).getMenu().findItem(itemId) != null) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbarWith(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row of the bottom-sheet dialog on top that shows this label. */
    private void dialog(String label) throws InterruptedException {
        // ShadowDialog keeps the latest dialog shown, which is the bottom sheet just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View text = findText(dialog.getWindow().getDecorView(), label);
        assertTrue("dialog row " + label, text != null);
        // The label's parent is the tappable row, so the click goes to it.
        click((View) text.getParent());
    }

    private static View findText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The flat position of the filter entry with this name in the section (1 status, 2 recipient), or -1. */
    private int filterChild(int group, String name) {
        ExpandableListView list = activity.findViewById(R.id.tvNewsFilterList);
        // Fewer than three sections means the filters have not loaded; sections 1 and 2 are the
        // status and recipient ones.
        if (list == null || list.getExpandableListAdapter() == null || list.getExpandableListAdapter().getGroupCount() < 3) return -1;
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(group); i++) {
            if (String.valueOf(list.getExpandableListAdapter().getChild(group, i)).contains(name)) {
                // The flat position counts every row above, including expanded sections' children.
                return list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, i));
            }
        }
        return -1;
    }

    /** Taps the filter entry with this name, its section opened first. */
    private void pickFilter(int group, String name) throws InterruptedException {
        ExpandableListView filters = activity.findViewById(R.id.tvNewsFilterList);
        // A child has a flat position only while its section is expanded, so the section is opened
        // first.
        filters.expandGroup(group);
        int position = filterChild(group, name);
        // setSelection scrolls the entry into view; after the settle its view is the child at
        // position minus the first visible position.
        filters.setSelection(position);
        StartApp.Host.settle(300);
        filters.performItemClick(filters.getChildAt(position - filters.getFirstVisiblePosition()), position, filters.getItemIdAtPosition(position));
    }

    /** The app's requests fail as without a network (true), or reach the stand-in again (false). */
    private static void offline(boolean off) throws Exception {
        // Overrides the base address: offline sends requests to a local address instead of the
        // server, online restores the server's address.
        ServerAddress.override("https://api.provider.example", off ? "http://127.0.0.1:9" : StartApp.Host.pointAtStandInServer());
        // The cached Retrofit and provider are dropped so the next request is built with the new
        // address.
        NetworkModule.retrofit = null;
        SessionHolder.mainProvider = null;
    }

    private NewsDetailsFragment details() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.host_main_fragment);
        // The details fragment is the primary navigation fragment of the nav host's child manager;
        // anything else gives null.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof NewsDetailsFragment ? (NewsDetailsFragment) shown : null;
    }

    private static int progress(NewsResponseOption option) {
        // A null progress counts as 0.
        return option.getProgress() == null ? 0 : option.getProgress();
    }

    private static NewsResponseOption option(NewsDetailsFragment details, String id) {
        // Fails when the loaded news has no option with this id.
        for (NewsResponseOption option : details.newsDetails.getOptions()) if (option.getId().equals(id)) return option;
        throw new AssertionError("no option " + id);
    }

    @Test
    public void detailsVideoThenAddResponseRefusesEmptyChoiceAndIsStored() throws Exception {
        // The association asks for a signature; no answer of the parent yet.
        ObjectNode n2 = null;
        // Finds n2's live node so the signature flag takes effect on the next fetch.
        for (com.fasterxml.jackson.databind.JsonNode n : store().data.withArray("news")) if (n.path("id").asText().equals("n2")) n2 = (ObjectNode) n;
        n2.put("show_signature", true);
        // Deleting the parent's answers to n2 makes the details offer the send button.
        store().deleteNewsResponses("u1", "n2");
        try {
            addResponse();
        } finally {
            // Restores the flag in finally so other tests see n2 without a signature.
            n2.put("show_signature", false);
        }
    }

    private void addResponse() throws Exception {
        View tierpark = row("Ausflug in den Tierpark");
        // The deadline in the row's InfoView and in the details', the groups in the details' ExpandableTextView.
        assertTrue(((TextView) tierpark.findViewById(R.id.newsTxtDeadlineContainer).findViewById(R.id.tvInfo)).getText().toString().startsWith("Respond by "));
        click(tierpark);
        waitFor("send button", () -> visible(R.id.newsResponseBtnSend));
        assertTrue(((TextView) activity.findViewById(R.id.newsTxtDeadlineContainer).findViewById(R.id.tvInfo)).getText().toString().startsWith("Respond by "));
        // The groups are joined with a bullet between spaces.
        assertEquals("Bären \u2022 Füchse", ((TextView) activity.findViewById(R.id.elvGroups).findViewById(R.id.tvNewsGroups)).getText().toString());
        // The details' video plays in the shell's player, once allowed.
        click(activity.findViewById(R.id.ivPlay));
        // Advances the clock before answering the dialog that asks whether the video may play
        // once.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertTrue(StartApp.Host.answerDialog(activity.getString(R.string.news_allow_video_once)));
        StartApp.Host.settle(300);
        // Once allowed, the video plays in the activity's picture-in-picture window, which is
        // closed again.
        assertTrue(activity.getPipWindow().isShowing());
        click(activity.getPipWindow().getContentView().findViewById(R.id.btnClose));
        click(activity.findViewById(R.id.newsResponseBtnSend));
        waitFor("options", () -> destination() == R.id.addResponseFragment && count(R.id.list) == 2);
        // Next stays disabled until an option is chosen.
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());
        click(((RecyclerView) activity.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
        click(activity.findViewById(R.id.btnNext));
        waitFor("children", () -> destination() == R.id.childrenAndCommentFragment && count(R.id.list) > 0);
        // Next is again disabled until a child is picked.
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());
        click(((RecyclerView) activity.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView);
        ((TextView) activity.findViewById(R.id.etComment)).setText("Lena bringt Gummistiefel mit");
        click(activity.findViewById(R.id.btnNext));
        waitFor("signature", () -> destination() == R.id.responseSignatureFragment);
        // Submit stays disabled until something is drawn on the pad.
        assertFalse(activity.findViewById(R.id.submitButton).isEnabled());
        View pad = activity.findViewById(R.id.drawView);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            // With DOWN 0, UP 1 and MOVE 2: DOWN lands at (20, 20), MOVE at (100, 40) and UP at
            // (60, 30).
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + action * 50, action, 20 + action * 40, 20 + action * 10, 0));
        }
        assertTrue(activity.findViewById(R.id.submitButton).isEnabled());
        click(activity.findViewById(R.id.submitButton));
        // Submitting leads to the confirmation step, and confirming to the completion screen.
        waitFor("confirmation", () -> destination() == R.id.responseConfirmationFragment);
        click(activity.findViewById(R.id.btnConfirmationSubmit));
        waitFor("complete", () -> destination() == R.id.responseCompleteFragment);
        ObjectNode query = json.createObjectNode().put("query", "Tierpark");
        // The server marks the answered news in its list.
        assertTrue(store().newsList("u1", "a1", query, false, false).path("items").get(0).path("answered").asBoolean());
        // The parent's stored response holds the drawn signature, the comment and the picked
        // member.
        ObjectNode sent = store().newsResponses("n2").stream().filter(a -> a.path("user_id").asText().equals("u1")).findFirst().get();
        assertTrue(sent.toString(), sent.path("_signature").asText().startsWith("iVBOR"));
        assertEquals("Lena bringt Gummistiefel mit", sent.path("comment").asText());
        assertEquals("[\"m1\"]", sent.path("member_ids").toString());
        // Back returns to the details, which now offer the answer button.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor("answer in details", () -> visible(R.id.newsResponseBtnAnswer));
    }
}
