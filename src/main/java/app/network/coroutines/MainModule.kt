package app.network.coroutines

import android.content.Context
import app.mapping.AbsentItemConverter
import app.mapping.EventConverter
import app.mapping.EventItemConverter
import app.mapping.GroupsConverter
import app.mapping.LoginMapper
import app.mapping.MemberItemMapper
import app.mapping.NewsDetailsMapper
import app.mapping.NewsMapper
import app.mapping.NoticeboardItemMapper
import app.network.NetworkModule.execute
import app.network.api.MainApi
import com.evrono.infoapps.models.Event
import com.evrono.infoapps.models.EventItem
import com.evrono.infoapps.models.Login
import com.evrono.infoapps.models.News
import com.evrono.infoapps.models.NewsDetails
import com.evrono.infoapps.models.NoticeboardItem
import com.evrono.infoapps.network.api.requests.data_subclasses.Association
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Noticeboard
import com.evrono.infoapps.network.api.requests.main_requests.ChangeAssociationRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.EventListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.LoginRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.NewsDetailRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.PinnedNewsListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.RememberMeLoginRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.UserIdRequestBody

/**
 * Both fields are val, so the API service and the Context given to every execute call stay fixed
 * after construction.
 */
class MainModule(val apiService: MainApi, val context: Context) {
  /**
   * Each lazy holder constructs its converter on the first .value read and returns that same
   * instance afterwards; eventsState is read only by sendEvents.
   */
  private val eventsState = lazy { EventConverter() }

  private val eventDetailsState = lazy { EventItemConverter() }

  private val absentState = lazy { AbsentItemConverter() }

  private val noticeboardState = lazy { NoticeboardItemMapper() }

  /**
   * Shared by sendLogin, rememberMeLogin and changeAssociation, so all three responses come back
   * as the same Login model.
   */
  private val loginState = lazy { LoginMapper() }

  private val memberState = lazy { MemberItemMapper() }

  private val newsDetailState = lazy { NewsDetailsMapper() }

  /**
   * Read by searchNews, getLastPinnedNewsList and getPinnedNewsList, so searched and pinned lists
   * all arrive as News.
   */
  private val pinnedNewsState = lazy { NewsMapper() }

  /**
   * Only fetchListItems reads this holder; getNewsGroups builds its own GroupsConverter on each
   * call.
   */
  private val listState = lazy { GroupsConverter() }

  // Gets single news details from node
  suspend fun sendNewsDetail(
    communityId: String,
    newsId: String,
    settings: ProviderRequestBody
  ): NewsDetails {
    // The first news detail request triggers construction of the mapper here; later calls reuse
    // it.
    val converter = newsDetailState.value
    return converter.toDomain(execute(context) {
      // communityId and newsId go as separate arguments, while the body carries a fixed "false"
      // string as its first field together with settings.
      apiService.getNewsDetail(
        communityId, newsId,
        Data(com.evrono.infoapps.network.api.requests.data_subclasses.News(NewsDetailRequestBody("false", settings)))
      )
    })
  }

  // Gets list of news filtered by dates, category, read state, pinned state and tags
  suspend fun searchNews(
      beforeDate: String,
      afterDate: String,
      communityId: String,
      categoryFilter: String,
      readFilter: ArrayList<String>,
      pinnedFilter: String,
      tagFilter: ArrayList<String>,
      settings: ProviderRequestBody
  ): News {
    val converter = pinnedNewsState.value
    return converter.toDomain(
        execute(
            context) {
            GetNewsListCoroutine(
                this,
                communityId,
                categoryFilter,
                readFilter,
                pinnedFilter,
                tagFilter,
                beforeDate,
                afterDate,
                settings
            ).send()
        }
    )
  }

  suspend fun getLastPinnedNewsList(settings: ProviderRequestBody): News {
    val converter = pinnedNewsState.value
    return converter.toDomain(
        execute(context) {
          // Only settings go into the body, through UserIdRequestBody; no community, date or
          // filter value is sent.
          apiService.listLastPinnedNews(
              Data(com.evrono.infoapps.network.api.requests.data_subclasses.News(UserIdRequestBody(settings)))
          )
        }
    )
  }

  suspend fun getPinnedNewsList(
      userID: String,
      communityId: String,
      settings: ProviderRequestBody
  ): News {
    val converter = pinnedNewsState.value
    return converter.toDomain(
        execute(context) {
          // The body carries userID, communityId and settings in that order inside a News section.
          apiService.listPinnedNews(
              Data(
                  com.evrono.infoapps.network.api.requests.data_subclasses.News(
                      PinnedNewsListRequestBody(
                          userID,
                          communityId,
                          settings
                      )
                  )
              )
          )
        }
    )
  }

  suspend fun sendEvents(
    categoryFilter: String, communityId: String, pinnedFilter: String,
    availableFilter: Boolean, checkedFilter: Boolean, futureFilter: Boolean,
    settings: ProviderRequestBody
  ): Event {
    val converter = eventsState.value
    // The cast to Event throws ClassCastException at runtime if the converter returns another
    // type; the same holds for the EventItem cast below.
    return converter.toDomain(
      execute(context) {
        // Booleans are sent as strings, so availableFilter = true becomes "true". settings.os is
        // passed as its own field in addition to the whole settings object.
        apiService.listEvents(
          Data(
            com.evrono.infoapps.network.api.requests.data_subclasses.Event(
              EventListRequestBody(
                settings.os,
                pinnedFilter,
                availableFilter.toString(),
                checkedFilter.toString(),
                futureFilter.toString(),
                categoryFilter,
                communityId,
                settings
              )
            )
          )
        )
      }
    ) as Event
  }

  suspend fun eventDetails(
    communityId: String,
    eventIdNode: String,
    settings: ProviderRequestBody
  ): EventItem {
    val converter = eventDetailsState.value
    return converter.toDomain(
      execute(context) {
        // The Event section here holds only a UserIdRequestBody built from settings, while both
        // ids travel as separate arguments.
        apiService.getEventItem(
          communityId, eventIdNode,
          Data(com.evrono.infoapps.network.api.requests.data_subclasses.Event(UserIdRequestBody(settings)))
        )
      }
    ) as EventItem
  }

  suspend fun getAbsentItems(
    secondDate: String,
    firstDate: String,
    communityId: String,
    settings: ProviderRequestBody
  ): MutableList<com.evrono.infoapps.models.AbsentItem> {
    val converter = absentState.value
    // Unlike the other methods, execute receives a SendAbsentListCall object rather than a lambda.
    // Only the items of its result reach convert, and secondDate is passed before firstDate.
    return converter.convert(execute(context, SendAbsentListCall(
      this, secondDate, firstDate, communityId, settings)).items
    ) as MutableList<com.evrono.infoapps.models.AbsentItem>
  }

  suspend fun getMembers(
    readFilter: String,
    memberIdNode: String,
    settings: ProviderRequestBody
  ): MutableList<com.evrono.infoapps.models.MemberItem> {
    val converter = memberState.value
    // sendMemberList runs inside the execute block, and only the items of its result are mapped to
    // MemberItem.
    return converter.convert(
      execute(context) { sendMemberList(readFilter, memberIdNode, settings) }.items
    )
  }

  suspend fun sendLogin(
    token: String,
    rememberMe: Boolean,
    appVersion: String,
    cloudToken: String,
    apiLevel: String,
    oAuthToken: String,
    settings: ProviderRequestBody
  ): Login {
    val converter = loginState.value
    return converter.toDomain(
      execute(context) {
        // LoginRequestBody takes apiLevel first and token last, unlike this method's parameter
        // order. rememberMe is sent as "true" or "false".
        apiService.login(
          Data(
            com.evrono.infoapps.network.api.requests.data_subclasses.Login(
              LoginRequestBody(
                apiLevel,
                rememberMe.toString(),
                appVersion,
                cloudToken,
                oAuthToken,
                token,
                settings
              )
            )
          )
        )
      }
    )
  }

  suspend fun rememberMeLogin(
    communityId: String,
    settings: ProviderRequestBody
  ): Login {
    val converter = loginState.value
    return converter.toDomain(
      execute(context) {
        // Only communityId and settings are sent, with no token, in contrast to sendLogin.
        apiService.rememberMeLogin(
          Data(
            com.evrono.infoapps.network.api.requests.data_subclasses.Login(
              RememberMeLoginRequestBody(communityId, settings)
            )
          )
        )
      }
    )
  }

  suspend fun getNoticeboard(
    noticeboardItemIdNode: String,
    settings: ProviderRequestBody
  ): NoticeboardItem {
    val converter = noticeboardState.value
    return converter.toDomain(
      execute(context) {
        // The item id goes as its own argument, and the body holds only the settings in a
        // Noticeboard section.
        apiService.getNoticeboardItem(
          noticeboardItemIdNode,
          Data(
            Noticeboard(
              UserIdRequestBody(settings)
            )
          )
        )
      }
    )
  }

  suspend fun changeAssociation(
    userID: String,
    settings: ProviderRequestBody
  ): Login {
    val converter = loginState.value
    return converter.toDomain(
      execute(context) {
        // The response goes through the login mapper, so changing the association yields a Login
        // just like sendLogin.
        apiService.changeAssociation(
          Data(Association(ChangeAssociationRequestBody(userID, settings)))
        )
      }
    )
  }

  suspend fun fetchListItems(settings: ProviderRequestBody): MutableList<com.evrono.infoapps.models.Groups>{
    val converter = listState.value
    // Calls the same endpoint as getNewsGroups, but the whole response goes to convert at once and
    // the result is cast to a MutableList.
    return converter.convert(execute(context) {
      apiService.getNewsGroups(Data(com.evrono.infoapps.network.api.requests.data_subclasses.News(UserIdRequestBody(settings))))
    }) as MutableList<com.evrono.infoapps.models.Groups>
  }

  suspend fun getNoticeboardItems(
        communityId: String,
        readFilter: String,
      settings: ProviderRequestBody
  ): MutableList<NoticeboardItem> {
    val converter = noticeboardState.value
    // GetNoticeboardListCoroutine builds and sends the request, and only its items are converted.
    return converter.convert(execute(context) { GetNoticeboardListCoroutine(this, communityId, readFilter, settings).send() }.items)
  }

  // Gets the groups the news can be filtered by
  suspend fun getNewsGroups(settings: ProviderRequestBody): List<com.evrono.infoapps.models.Groups> {
    // A fresh converter is built on every call instead of reusing listState.
    val converter = GroupsConverter()
    return execute(context) {
      apiService.getNewsGroups(Data(com.evrono.infoapps.network.api.requests.data_subclasses.News(UserIdRequestBody(settings))))
    }.map { converter.toDomain(it) as com.evrono.infoapps.models.Groups }
  }
}
