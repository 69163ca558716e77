package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.models.NewsResponseOption
import com.evrono.infoapps.services.SocketService
import com.squareup.moshi.Types
import io.socket.emitter.Emitter
import logging.Logger2

/**
 * kind 0: logs a disconnect of the socket at the url given as owner. kind 1: news-options-update on
 * the news socket; the answer counts of a news item's options go to SocketService.newsOptions.
 */
class NewsOptionsListener(private val kind: Int, private val owner: Any) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> Logger2.log("ChatSocketService", "disconnect : " + args.contentToString() + " url = " + owner, null, 4)
            else -> {
                val service = owner as SocketService
                val payload = args.firstOrNull() ?: return
                val type = Types.newParameterizedType(List::class.java, NewsResponseOption::class.java)
                val options = NetworkModule.mapper.adapter<List<NewsResponseOption>>(type).fromJson(payload.toString())
                if (options != null) {
                    service.newsOptions.postValue(options)
                }
            }
        }
    }
}
