/*
 * Adapts the ApiService interface to the network layer. Most methods build a ProviderRequestBody
 * from the Android context and pass it, with their arguments, to a MainModule operation, then
 * return the result. That operation is reached in one of three ways: called directly, wrapped in a
 * dedicated call object handed to NetworkModule.execute, or run inside a lambda given to
 * NetworkModule.execute. The constructor first sets up two shared objects, a Retrofit instance and
 * a SessionStorage, and caches both in process-wide holders so later instances reuse them. Several
 * methods also read or write SessionStorage around the request, or adjust the parsed models before
 * returning them. Only serverLogin is serialized by the instance mutex.
 */
package app.session

import android.content.Context
import com.evrono.infoapps.models.Event
import com.evrono.infoapps.models.EventItem
import com.evrono.infoapps.models.Login
import com.evrono.infoapps.models.ModelHelpers
import com.evrono.infoapps.models.News
import com.evrono.infoapps.models.NewsDetails
import com.evrono.infoapps.models.NoticeboardItem
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.responses.AssociationIdResponse
import com.evrono.infoapps.network.api.responses.AssociationsResponse
import com.evrono.infoapps.network.api.responses.ClientsReceiveResponse
import com.evrono.infoapps.network.api.responses.ContactResponse
import com.evrono.infoapps.network.api.responses.ForgotPasswordResponse
import com.evrono.infoapps.network.api.responses.ServerLoginResponse
import com.evrono.infoapps.network.api.responses.StandardResponse
import app.extensions.buildProviderRequestBody
import app.extensions.fileToBase64
import app.extensions.getAppVersionName
import app.network.NetworkModule
import app.network.api.MainApi
import app.network.coroutines.AddExtraAssociationCall
import app.network.coroutines.CancelEventCoroutine
import app.network.coroutines.DeleteAbsentItemCall
import app.network.coroutines.GetTimetableListCoroutine
import app.network.coroutines.hideNewsItem
import app.network.coroutines.loadAssociations
import app.network.coroutines.MainModule
import app.network.coroutines.markAllEventsSeen
import app.network.coroutines.markAllUnpinned
import app.network.coroutines.markAsPinned
import app.network.coroutines.newsMarkAllRead
import app.network.coroutines.NewsMarkAsUnreadGeneralContinuation
import app.network.coroutines.NewsToggleFavGeneralContinuation
import app.network.coroutines.RememberMeLogoutContinuation
import app.network.coroutines.RequestDeletionContinuation
import app.network.coroutines.SaveEventInCalendarContinuation
import app.network.coroutines.SaveEventReadCall
import app.network.coroutines.SaveEventsInCalendarCall
import app.network.coroutines.SaveUserCallable
import app.network.coroutines.SendAbsentResponseCall
import app.network.coroutines.SendAssociationIdCall
import app.network.coroutines.SendAvatarCoroutine
import app.network.coroutines.SendClientsReceiveCoroutine
import app.network.coroutines.SendDeviceTokenCoroutine
import app.network.coroutines.SendEditAccountCoroutine
import app.network.coroutines.SendLorvaTraListCoroutine
import app.network.coroutines.SendForgotPasswordCoroutine
import app.network.coroutines.SendWelviRaListCoroutine
import app.network.coroutines.SendMemberAvatarCoroutine
import app.network.coroutines.sendNewsResponse
import app.network.coroutines.sendRegistration
import app.network.coroutines.sendServerLogin
import app.network.coroutines.ShowLorvaTraPdfContinuation
import app.network.coroutines.ShowWelviRaPdfContinuation
import app.network.coroutines.ShowNoticeboardPdfContinuation
import app.network.coroutines.ShowPdfContinuation
import app.network.coroutines.ShowTimetablePdfContinuation
import app.network.coroutines.UnhideNewsItemCall
import app.network.coroutines.UpdateEventInCalendarCall
import app.network.coroutines.UpdateTermsConditionsCall
import app.network.coroutines.VerifyCodeCoroutine
import session.SessionHolder
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File

/**
 * Holds no per-request state. Every override reads the context and the shared session storage at
 * call time, so one instance can serve repeated calls. Parameter names often differ from the
 * arguments they feed into, so follow the positional order at each call site rather than the
 * names.
 */
class MainProviderImpl(private val context: Context) : ApiService {
    /**
     * Every network operation goes through this module. Its context is the one handed to
     * NetworkModule.execute and NetworkModule.executeIgnoringResult.
     */
    private val api: MainModule
    /**
     * This is the shared SessionStorage from SessionHolder, not a private copy. Writes made here,
     * such as tokens, fcm_token, the remember-me token and the translation flag, are seen by every
     * other holder of that instance.
     */
    private val preferences: SessionStorage
    /**
     * Used only by serverLogin. None of the other methods take this lock, fetchServerLogin
     * included.
     */
    private val mutex = Mutex()

    /**
     * The Retrofit instance is built at most once per holder value. If NetworkModule.retrofit is
     * already set, its client, converters and base URL are reused as they are, and the builder
     * steps below are skipped.
     */
    init {
        var retrofit = NetworkModule.retrofit
        if (retrofit == null){
            val builder = Retrofit.Builder()
            builder.client(
                NetworkModule.createClientBuilder(
                    context
                ).build()
            )
            val moshi = NetworkModule.moshi
            // Retrofit consults converter factories in the order they are added. The raw-answer
            // factory therefore gets the first chance at each type, and Moshi handles whatever it
            // declines.
            builder.addConverterFactory(NetworkModule.RawAnswerConverterFactory)
            builder.addConverterFactory(MoshiConverterFactory.create(moshi))
            builder.baseUrl(app.network.ServerAddress.of("https://api.provider.example"))
            retrofit = builder.build()
            // Storing the new instance lets later MainProviderImpl objects take the fast path
            // above instead of building another client.
            NetworkModule.retrofit = retrofit
        }

        // The MainApi proxy is created per instance. MainModule pairs it with this context, and
        // that context is later read back as api.context.
        val baseService = retrofit.create(MainApi::class.java)
        api = MainModule(baseService, context)
        // Same lazy pattern as Retrofit: the first instance to find SessionHolder.instance empty
        // creates the storage and publishes it for all others.
        var storage = SessionHolder.instance
        if (storage == null) {
            storage = SessionStorage(context)
            SessionHolder.instance = storage
        }
        preferences = storage
    }

    /**
     * Runs UpdateTermsConditionsCall through execute. The method name is what callers see, but the
     * request sent is that call object's.
     */
    override suspend fun checkConnection(): StandardResponse? {
        return NetworkModule.execute(api.context, UpdateTermsConditionsCall(api,
            context.buildProviderRequestBody()))
    }

    /**
     * Calls the module directly, without NetworkModule.execute, and returns the Login it produces.
     */
    override suspend fun refreshLogin(tokenId: String): Login {
        return api.changeAssociation(tokenId, context.buildProviderRequestBody())
    }

    override suspend fun login(email: String): Login {
        return api.rememberMeLogin(
            email,
            context.buildProviderRequestBody())
    }

    override suspend fun fetchClients(): ClientsReceiveResponse? {
        return NetworkModule.execute(api.context, SendClientsReceiveCoroutine(api,
            context.buildProviderRequestBody()))
    }

    /**
     * The result type is Any?, so callers must cast to whatever fetchListItems produces.
     */
    override suspend fun fetchServerStatus(): Any? {
        return api.fetchListItems(context.buildProviderRequestBody())
    }

    override suspend fun createGroup(
        from: String,
        to: String,
        number: String,
        link: String,
        ids: ArrayList<String>,
        customer: String,
        extraIds: ArrayList<String>,
    ): News? {
        // The seven arguments go to searchNews in the same order they arrive, followed by the
        // request body.
        val news = api.searchNews(
            from,
            to, number, link, ids, customer, extraIds,
            context.buildProviderRequestBody()
        )
        // Every item receives the same members value read from storage once per item. An empty
        // item list returns news unchanged.
        for (newsItem in news.items) newsItem.members = preferences.members
            return news
    }

    override suspend fun postFeedback(locationId: String, recipientId: String?): StandardResponse? {
        // Picks the token and the second value from the two inputs. With locationId "A" and
        // recipientId "B", "A" is sent as the token and "B" as the second value. With locationId
        // "" and recipientId "B", "B" is sent as the token and "" as the second value. With both
        // empty or null, "" is sent for both.
        val notificationsToken = if (locationId.isNotEmpty()) locationId else recipientId ?: ""
        val announcement = if (locationId.isNotEmpty()) recipientId else null

        val result = NetworkModule.execute(
            api.context
        ) {
            // Runs inside the execute lambda, so the coroutine object is built and its send() is
            // invoked under whatever handling execute applies. The fixed string "live" is always
            // passed last.
            SendDeviceTokenCoroutine(
                api,
                notificationsToken,
                announcement ?: "",
                context.buildProviderRequestBody(),
                "live"
            ).send()
        }

        // Written after execute returns and without looking at result. Following the cases above,
        // "A"/"B" stores "B", while ""/"B" stores "B".
        preferences.putValue("fcm_token", announcement ?: notificationsToken, false)
        return result
    }

    // Serialized so that concurrent callers do not refresh the tokens at the same time.
    override suspend fun serverLogin(): ServerLoginResponse? = mutex.withLock {
        // The second argument to readValue is true here, unlike the false used when writing
        // fcm_token above.
        val password = preferences.readValue("client_pass", true)

        val response = NetworkModule.execute(api.context) {
            api.sendServerLogin(password, context.buildProviderRequestBody())
        }

        // Tokens are replaced only when success is exactly the string "1". Any other value,
        // including "0" or an empty string, leaves the stored token pair untouched, but the
        // response is still returned.
        if (response.success == "1") {
            preferences.saveTokens(response.token1, response.token2)
        }
        return response
    }

    /**
     * Same flow as serverLogin, but it takes no lock, so it can overlap with serverLogin and both
     * may save tokens. It also builds its own request body with appType "kita", the app version
     * name and the stored appLanguage, instead of calling buildProviderRequestBody.
     */
    override suspend fun fetchServerLogin(): ServerLoginResponse? {
        val password = preferences.readValue("client_pass", true)
        val body = ProviderRequestBody(
            appType = "kita",
            version = context.getAppVersionName(),
            language = preferences.appLanguage
        )

        val response = NetworkModule.execute(api.context) {
            api.sendServerLogin(password, body)
        }

        // Same rule as serverLogin: only success "1" saves token1 and token2.
        if (response.success == "1") {
            preferences.saveTokens(response.token1, response.token2)
        }
        return response
    }

    override suspend fun updateProfile(
        occupation: String,
        lastName: String,
        notifications: Boolean,
        city: String,
        userCode: String?,
    ): Any? {
        // A null userCode is sent as "". The fifth positional argument is always the empty string,
        // and lastName is sent before city.
        return api.sendLogin(
            userCode ?: "",
            notifications,
            occupation,
            lastName,
            "",
            city,
            context.buildProviderRequestBody()
        )
    }

    override suspend fun fetchProfile(token: String): ResponseBody? {
        // execute's result is cast to ResponseBody?. If the call object yields another non-null
        // type, the cast throws ClassCastException here.
        return NetworkModule.execute(api.context, ShowWelviRaPdfContinuation(
            context.buildProviderRequestBody(),
            api,
            token
        )) as ResponseBody?
    }

    override suspend fun fetchCalendar(accountId: String): Any? {
        // The two bounds are fixed strings, "0" and "2147483647" (Int.MAX_VALUE); callers cannot
        // change them.
        return api.getAbsentItems(
            accountId,
            "0",
            "2147483647",
            context.buildProviderRequestBody()
        )
    }

    override suspend fun createEvent(
        email: String,
        firstName: String,
        lastName: String,
    ): Any? {
        // firstName and lastName are forwarded in the order received, after email.
        return NetworkModule.execute(api.context, AddExtraAssociationCall(
            api,
            email,
            firstName,
            lastName,
            context.buildProviderRequestBody()
        ))
    }

    /**
     * Returns whatever execute yields for CancelEventCoroutine, with no local handling of the
     * result.
     */
    override suspend fun cancelEvent(token: String): StandardResponse? {

        return NetworkModule.execute(api.context, CancelEventCoroutine(
            context.buildProviderRequestBody(),
            api,
            token
        ))

    }

    override suspend fun fetchNoticeboard(token: String): ResponseBody? {
        return NetworkModule.execute(api.context, ShowTimetablePdfContinuation(
            context.buildProviderRequestBody(),
            api,
            token
        ))as ResponseBody?
    }

    override suspend fun fetchNoticeboardItem(token: String): NoticeboardItem {
        // A direct module call: the NoticeboardItem comes straight back without passing through
        // NetworkModule.execute.
        return api.getNoticeboard(token,context.buildProviderRequestBody())
    }


    override suspend fun fetchThread(token: String): Any? {
        // The count argument is the fixed string "20". The same literal appears in deleteAccount,
        // fetchChatInfo, fetchMessages and sendPushToken.
        return api.getNoticeboardItems(token,"20",context.buildProviderRequestBody())
    }

    override suspend fun fetchUserGroups(token: String): ResponseBody? {
        return NetworkModule.execute(api.context, ShowNoticeboardPdfContinuation(
            context.buildProviderRequestBody(),
            api,
            token
        ))as ResponseBody?
    }

    override suspend fun fetchGroup(token: String): ResponseBody? {
        return NetworkModule.execute(api.context, ShowLorvaTraPdfContinuation(
            context.buildProviderRequestBody(),
            api,
            token
        ))as ResponseBody?
    }

    /**
     * Uses the lambda form of execute, calling the module extension markAllUnpinned inside it.
     */
    override suspend fun clearCache(): StandardResponse? {
        return NetworkModule.execute(api.context) { api.markAllUnpinned(
            context.buildProviderRequestBody()) }
    }

    override suspend fun clearNotifications(): StandardResponse? {
        return NetworkModule.execute(api.context) { api.newsMarkAllRead(
            context.buildProviderRequestBody()) }
    }

    /**
     * The server request runs first, with its result discarded. The local remember-me token is
     * then set to "" unconditionally, unless executeIgnoringResult throws.
     */
    override suspend fun rememberMeLogout(channelName: String) {
        NetworkModule.executeIgnoringResult(api.context, RememberMeLogoutContinuation(
            context.buildProviderRequestBody(),
            api, channelName
        ))
        preferences.setRememberMeToken("")
    }

    override suspend fun logout(): StandardResponse? {
        return NetworkModule.execute(api.context) { api.markAllEventsSeen(
            context.buildProviderRequestBody()) }
    }

    /**
     * The password is sent to SendWelviRaListCoroutine along with the fixed "20", and send() runs
     * inside execute.
     */
    override suspend fun deleteAccount(
        password: String,
    ): Any? {
        return NetworkModule.execute(api.context) { SendWelviRaListCoroutine(
            api,
            password,
            "20",
            context.buildProviderRequestBody()
        ).send() }
    }

    override suspend fun deleteChats(threadIds: List<String>): StandardResponse? {
        // The id list is forwarded unchanged, so an empty list is still sent as a request.
        return NetworkModule.execute(api.context, SaveEventsInCalendarCall(api,
            context.buildProviderRequestBody(),
            threadIds
        ))
    }

    override suspend fun setNotifications(id: String, value: Boolean): StandardResponse? {
        return NetworkModule.execute(api.context) { api.markAsPinned(
            id,
            value,
            context.buildProviderRequestBody()
        ) }
    }

    override suspend fun updateSubscriptions(
        alertType: String,
        userId: List<String>,
        eventId: List<String>,
    ): StandardResponse? {
        // The argument order differs from the parameter order: body, userId, eventId, then
        // alertType last.
        return NetworkModule.execute(api.context, UpdateEventInCalendarCall(
            api,
            context.buildProviderRequestBody(),
            userId,
            eventId,
            alertType
        ))
    }

    override suspend fun removeDevice(password: String): StandardResponse? {
        return NetworkModule.execute(api.context, SaveEventReadCall(
            api,
            password,
            context.buildProviderRequestBody()
        ))
    }

    override suspend fun syncData(): StandardResponse? {
        return NetworkModule.execute(api.context, RequestDeletionContinuation(api,
            context.buildProviderRequestBody()))
    }

    /**
     * The file is encoded with fileToBase64 before execute runs, so any failure while reading the
     * file happens outside execute.
     */
    override suspend fun uploadAvatar(profilePictureUri: File): StandardResponse? {
        val encodedImage = profilePictureUri.fileToBase64()
        return NetworkModule.execute(api.context, SendAvatarCoroutine(
            context.buildProviderRequestBody(),
            api,
            encodedImage
        ))
    }

    override suspend fun updateMembers(
        firstName: String,
        platformId: List<String>,
        errorMessage: List<String>,
    ): StandardResponse? {
        // firstName is moved to the last position; platformId and errorMessage are passed as
        // given.
        return NetworkModule.execute(api.context, SaveEventInCalendarContinuation(
            api,
            context.buildProviderRequestBody(),
            platformId,
            errorMessage,
            firstName
        ))
    }

    /**
     * The only call here that gets no request body: VerifyCodeCoroutine receives just the module
     * and the id.
     */
    override suspend fun verifyCode(id: String) : StandardResponse? {
        return NetworkModule.execute(api.context, VerifyCodeCoroutine(api, id))
    }

    override suspend fun resendCode(id: String): StandardResponse? {
        return NetworkModule.execute(api.context, NewsToggleFavGeneralContinuation(
            context.buildProviderRequestBody(),
            api, id
        ))
    }

    override suspend fun fetchChatInfo(id: String): Any? {
        return NetworkModule.execute(api.context) { SendLorvaTraListCoroutine(
            api,
            id,
            "20",
            context.buildProviderRequestBody()
        ).send() }
    }

    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ): StandardResponse? {
        return NetworkModule.execute(api.context) { SendMemberAvatarCoroutine(
            api,
            oldPassword,
            newPassword,
            context.buildProviderRequestBody()
        ).send() }
    }

    override suspend fun removeMember(id: String): StandardResponse? {
        return NetworkModule.execute(api.context, UnhideNewsItemCall(
            api, id,
            context.buildProviderRequestBody()
        ))
    }

    override suspend fun fetchMessages(alertType: String): Any? {
        return NetworkModule.execute(api.context) { GetTimetableListCoroutine(
            api,
            alertType,
            "20",
            context.buildProviderRequestBody()
        ).send() }
    }

    override suspend fun createMessage(
        email: String,
        password: String,
        message: String,
        deviceToken: ArrayList<String>,
        deviceInfo: String,
        platformId: List<String>,
        locationId: String,
    ): Any? {
        // The first argument is always "", and email goes last among the data arguments. Both
        // lists are passed through unchanged.
        return NetworkModule.execute(api.context) { api.sendNewsResponse(
            "",
            password,
            message,
            deviceToken,
            deviceInfo,
            platformId,
            locationId,
            email,
            context.buildProviderRequestBody()
        ) }
    }

    override suspend fun deleteMessage(id: String): StandardResponse? {
        return NetworkModule.execute(api.context, NewsMarkAsUnreadGeneralContinuation(
            context.buildProviderRequestBody(),
            api, id
        ))
    }

    override suspend fun fetchEventItem(
        email: String,
        firstName: String
    ): EventItem? {
        val result = api.eventDetails(
            email,
            firstName,
            context.buildProviderRequestBody()
        )

        // A missing flag becomes false, so a response without inAppTranslationIsActive overwrites
        // any earlier true value in storage.
        val isTranslationActive =  result.inAppTranslationIsActive ?: false

        // Writes through the raw preferences object on the storage, not through putValue.
        ModelHelpers.putBooleanPref(
            preferences.prefs,
            "in_app_translation_is_active",
            isTranslationActive
        )

        return result
    }

    override suspend fun fetchLatestNews(): News? {
        // Returns the module's result directly, without NetworkModule.execute.
        return api.getLastPinnedNewsList(context.buildProviderRequestBody())
    }

    override suspend fun fetchNewsList(
        from: String,
        to: String,
    ): News? {
        val news =
            api.getPinnedNewsList(
                from,
                to,
                context.buildProviderRequestBody()
            )
        // Same member stamping as createGroup: every returned item gets the current
        // preferences.members.
        for (newsItem in news.items) newsItem.members = preferences.members
            return news
    }

    override suspend fun fetchNewsDetails(from: String, to: String): NewsDetails? {
        return api.sendNewsDetail(from, to, context.buildProviderRequestBody())
    }

    override suspend fun fetchEvent(
        from: String,
        to: String,
        number: String,
        source: Boolean,
        user: Boolean,
        platform: Boolean,
    ): Event? {
        val event =
            api.sendEvents(
                from,
                to,
                number,
                source,
                user, platform,
                context.buildProviderRequestBody()
            )
        // Copies each day group's date into every event within it. A group with date D and three
        // events leaves all three events with mainDay D, so events keep their day once taken out
        // of the group. Groups with no events are skipped.
        for (i in event.items) {
            for (eventItem in i.events) {
                eventItem.mainDay = i.date
            }
        }
        return event
    }

    override suspend fun markRead(username: String): StandardResponse? {
        return NetworkModule.execute(api.context) { api.hideNewsItem(
            username,
            context.buildProviderRequestBody()
        ) }
    }

    override suspend fun sendPushToken(userCode: String): Any? {
        // Despite the method name, this calls getMembers with userCode and the fixed "20".
        return api.getMembers(userCode, "20", context.buildProviderRequestBody())
    }

    override suspend fun registerUser(
        clientCode: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        phone: String,
        comment: String,
    ): Any? {
        // Positional order differs from the parameter list: phone comes before firstName and
        // lastName, and a fixed "0" precedes comment.
        return NetworkModule.execute(api.context) { api.sendRegistration(
            clientCode,
            email,
            password,
            phone,
            firstName,
            lastName,
            "0",
            comment,
            context.buildProviderRequestBody()
        ) }
    }

    override suspend fun requestPasswordReset(email: String): ForgotPasswordResponse? {
        return NetworkModule.execute(api.context) { SendForgotPasswordCoroutine(
            api,
            email,
            context.buildProviderRequestBody()
        ).send() }
    }

    override suspend fun joinAssociation(email: String, to: String): StandardResponse? {
        // The request body is passed before email and to for DeleteAbsentItemCall.
        return NetworkModule.execute(api.context, DeleteAbsentItemCall(
            api,
            context.buildProviderRequestBody(),
            email,
            to
        ))
    }

    override suspend fun submitReport(
        email: String,
        folderId: String,
        messageId: String,
        flagged: Boolean,
        comment: String,
        count: Int,
        token: String,
        location: String,
    ): StandardResponse? {
        // All eight values are forwarded in the same order they were received, with the request
        // body added last.
        return NetworkModule.execute(api.context, SendAbsentResponseCall(
            api,
            email,
            folderId,
            messageId,
            flagged,
            comment,
            count,
            token,
            location,
            context.buildProviderRequestBody()
        ))
    }

    override suspend fun fetchDirectory(firstName: String, lastName: String, email: String, phone: String): Any? {
                    // send() runs inside the execute lambda. The four user values follow the
                    // request body in the order received.
                    return NetworkModule.execute(api.context) { SendEditAccountCoroutine(
                api,
                context.buildProviderRequestBody(),
                firstName,
                lastName,
                email, phone
            ).send() }
    }

    override suspend fun fetchContact(): ContactResponse? {
        return NetworkModule.execute(api.context, SaveUserCallable(api,
            context.buildProviderRequestBody()))
    }

    override suspend fun fetchAssociations(): AssociationsResponse? {
        // Uses the lambda form of execute with the loadAssociations extension on the module.
        return NetworkModule.execute(
            api.context) { api.loadAssociations(
                context.buildProviderRequestBody()
            )
        }
    }

    override suspend fun fetchMemberInfo(member: String): ResponseBody?  {
        // Unlike the other ResponseBody methods, there is no cast here; execute's result is
        // returned as it is typed.
        return NetworkModule.execute(api.context, ShowPdfContinuation(
            context.buildProviderRequestBody(),
            api, member
        ))
    }

    override suspend fun fetchAssociationId(password: String): AssociationIdResponse? {
        // The password is forwarded to SendAssociationIdCall ahead of the request body.
        return NetworkModule.execute(api.context, SendAssociationIdCall(
            api,
            password,
            context.buildProviderRequestBody()
        ))
    }
}
