package app.members.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.session.ApiService
import app.ui.base.BaseViewModel
import com.evrono.infoapps.models.MemberItem

/**
 * State of the members list: the first page, each further page, and whether the first page was
 * empty. [page] is the page loadMore asks for next.
 */
class MembersListViewModel(app: Application) : BaseViewModel(app) {
    val items = MutableLiveData<List<MemberItem>>()
    val secondList = MutableLiveData<List<MemberItem>>()
    val loading = MutableLiveData<Boolean>()

    var page = 0

    val api: ApiService get() = apiService

    /** Starts paging again from the first page. */
    fun resetPaging() {
        page = 0
    }
}
