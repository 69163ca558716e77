/*
 * Holds the user's choices for filtering a news list: a type string, status strings, chosen groups
 * and two direct-news flags. It counts how many criteria are active, maps the recipient choice to
 * a single string, and answers whether one filter value is selected. It passes itself between
 * components as a Parcelable, so the private Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.evrono.infoapps.models

import android.os.Parcel
import android.os.Parcelable

import com.evrono.infoapps.enums.NewsFilterType

data class NewsListFilter(
    var filterByType: String = "all",
    val filterByStatuses: ArrayList<String> = arrayListOf(),
    val filterByGroupsIds: ArrayList<Groups> = arrayListOf(),

    var hasDirectNews: Boolean = false,
    var isDirectNewsChosen: Boolean = false
) : Parcelable {
    /**
     * Total active criteria, e.g. type "event", two statuses, one group and direct chosen gives 1
     * + 2 + 2 = 5.
     */
    val newsListFilterSize get() = filterByTypeSize + filterByStatusSize + filterByRecipientSize
    val filterByStatusSize get() = filterByStatuses.size
    /**
     * The value "all" means no type restriction, so it adds nothing to the count.
     */
    val filterByTypeSize get() = if (filterByType != "all") 1 else 0
    val filterByRecipientSize get() = filterByGroupsIds.size + if (isDirectNewsChosen) 1 else 0

    fun filterByRecipientType(): String {
        return when {
            // Direct news alone gives "news_direct" and groups alone give "news"; both or neither
            // fall through to "all".
            isDirectNewsChosen && filterByGroupsIds.isEmpty() -> "news_direct"
            !isDirectNewsChosen && filterByGroupsIds.isNotEmpty() -> "news"
            else -> "all"
        }
    }

    /**
     * True when the value is a chosen group id or status, or one of two special recipient values
     * whose flag is set; && binds tighter than ||, so each special value is tied to its own
     * condition.
     */
    fun isFilterContain(filter: String) :Boolean {
        val filterByGroupsIdsList = filterByGroupsIds.map {it.id}
        return filterByGroupsIdsList.contains(filter)
                || filter == NewsFilterType.RECIPIENT_NEWS_DIRECT.value && isDirectNewsChosen
                || filter == NewsFilterType.RECIPIENT_ALL.value && filterByGroupsIds.isNotEmpty()
                || filterByStatuses.contains(filter)
    }

    /**
     * Reads back in write order: type, statuses, a group count and that many groups, then two
     * booleans stored as ints.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList() as ArrayList<String>,
        // Group count followed by each group
        parcel.readInt().let { size ->
            ArrayList<Groups>(size).apply { repeat(size) { add(kotlinx.parcelize.parcelableCreator<Groups>().createFromParcel(parcel)) } }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(filterByType)
        writeStringList(filterByStatuses)
        // The count comes first so the reading constructor knows how many Groups to create.
        writeInt(filterByGroupsIds.size)
        for (groups in filterByGroupsIds) {
            groups.writeToParcel(parcel, flags)
        }
        writeInt(if (hasDirectNews) 1 else 0)
        writeInt(if (isDirectNewsChosen) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsListFilter> = object : Parcelable.Creator<NewsListFilter> {
            override fun createFromParcel(parcel: Parcel) = NewsListFilter(parcel)
            override fun newArray(size: Int): Array<NewsListFilter?> = arrayOfNulls(size)
        }
    }
}
