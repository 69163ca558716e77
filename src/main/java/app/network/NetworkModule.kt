package app.network

import android.content.Context
import app.network.api.ChatApi
import app.network.coroutines.ChatModuleImpl
import com.evrono.infoapps.network.api.converters.AssociationTypeConverter
import com.evrono.infoapps.network.api.errors.NoNetworkException
import com.evrono.infoapps.network.api.errors.NotReplyException
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The network set-up shared by the REST clients: one Moshi, one OkHttp client set-up (auth headers and
 * logging), the MainApi Retrofit (built by MainProviderImpl and kept in [retrofit]) and the ChatApi
 * one, and [execute], which runs a call and unwraps its `{"Response": ...}` answer.
 *
 * Errors: an HTTP error status is left as retrofit2.HttpException (ApiError reads its
 * `{"status","message"}` body, e.g. "EXPIRED"); an answer that cannot be read becomes
 * [NotReplyException]; a failed connection becomes [NoNetworkException].
 */
object NetworkModule {
    /** Where the chat REST API lives; read through [ServerAddress]. */
    private const val CHAT_API_URL = "https://chat-api.example/"

    @JvmField
    val moshi: Moshi = Moshi.Builder()
        .add(AssociationTypeConverter())
        .add(KotlinJsonAdapterFactory())
        .build()

    /** The same Moshi, under the names other callers use. */
    @JvmField
    val mapper: Moshi = moshi
    @JvmField
    val json: Moshi = moshi
    @JvmField
    val jsonParser: Moshi = moshi

    /** The MainApi Retrofit, built once by MainProviderImpl. */
    @JvmField
    var retrofit: Retrofit? = null

    private var chatModule: ChatModuleImpl? = null

    @JvmStatic
    fun init(context: Context) {
        getChatModule(context)
    }

    /** OkHttp set-up for the app's servers: auth headers on every request, then the debug logging. */
    @JvmStatic
    fun createClientBuilder(context: Context): OkHttpClient.Builder = OkHttpClient.Builder()
        .addInterceptor(AuthHeaderInterceptor(context.applicationContext ?: context))
        .addInterceptor(LoggingInterceptor(context.applicationContext ?: context))

    /** Builds a Retrofit on [baseUrl] (read through ServerAddress) with the shared client set-up and Moshi. */
    @JvmStatic
    fun createRetrofit(context: Context, baseUrl: String): Retrofit = Retrofit.Builder()
        .client(createClientBuilder(context).build())
        .addConverterFactory(RawAnswerConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .baseUrl(ServerAddress.of(baseUrl))
        .build()

    @JvmStatic
    @Synchronized
    fun getChatModule(context: Context): ChatModuleImpl = chatModule ?: ChatModuleImpl(
        createRetrofit(context, CHAT_API_URL).create(ChatApi::class.java), context.applicationContext ?: context
    ).also { chatModule = it }

    /** Runs [call] and returns what its answer wraps. */
    suspend fun <T> execute(context: Context, call: suspend () -> Response<T>): T {
        try {
            return call().response
        } catch (e: JsonDataException) {
            throw NotReplyException(e.message ?: "")
        } catch (e: JsonEncodingException) {
            throw NotReplyException(e.message ?: "")
        } catch (e: IOException) {
            throw NoNetworkException(context)
        }
    }

    /** Runs [call] like [execute], for calls whose answer nobody reads. */
    suspend fun executeIgnoringResult(context: Context, call: suspend () -> Any?) {
        execute(context) { Response(call()) }
    }

    /**
     * Answers that are no JSON: `Response<ResponseBody>` (PDF downloads) gets the bytes of the body,
     * `Response<Unit>` (calls answered with nothing of interest) gets Unit. Every other type is
     * left to Moshi.
     */
    object RawAnswerConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            if (type !is ParameterizedType || type.rawType != Response::class.java) return null
            return when (type.actualTypeArguments[0].let { if (it is java.lang.reflect.WildcardType) it.upperBounds[0] else it }) {
                ResponseBody::class.java -> Converter<ResponseBody, Response<ResponseBody>> { body ->
                    body.use { Response(it.bytes().toResponseBody(it.contentType())) }
                }
                Unit::class.java -> Converter<ResponseBody, Response<Unit>> { body -> body.close(); Response(Unit) }
                else -> null
            }
        }
    }
}
