/*
 * Holds the observable state of the news screens: item lists, single-item events such as opened,
 * shared, removed or updated items, a badge count and a loading flag. Requests in this package run
 * through BaseViewModel launches, and the favourite error handlers republish items through
 * updatedItem so the screen can redraw or undo a change.
 */
package app.news;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.NewsItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

public class NewsViewModel extends BaseViewModel {

    public final MutableLiveData<NewsItem> selectedItem;
    public final MutableLiveData<NewsItem> openedItem;
    public final MutableLiveData<NewsItem> readItem;
    public final MutableLiveData<NewsItem> shareItem;
    public final MutableLiveData<NewsItem> removedItem;
    /**
     * Written by the favourite error handlers with the affected item after a failed request.
     */
    public final MutableLiveData<NewsItem> updatedItem;
    public final MutableLiveData<Integer> badgeCount;
    public final MutableLiveData<List<NewsItem>> savedItems;
    public final MutableLiveData<List<NewsItem>> pinnedItems;
    public final MutableLiveData<List<NewsItem>> newsItems;
    public final MutableLiveData<List<NewsItem>> searchResults;
    public final MutableLiveData<Boolean> isLoading;

    public NewsViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.newsItems = new MutableLiveData<>();
        this.savedItems = new MutableLiveData<>();
        this.pinnedItems = new MutableLiveData<>();
        this.openedItem = new MutableLiveData<>();
        this.shareItem = new MutableLiveData<>();
        this.selectedItem = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
        this.readItem = new MutableLiveData<>();
        this.removedItem = new MutableLiveData<>();
        this.updatedItem = new MutableLiveData<>();
        this.badgeCount = new MutableLiveData<>();
        // Each stream starts with no value until something sets it, so observers receive nothing
        // before that.
        this.searchResults = new MutableLiveData<>();
    }

    /**
     * Launches a request; a failure goes to onError with the failed request, so the handler can
     * undo what the request changed and offer it again.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Job launchWithErrorHandler(Function2 onError, Function2 block) {
        // The wrapper hands onError the throwable together with the same block given here, so the
        // handler receives the exact request that failed; the Job from launchCatching is returned
        // unchanged.
        return launchCatching(throwable -> {
            onError.invoke(throwable, block);
            return Unit.INSTANCE;
        }, block);
    }
}
