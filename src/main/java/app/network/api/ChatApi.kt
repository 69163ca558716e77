/*
 * Declares the chat backend's HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation, and each suspend call becomes one request: the annotation gives the method and
 * path, @Path values fill the braces and @Query values are appended to the URL. Messages, chats,
 * participants, files, users, device tokens and user settings all go through it. Every call
 * returns the project's own Response wrapper around a typed result. The upload calls send
 * multipart forms, and downloadFile takes a whole URL instead of a path.
 */
package app.network.api

import com.evrono.infoapps.network.api.requests.chat_requests.ChatSettingsBody
import com.evrono.infoapps.network.api.requests.chat_requests.CreateGroupChat
import com.evrono.infoapps.network.api.requests.chat_requests.EditChatInfo
import com.evrono.infoapps.network.api.requests.chat_requests.FCMTokenBody
import com.evrono.infoapps.network.api.requests.chat_requests.NewMessageRequest
import com.evrono.infoapps.network.api.requests.chat_requests.ParticipantsIds
import com.evrono.infoapps.network.api.requests.chat_requests.TransferOwnership
import com.evrono.infoapps.network.api.responses.ChatResponse
import com.evrono.infoapps.network.api.responses.MessageResponse
import com.evrono.infoapps.network.api.responses.UserResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ChatApi {
    @POST("messages")
    suspend fun sendMessage(@Body message: NewMessageRequest): Response<MessageResponse>

    @GET("chats")
    suspend fun getChats(): Response<List<ChatResponse>>

    @GET("chats/{chat_id}")
    suspend fun getChat(@Path("chat_id") chatId: String): Response<ChatResponse>

    @PUT("chats/{chat_id}")
    suspend fun updateChat(
        @Path("chat_id") chatId: String,
        @Body body: EditChatInfo
    ): Response<Unit>

    @DELETE("chats/{chat_id}")
    suspend fun deleteChat(@Path("chat_id") id: String): Response<Unit>

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for both Booleans
     * sends only search, offset and limit. Paging follows offset and limit; for example, offset 40
     * with limit 20 asks for the third page of twenty.
     */
    @GET("users")
    suspend fun searchUsers(
        @Query("with_individual_active") isIndividualActive: Boolean?,
        @Query("with_group_active") isGroupActive: Boolean?,
        @Query("search") searchQuery: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<UserResponse>>

    @POST("chats")
    suspend fun createGroupChat(@Body body: CreateGroupChat): Response<ChatResponse>

    @Multipart
    @POST("file")
    suspend fun uploadFile(
        @Part("receiver_id") receiverId: RequestBody?,
        @Part("chat_id") chatId: RequestBody?,
        @Part files: List<MultipartBody.Part>
    ): Response<MessageResponse>

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>

    @Multipart
    @POST("media")
    suspend fun uploadMedia(
        @Part("receiver_id") receiverId: RequestBody?,
        @Part("chat_id") chatId: RequestBody?,
        @Part files: List<MultipartBody.Part>
    ): Response<MessageResponse>

    /**
     * The duration part sits beside the two ids, and like them it is dropped from the form when
     * null.
     */
    @Multipart
    @POST("voice")
    suspend fun uploadVoice(
        @Part("receiver_id") receiverId: RequestBody?,
        @Part("chat_id") chatId: RequestBody?,
        @Part("duration") duration: RequestBody?,
        @Part files: List<MultipartBody.Part>
    ): Response<MessageResponse>

    @POST("chats/{chat_id}/add-participants")
    suspend fun addParticipants(@Path("chat_id") chatId: String, @Body participantsIds: ParticipantsIds): Response<Unit>

    @POST("chats/{chat_id}/leave")
    suspend fun leaveChat(@Path("chat_id") chatId: String): Response<Unit>

    @POST("chats/{chat_id}/rejoin")
    suspend fun rejoinChat(@Path("chat_id") chatId: String): Response<Unit>

    /**
     * This uses the TransferOwnership body type, the same as transferOwnership below; only the
     * path differs.
     */
    @POST("chats/{chat_id}/set-admin")
    suspend fun makeAdmin(@Path("chat_id") chatId: String, @Body transferOwnership: TransferOwnership): Response<Unit>

    @POST("chats/{chat_id}/transfer-ownership")
    suspend fun transferOwnership(@Path("chat_id") chatId: String, @Body transferOwnership: TransferOwnership): Response<Unit>

    @DELETE("chats/{chat_id}/participant/{participant_id}")
    suspend fun removeParticipant(
        @Path("chat_id") chatId: String,
        @Path("participant_id") participantId: String
    ): Response<Unit>

    /**
     * This has the same DELETE path and parameters as removeParticipant, so the two calls send
     * identical requests.
     */
    @DELETE("chats/{chat_id}/participant/{participant_id}")
    suspend fun removeParticipantV2(
        @Path("chat_id") chatId: String,
        @Path("participant_id") participantId: String
    ): Response<Unit>

    @GET("users/me")
    suspend fun getCurrentUser(): Response<UserResponse>

    /**
     * Because of the leading slash, Retrofit resolves this path against the host root and not
     * under the base URL's path. It is the only path in this interface that starts with a slash.
     */
    @GET("/users/not-in-chat/{chat_id}")
    suspend fun getUsersNotInChat(
        @Path("chat_id") chatId: String,
        @Query("search") searchQuery: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<UserResponse>>

    @GET("chats/{chat_id}/admin-participants")
    suspend fun getAdminParticipants(@Path("chat_id") chatId: String): Response<List<UserResponse>>

    @POST("users/device-token")
    suspend fun registerDeviceToken(@Body fcmTokenBody: FCMTokenBody): Response<Unit>

    /**
     * The association id goes in the Auth-Association header rather than the URL. The token is a
     * path segment, which Retrofit URL-encodes.
     */
    @DELETE("users/device-token/{token}")
    suspend fun removeDeviceToken(
        @Header("Auth-Association") associationId: String,
        @Path("token") token: String
    ): Response<Unit>

    /**
     * direction is a plain string with no type check, so any value reaches the server as given,
     * apart from URL encoding.
     */
    @GET("chats/{chat_id}/last-messages")
    suspend fun getLastMessages(
        @Path("chat_id") chatId: String,
        @Query("limit") limit: Int,
        @Query("direction") direction: String,
        @Query("offset") offset: Int
    ): Response<List<MessageResponse>>

    @PUT("users/me")
    suspend fun updateUserSettings(@Body userSettingsData: ChatSettingsBody): Response<UserResponse>
}
