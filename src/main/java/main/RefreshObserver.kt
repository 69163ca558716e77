package main

import com.evrono.infoapps.ui.main.MainActivity

/** Reloads the chats for the drawer's unread badge. */
class RefreshObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(refresh: Boolean) {
        if (refresh) activity.refreshChats()
    }
}
