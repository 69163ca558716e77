/*
 * Declares the main backend's HTTP endpoints as a Retrofit interface, grouped by path prefix:
 * logins, news, clients, timetables, foodplans, hourplans, members, events, associations,
 * sicklist, contacts and noticeboard. Every method is a POST. All but deleteMemberAvatar send a
 * body built in three layers: Data wraps a section type such as Login, News or Event, which in
 * turn wraps the request payload type. Every result comes back in the project's Response wrapper
 * around a typed result. Many write calls return StandardResponse, and the file calls return raw
 * ResponseBody content. The interface holds no state and needs no call order of its own.
 */
package app.network.api

import com.evrono.infoapps.network.api.requests.data_subclasses.Association
import com.evrono.infoapps.network.api.requests.data_subclasses.Client
import com.evrono.infoapps.network.api.requests.data_subclasses.Contact
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Event
import com.evrono.infoapps.network.api.requests.data_subclasses.LorvaTra
import com.evrono.infoapps.network.api.requests.data_subclasses.WelviRa
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.data_subclasses.Member
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.data_subclasses.Noticeboard
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Sicklist
import com.evrono.infoapps.network.api.requests.data_subclasses.TimeTable
import com.evrono.infoapps.network.api.requests.main_requests.AbsentListRequestBodyBase
import com.evrono.infoapps.network.api.requests.main_requests.AbsentResponseRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.AppTypeUserIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.AssociationIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.AvatarRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ChangeAssociationRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ClientReceiveRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.DeleteAbsentRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.DeleteEventRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.DeviceTokenRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.EditAccountRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.EventIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.EventListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ExtraAssociationRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.LorvaTraListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ForgotPasswordRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.WelviRaListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.LoginRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.MarkAsPinnedRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.MembersListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.NewsDetailRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.NewsIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.NewsListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.NewsUserIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.NewsUserResponseRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.NoticeboardListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.PinnedNewsListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.RegistrationRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.RememberMeLogOutRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.RememberMeLoginRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.SaveEventRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.SaveEventsRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ServerLoginRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ShowPdfRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.TimeTableListListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.UserIdRequestBody
import com.evrono.infoapps.network.api.responses.AbsentResponse
import com.evrono.infoapps.network.api.responses.AssociationIdResponse
import com.evrono.infoapps.network.api.responses.AssociationsResponse
import com.evrono.infoapps.network.api.responses.ClientsReceiveResponse
import com.evrono.infoapps.network.api.responses.ContactResponse
import com.evrono.infoapps.network.api.responses.EventItemResponse
import com.evrono.infoapps.network.api.responses.EventResponse
import com.evrono.infoapps.network.api.responses.LorvaTraResponse
import com.evrono.infoapps.network.api.responses.ForgotPasswordResponse
import com.evrono.infoapps.network.api.responses.GroupsResponse
import com.evrono.infoapps.network.api.responses.WelviRaResponse
import com.evrono.infoapps.network.api.responses.LoginResponse
import com.evrono.infoapps.network.api.responses.MemberResponse
import com.evrono.infoapps.network.api.responses.NewsDetailResponse
import com.evrono.infoapps.network.api.responses.NewsResponse
import com.evrono.infoapps.network.api.responses.NoticeboardItemResponse
import com.evrono.infoapps.network.api.responses.NoticeboardResponse
import com.evrono.infoapps.network.api.responses.ServerLoginResponse
import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.responses.TimetableResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Return types spell out the full package name, but the imported Response names the same class.
 * saveNewsResponse also uses that class as a request wrapper.
 */
interface MainApi {
    /**
     * rememberMeLogin, login and changeAssociation all yield LoginResponse, so one result handler
     * fits all three.
     */
    @POST("logins/remembermelogin")
    suspend fun rememberMeLogin(@Body body: Data<Login<RememberMeLoginRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<LoginResponse>

    /**
     * The payload is only a user-id body inside the Login wrapper, and the result is the shared
     * StandardResponse.
     */
    @POST( "logins/agbacceptedv2")
    suspend fun acceptAgb(@Body data: Data<Login<UserIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("logins/loginnewv2")
    suspend fun login(@Body body: Data<Login<LoginRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<LoginResponse>

    /**
     * Registration and password reset use the same Login wrapper as the login calls, but each has
     * its own payload. registerLogin returns StandardResponse, while forgotPassword has its own
     * ForgotPasswordResponse.
     */
    @POST("logins/registernewv2")
    suspend fun registerLogin(@Body body: Data<Login<RegistrationRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("logins/forgotpassnewv2")
    suspend fun forgotPassword(@Body body: Data<Login<ForgotPasswordRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<ForgotPasswordResponse>

    /**
     * The three news list calls share the NewsResponse result but differ in payload. listNews
     * takes NewsListRequestBody, listLastPinnedNews takes only a user id, and listPinnedNews takes
     * PinnedNewsListRequestBody.
     */
    @POST("news/listitems")
    suspend fun listNews(@Body data: Data<News<NewsListRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<NewsResponse>

    @POST("news/listlastpinneditems")
    suspend fun listLastPinnedNews(@Body data: Data<News<UserIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<NewsResponse>

    @POST("news/listpinneditems")
    suspend fun listPinnedNews(@Body data: Data<News<PinnedNewsListRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<NewsResponse>

    /**
     * id and lang fill path segments, which Retrofit URL-encodes, while the body still carries
     * NewsDetailRequestBody. For example, id 42 and lang de produce news/listitemv2/42/de relative
     * to the base URL.
     */
    @POST("news/listitemv2/{id}/{lang}")
    suspend fun getNewsDetail(
        @Path("id") id: String, @Path("lang") lang: String,
        @Body data: Data<News<NewsDetailRequestBody>>
    ): com.evrono.infoapps.network.api.requests.data_subclasses.Response<NewsDetailResponse>

    /**
     * markNewsFavourite and markNewsUnread send the same NewsIdRequestBody payload; only the path
     * tells them apart.
     */
    @POST("news/markasfavouritev2")
    suspend fun markNewsFavourite(@Body body: Data<News<NewsIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("news/markasunreadv2")
    suspend fun markNewsUnread(@Body data: Data<News<NewsIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    /**
     * The payload carries no news id, only a user-id body.
     */
    @POST("news/markallreadv2")
    suspend fun markAllNewsRead(@Body data: Data<News<UserIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, not below the base
     * URL's path, unlike the news paths above. markNewsUnpinned and deleteMemberAvatar also start
     * with a slash.
     */
    @POST("/news/{id}/markaspinned")
    suspend fun markNewsPinned(
        @Path("id") id: String,
        @Body data: Data<News<MarkAsPinnedRequestBody>>
    ): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("/news/all/markasunpinned")
    suspend fun markNewsUnpinned(@Body data: Data<News<UserIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    /**
     * The ShowPdfRequestBody payload type is also used by the timetable, foodplans, hourplans and
     * noticeboard file calls. Only the section wrapper and the path differ between them.
     */
    @POST("news/showpdfv2")
    suspend fun showNewsPdf(@Body data: Data<News<ShowPdfRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<ResponseBody>

    @POST("news/groups")
    suspend fun getNewsGroups(@Body data: Data<News<UserIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<List<GroupsResponse>>

    /**
     * hideNewsItem and unhideNewsItem take identical NewsUserIdRequestBody payloads, and only the
     * path separates them.
     */
    @POST("news/hidenewsitem")
    suspend fun hideNewsItem(@Body data: Data<News<NewsUserIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("news/unhidenewsitem")
    suspend fun unhideNewsItem(@Body data: Data<News<NewsUserIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    /**
     * The section wrapper here is Response, the same class that wraps every result, not News, even
     * though the path is under news.
     */
    @POST("news/saveresponsev2")
    suspend fun saveNewsResponse(@Body data: Data<Response<NewsUserResponseRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    /**
     * loginClient and receiveClients use the Client wrapper. loginClient returns
     * ServerLoginResponse, not the LoginResponse of the logins calls.
     */
    @POST("clients/loginnewv2")
    suspend fun loginClient(@Body body: Data<Client<ServerLoginRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<ServerLoginResponse>

    @POST("clients/receivenewv2")
    suspend fun receiveClients(@Body body: Data<Client<ClientReceiveRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<ClientsReceiveResponse>

    /**
     * timetables, foodplans and hourplans each pair a listitemsv2 call with a showpdfv2 call. The
     * list calls use their own payload and result types, and the file calls share
     * ShowPdfRequestBody.
     */
    @POST("timetables/listitemsv2")
    suspend fun listTimetables(@Body data: Data<TimeTable<TimeTableListListRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<TimetableResponse>

    @POST("timetables/showpdfv2")
    suspend fun showTimetablePdf(@Body data: Data<TimeTable<ShowPdfRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<ResponseBody>

    /**
     * The path says foodplans, while the wrapper, payload and result are the LorvaTra types.
     * Retrofit ties nothing to those names; only the path picks the endpoint.
     */
    @POST("foodplans/listitemsv2")
    suspend fun listFoodPlans(@Body data: Data<LorvaTra<LorvaTraListRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<LorvaTraResponse>

    @POST("foodplans/showpdfv2")
    suspend fun showLorvaTraPdf(@Body data: Data<LorvaTra<ShowPdfRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<ResponseBody>

    /**
     * As with listFoodPlans, only the hourplans path picks the endpoint. The WelviRa types only
     * shape the body and the result.
     */
    @POST("hourplans/listitemsv2")
    suspend fun listHourPlans(@Body data: Data<WelviRa<WelviRaListRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<WelviRaResponse>

    @POST("hourplans/showpdfv2")
    suspend fun showWelviRaPdf(@Body data: Data<WelviRa<ShowPdfRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<ResponseBody>

    @POST("members/listitemsv2")
    suspend fun listMembers(@Body data: Data<Member<MembersListRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<MemberResponse>

    /**
     * memberId fills the {id} segment. AvatarRequestBody is the same payload type that
     * saveLoginAvatar sends under logins/me.
     */
    @POST("members/{id}/saveavatar")
    suspend fun uploadMemberAvatar(
        @Path("id") memberId: String,
        @Body data: Data<Member<AvatarRequestBody>>
    ): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    /**
     * This is the only method here without a body, so the member id in the path is the whole
     * request input. The leading slash resolves the path from the host root.
     */
    @POST("/members/{id}/deleteavatar")
    suspend fun deleteMemberAvatar(@Path("id") memberId: String): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("events/listitemsv2")
    suspend fun listEvents(@Body data: Data<Event<EventListRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<EventResponse>

    /**
     * Retrofit matches the path by the annotation name lang, not the Kotlin name
     * translationLanguage. Renaming the Kotlin parameter changes nothing, but changing "lang" on
     * only one side breaks the substitution.
     */
    @POST("events/listitemv2/{id}/{lang}")
    suspend fun getEventItem(
        @Path("id") id: String,
        @Path("lang") translationLanguage: String,
        @Body data: Data<Event<UserIdRequestBody>>
    ): com.evrono.infoapps.network.api.requests.data_subclasses.Response<EventItemResponse>

    /**
     * markAllEventsSeen sends only a user id, while markEventRead sends EventIdRequestBody
     * instead.
     */
    @POST("events/markallseenv2")
    suspend fun markAllEventsSeen(@Body data: Data<Event<UserIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("events/markasreadv2")
    suspend fun markEventRead(@Body data: Data<Event<EventIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    /**
     * The association calls use the Association wrapper. getAssociationInfo takes an association
     * id, and getAssociationsList takes the AppTypeUserIdRequestBody payload.
     */
    @POST("associations/associationinfov2")
    suspend fun getAssociationInfo(@Body body: Data<Association<AssociationIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<AssociationIdResponse>

    @POST("associations/getlistofassociationsv2")
    suspend fun getAssociationsList(
        @Body data: Data<Association<AppTypeUserIdRequestBody>>
    ): com.evrono.infoapps.network.api.requests.data_subclasses.Response<AssociationsResponse>

    /**
     * The result is a LoginResponse, so switching association hands back the same shape as a fresh
     * login.
     */
    @POST("associations/changeassociationv2")
    suspend fun changeAssociation(@Body data: Data<Association<ChangeAssociationRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<LoginResponse>

    /**
     * The three sicklist calls share the Sicklist wrapper. Save and delete return
     * StandardResponse, and the list call takes AbsentListRequestBodyBase and returns
     * AbsentResponse.
     */
    @POST("sicklist/savesickentryv2")
    suspend fun saveSickEntry(@Body data: Data<Sicklist<AbsentResponseRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("sicklist/deletesickentryv2")
    suspend fun deleteSickEntry(@Body data: Data<Sicklist<DeleteAbsentRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("sicklist/listitemsv2")
    suspend fun listSickList(@Body data: Data<Sicklist<AbsentListRequestBodyBase>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<AbsentResponse>

    @POST("contacts/listitemsv2")
    suspend fun listContacts(@Body data: Data<Contact<UserIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<ContactResponse>

    @POST("noticeboard/listitemsv2")
    suspend fun listNoticeboardItems(@Body data: Data<Noticeboard<NoticeboardListRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<NoticeboardResponse>

    /**
     * The single-item call puts the id in the path and sends only a user-id payload, unlike
     * listNoticeboardItems with its own list payload.
     */
    @POST("noticeboard/listitemv2/{id}")
    suspend fun getNoticeboardItem(
        @Path("id") id: String,
        @Body data: Data<Noticeboard<UserIdRequestBody>>
    ): com.evrono.infoapps.network.api.requests.data_subclasses.Response<NoticeboardItemResponse>

    /**
     * The path says showfile rather than showpdf, but the call takes the same ShowPdfRequestBody
     * and returns raw ResponseBody like the other file calls.
     */
    @POST("noticeboard/showfilev2")
    suspend fun showNoticeboardFile(@Body data: Data<Noticeboard<ShowPdfRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<ResponseBody>

    /**
     * The result is AssociationsResponse, the same type getAssociationsList returns.
     */
    @POST("logins/addextraassociation")
    suspend fun addExtraAssociation(@Body data: Data<Login<ExtraAssociationRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<AssociationsResponse>

    @POST("logins/requestdeletion")
    suspend fun requestLoginDeletion(@Body data: Data<Login<UserIdRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("logins/editregistrationv2")
    suspend fun editRegistration(@Body data: Data<Login<EditAccountRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    /**
     * This is the only call here whose result is Response<Unit>, so it hands the caller no typed
     * data.
     */
    @POST("logins/remembermelogout")
    suspend fun rememberMeLogout(@Body body: Data<Login<RememberMeLogOutRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<Unit>

    /**
     * ChatApi.registerDeviceToken sends a token through a separate endpoint with its own
     * FCMTokenBody type.
     */
    @POST("logins/storedevicetokenv2")
    suspend fun storeDeviceToken(@Body body: Data<Login<DeviceTokenRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("logins/me/saveavatar")
    suspend fun saveLoginAvatar(@Body body: Data<Login<AvatarRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    /**
     * addAllCalendarEvents takes SaveEventsRequestBody, while updateCalendarEvent and
     * addCalendarEvent share SaveEventRequestBody and differ only in path.
     */
    @POST("events/addallcalendaridv2")
    suspend fun addAllCalendarEvents(@Body data: Data<Event<SaveEventsRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("events/updatecalendaridv2")
    suspend fun updateCalendarEvent(@Body data: Data<Event<SaveEventRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    @POST("events/addcalendaridv2")
    suspend fun addCalendarEvent(@Body data: Data<Event<SaveEventRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>

    /**
     * Removal uses its own DeleteEventRequestBody payload, not the save payloads above.
     */
    @POST( "events/removecalendaridv2")
    suspend fun removeCalendarEvent(@Body data: Data<Event<DeleteEventRequestBody>>): com.evrono.infoapps.network.api.requests.data_subclasses.Response<StandardResponse>
}
