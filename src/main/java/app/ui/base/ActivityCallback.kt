package app.ui.base

import com.evrono.infoapps.models.NewsItem

/**
 * What the fragments ask of the hosting activity (MainActivity): analytics, login redirects, the
 * drawer, the news video and the in-app update.
 */
interface ActivityCallback {
    fun initAnalytics()
    fun disableAnalytics()
    fun onDestinationVisited(destinationId: Int)
    fun navigateToLogin()
    fun navigateToLoginWithMessage(message: String)
    fun refreshNavigationMenu(source: String)
    fun closeVideo()
    fun playNewsVideo(news: NewsItem)
    fun refreshUnreadMessages()
    fun checkForAppUpdate()
}
