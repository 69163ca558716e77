package timetablemodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.util.DateFormatter
import com.evrono.infoapps.models.Timetable
import com.evrono.infoapps.network.api.responses.TimetableResponse

/**
 * State of the timetable screen: the first page ([timetables]), each further page
 * ([secondTimetables]), whether the first page was empty ([loading]) and the local path of a
 * downloaded PDF ([pdfReady]). [page] is the page loadMore asks for next.
 */
class TimetableViewModel(app: Application) : BaseViewModel(app) {
    val timetables = MutableLiveData<List<Timetable>>()
    val secondTimetables = MutableLiveData<List<Timetable>>()
    val loading = MutableLiveData<Boolean>()
    val pdfReady = MutableLiveData<String>()

    var page = 0

    /** Loads the first page again. */
    fun loadTimetables() {
        showLoading()
        launch {
            val result = apiService.fetchMessages("0") as TimetableResponse
            hideLoading()
            // Page "0" was just fetched, so the next loadMore requests page 1.
            page = 1
            loading.value = result.items.isEmpty()
            timetables.value = result.items
        }
    }

    fun loadMore() {
        showLoading()
        launch {
            val result = apiService.fetchMessages(page.toString()) as TimetableResponse
            hideLoading()
            page++
            secondTimetables.value = result.items
        }
    }

    /** Downloads the timetable's PDF into fileName and hands its path to pdfReady. */
    fun downloadPdf(id: String, fileName: String) {
        showLoading()
        launch {
            val body = apiService.fetchNoticeboard(id)
            val path = DateFormatter.saveResponseBody(body, context(), fileName)
            hideLoading()
            pdfReady.value = path
        }
    }
}
