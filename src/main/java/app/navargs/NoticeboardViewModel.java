/*
 * Holds noticeboard screen state: LiveData for the full item list, a filtered list, a loading
 * flag, the selected item and a pair of file-info strings, plus a plain selectedIndex; the
 * LiveData start with no value and nothing in this class sets them.
 */
package app.navargs;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.NoticeboardItem;

import java.util.List;

import kotlin.Pair;

public final class NoticeboardViewModel extends BaseViewModel {

    public final MutableLiveData<Pair<String, String>> fileInfo = new MutableLiveData<Pair<String, String>>();

    public final MutableLiveData<List<NoticeboardItem>> items, filteredItems;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<NoticeboardItem> selectedItem;
    /**
     * A plain field, so changing it notifies no observers.
     */
    public int selectedIndex;

    public NoticeboardViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.items = new MutableLiveData<List<NoticeboardItem>>();
        this.filteredItems = new MutableLiveData<List<NoticeboardItem>>();
        this.loading = new MutableLiveData<Boolean>();
        this.selectedItem = new MutableLiveData<NoticeboardItem>();
    }

}
