package nd

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.evrono.infoapps.services.SocketService
import com.evrono.infoapps.ui.main.news.LimitsListener

/**
 * The LimitsListener's connection to the news socket service: while bound, every
 * "news-options-update" the service receives goes to the listener's callback.
 */
class SocketServiceConnection(private val listener: LimitsListener) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as? SocketService.LocalBinder)?.service ?: return
        listener.isBound = true
        service.newsOptions.observe(listener.lifecycleOwner) { options ->
            if (options != null) listener.limitsCallback(options)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        listener.isBound = false
    }
}
