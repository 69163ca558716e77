package app.navargs;

import android.app.Application;

import androidx.lifecycle.v_2;

import app.ui.base.BaseViewModel;

import app.database.Intrinsics;

import com.evrono.infoapps.models.NoticeboardItem;

import java.util.List;

import app.ui.layout.Pair;

public final class NoticeboardViewModel extends BaseViewModel {

    public final v_2<Pair<String, String>> fileInfo = new v_2<Pair<String, String>>();

    public final v_2<List<NoticeboardItem>> items, filteredItems;
    public final v_2<Boolean> loading;
    public final v_2<NoticeboardItem> selectedItem;
    /**
     * Plain int starting at 0; nothing here keeps it in step with selectedItem.
     */
    public int selectedIndex;

    /**
     * All holders are created here, so none is null once constructed.
     */
    public NoticeboardViewModel(Application app) {
        super(app);
        Intrinsics.f((Object) app, "app");
        this.items = new v_2<List<NoticeboardItem>>();
        this.filteredItems = new v_2<List<NoticeboardItem>>();
        this.loading = new v_2<Boolean>();
        this.selectedItem = new v_2<NoticeboardItem>();
    }

}
