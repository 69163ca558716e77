/*
 * Shows Firebase Cloud Messaging pushes as notifications and keeps the app's push token in step
 * with the server. In onMessageReceived, a push with data becomes a notification that opens
 * MainActivity with the push's ids as extras, and a "type_update" broadcast is sent to this app; a
 * push without data is reported as a crash. Both paths send one "push" log line through
 * EventReporter. In onNewToken, when a user id is stored, fcmServiceTokenSyncTask runs on the IO
 * dispatcher, and an "EXPIRED" failure is retried once through fcmServiceTokenSendTask. The lazy
 * apiService and preferences reuse instances kept in SessionHolder, or create them and store them
 * there for other components.
 */
package com.evrono.infoapps.services

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.integration.EventReporter
import app.session.ApiService
import app.session.ChatProviderImpl
import app.session.MainProviderImpl
import app.session.SessionStorage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evrono.infoapps.network.api.errors.ApiError
import com.evrono.infoapps.network.api.errors.EmptyPushException
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.ka802800048782.R
import app.extensions.getStringByName
import app.util.DateFormatter
import session.SessionHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import state.ChatState
import java.time.LocalDateTime
import kotlin.random.Random

class FCMService : FirebaseMessagingService() {
    /**
     * Resolved on first access: SessionHolder.mainProvider is reused if set, otherwise a new
     * MainProviderImpl is created and stored there so later callers share it.
     */
    val apiService: ApiService by lazy {
        SessionHolder.mainProvider ?: MainProviderImpl(this).also {
            SessionHolder.mainProvider = it
        }
    }

    /**
     * A new instance for each service object, not shared through SessionHolder.
     */
    val chatRepository: ChatProviderImpl by lazy {
        ChatProviderImpl(this)
    }

    /**
     * Same pattern as apiService: the SessionHolder instance is reused, or a new one is created
     * and stored there.
     */
    val preferences: SessionStorage by lazy {
        SessionHolder.sessionStorage ?: SessionStorage(this).also {
            SessionHolder.sessionStorage = it
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Gets exactly one "push" entry in either branch, and it is sent at the end of the method.
        val params = mutableMapOf<String, String>()
        val time = DateFormatter.formatDateTime(LocalDateTime.now())
        if (message.data.isNotEmpty()) {
            val data: MutableMap<String, String> = message.data
            val notificationTitle: String? = message.notification?.title
            val notificationText: String? = message.notification?.body
            params["push"] = "$time Receive push, data = $data, notification = $notificationTitle, $notificationText"
            Logger2.log(message = "push data $data")
            val intent = Intent(this, MainActivity::class.java)

            // Ids are copied only when the push carries them. Title and body are always put, as
            // null when missing, and they are the raw data values even when the shown text comes
            // from loc keys.
            if (data.containsKey("news_id")) intent.putExtra("news_id", data["news_id"])
            if (data.containsKey("type")) intent.putExtra("type", data["type"])
            if (data.containsKey("event_id")) intent.putExtra("event_id", data["event_id"])
            if (data.containsKey("chat_id")) intent.putExtra("chat_id", data["chat_id"])
            if (data.containsKey("association_id")) intent.putExtra("association_id", data["association_id"])
            if (data.containsKey("noticeboard_id")) intent.putExtra("noticeboard_id", data["noticeboard_id"])
            intent.putExtra("title", data["title"])
            intent.putExtra("body", data["body"])

            // A random request code keeps each pending intent separate. Intents that differ only
            // in extras count as equal, so a shared request code could hand back an earlier
            // pending intent with the old extras.
            val pushId: Int = Random.nextInt()
            var pendingFlags: Int = PendingIntent.FLAG_ONE_SHOT
            // FLAG_IMMUTABLE exists from API 23, and Android 12 and later reject pending intents
            // that declare no mutability flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingFlags = pendingFlags or PendingIntent.FLAG_IMMUTABLE
            }
            val pendingIntent = PendingIntent.getActivity(this, pushId, intent, pendingFlags)
            var groupId = 0
            val channelId = data["channel_id"] ?: "info_app_news_channel"
            val type: String? = data["type"]
            // Group key: the chat id for chat messages, the channel id otherwise
            val channelInfo = when (type) {
                "new_events", "updated_event" -> {
                    groupId = 200
                    channelId
                }

                "deadline_news", "new_news" -> {
                    groupId = 100
                    channelId
                }

                "upd_noticeboard", "new_noticeboard" -> {
                    groupId = 500
                    channelId
                }

                "new_chat_message" -> {
                    // Chat notifications are grouped per chat. For example, chat_id "42" gives the
                    // group key "42".
                    groupId = data["chat_id"]?.hashCode() ?: 300
                    data["chat_id"] ?: channelId
                }

                else -> {
                    groupId = 400
                    channelId
                }
            }
            // One notification per item; a random id when the item id is missing
            val id = when (type) {
                "new_chat_message" -> data["chat_id"]?.hashCode() ?: Random.nextInt()
                "new_events", "updated_event" -> data["event_id"]?.hashCode() ?: Random.nextInt()
                "deadline_news", "new_news" -> data["news_id"]?.hashCode() ?: Random.nextInt()
                "upd_noticeboard", "new_noticeboard" -> data["noticeboard_id"]?.hashCode() ?: Random.nextInt()
                else -> Random.nextInt()
            }

            // A loc key, when present, overrides the plain title or body sent in the push.
            val titleLocKey = if (data.containsKey("titleLocKey")) data["titleLocKey"] else null
            val bodyLocKey = if (data.containsKey("bodyLocKey")) data["bodyLocKey"] else null
            val title: String? = when {
                titleLocKey != null -> getStringByName(titleLocKey)
                else -> data["title"]
            }
            val text: String? = when {
                bodyLocKey != null -> getStringByName(bodyLocKey)
                else -> data["body"]
            }
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // On Android 8 and later, a notification posted to a channel id with no registered
            // channel is not shown, so a channel_id sent in the push must name an existing
            // channel.
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
                .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setSmallIcon(R.drawable.ic_stat_name)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
            builder.setGroup(channelInfo)
                .setContentIntent(pendingIntent)
            // A chat message for the chat id held in ChatState.currentChatId shows nothing and
            // sends no broadcast. Every other push does both.
            if (data["type"] != "new_chat_message" || data["chat_id"] != ChatState.currentChatId) {
                val notificationManager = NotificationManagerCompat.from(this)
                if (ContextCompat.checkSelfPermission(baseContext, Manifest.permission.POST_NOTIFICATIONS) == PERMISSION_GRANTED) {
                    // Equal ids replace the earlier notification. Two pushes for event_id "7" both
                    // use "7".hashCode(), so only the latest shows. Without the matching id the
                    // push falls back to a random id, which stacks a new notification.
                    notificationManager.notify(null, id, builder.build())
                }
                // The broadcast is sent even when the notification permission is missing and
                // nothing was shown.
                val broadcastIntent = Intent()
                broadcastIntent.action = "type_update"
                // The receiver (MainActivity) is registered as not exported: the broadcast names this app.
                broadcastIntent.setPackage(packageName)
                broadcastIntent.putExtra("type_update", data["type"])
                if (data.containsKey("association_id")) {
                    broadcastIntent.putExtra("association_id", data.get("association_id"))
                }
                sendBroadcast(broadcastIntent)
            }
        } else {
            // Only the data map is checked. A push carrying just a notification payload is also
            // reported here.
            EventReporter.sendCrash(EmptyPushException(), preferences.isAnalyticsEnabled)
            params["push"] = "$time Empty data, data = ${message.data}, notification = ${message.notification?.title}, ${message.notification?.body}"
        }
        EventReporter.sendEvent(params, preferences)
    }

    override fun onNewToken(newToken: String) {
        // Despite its name, this holds the length of the stored user id, so no sync is attempted
        // without a stored user.
        val userId = preferences.userId.length
        if (userId > 0) {
            // Null when no token is stored or when the stored one already equals the new token.
            val oldToken: String? = preferences.readValue("fcm_token", false).takeIf { !it.isNullOrEmpty() && it != newToken }
            val handler = CoroutineExceptionHandler { _, ex ->
                if (ApiError(ex, this).message == "EXPIRED") {
                    CoroutineScope(Dispatchers.IO).launch(FCMServiceTokenErrorHandler()) {
                        fcmServiceTokenSendTask(this@FCMService, newToken, oldToken)
                    }
                } else {
                    Logger2.logError(message = "error on sending FCM token to chats", throwable = ex)
                }
            }
            // A fresh scope with no parent job, so destroying the service does not cancel the
            // upload.
            CoroutineScope(Dispatchers.IO).launch(handler) {
                fcmServiceTokenSyncTask(this@FCMService, newToken, oldToken)
            }
        }
    }
}
