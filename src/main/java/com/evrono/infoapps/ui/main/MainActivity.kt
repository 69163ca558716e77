/*
 * Hosts the signed-in part of the app: a navigation drawer around a NavHostFragment whose graph
 * moves between the login graph and the main module graph. Lifecycle callbacks run the session.
 * onStop writes logout_time, and onStart uses it to lock or log out the user; onResume rebinds the
 * chat socket service and resumes Play updates; handleDeepLink turns notification extras into a
 * start destination and a navigation. updateNavigationDrawer rebuilds the drawer from preferences,
 * and a picture-in-picture PopupWindow plays news videos through a WebView or PlayerManager.
 * Screens report consent, logout, module changes and visits back through the implemented callback
 * interfaces.
 */
package com.evrono.infoapps.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Base64
import android.view.GestureDetector
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.common.util.DeviceProperties
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.models.Associations
import com.evrono.infoapps.models.InAppReviewCounters
import com.evrono.infoapps.models.NewsItem
import com.evrono.infoapps.services.ChatSocketService
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.ActivityMainBinding
import com.evrono.ka802800048782.databinding.PipViewBinding
import app.ui.base.ActivityCallback
import app.ui.base.BackHandler
import app.ui.base.ScreenCallback
import common.SharedState
import common.Timeouts
import events.DeletionListener
import app.ui.gesture.Dismissible
import app.ui.gesture.DrawerListenerAdapter
import app.ui.gesture.IndexListener
import app.ui.gesture.SwipeTouchListener
import app.ui.gesture.PanelStateListener
import app.ui.gesture.RefreshListener
import app.ui.gesture.SearchListener
import logging.logError
import logging.logException
import ly.count.android.sdk.Countly
import ly.count.android.sdk.CountlyConfig
import app.main.AnalyticsDisabler
import app.main.AnalyticsEnabler
import app.main.AssociationListAdapter
import app.main.AssociationsChildClickListener
import app.main.AssociationsGroupClickListener
import app.main.AssociationsLoadedHandler
import app.main.changeAssociation
import main.ConfirmIdNumberObserver
import app.main.EmptyCallback
import main.ExternalLoginObserver
import main.HideLoadingObserver
import main.LoginAssociationObserver
import main.LoginObserver
import main.LogoutObserver
import app.main.MainViewModel
import app.main.NavigationDestinationListener
import app.main.NewsItemOpener
import main.RefreshObserver
import main.RegistrationAssociationObserver
import app.main.ReviewFlowCallbacks
import main.SharedStateObserver
import main.ShowLoadingObserver
import app.main.SystemUiVisibilityHandler
import app.main.ThemeToggleHandler
import app.main.SocketEventHandler as UpdateLifecycleListener
import app.main.SearchResultHandler
import app.main.NotificationPermissionRequester
import app.main.VideoAllowedNewsOpener
import main.WebViewerObserver
import app.integration.PlayerManager
import app.session.SessionStorage
import app.main.EmptyAction
import app.extensions.BiometricAuthCallback
import app.extensions.dpToPx
import app.extensions.getScreenSize
import app.extensions.hideKeyboard
import app.extensions.isBiometricAvailable
import app.extensions.isDarkTheme
import app.extensions.isTrue
import app.extensions.observeNonNull
import app.extensions.observeOnce
import app.extensions.observeOnceNonNull
import app.extensions.parseLocale
import app.extensions.setAppLocale
import app.extensions.setOnDebouncedClickListener
import app.extensions.showConfirmDialog
import app.extensions.showConfirmDialogWithNeutral
import app.extensions.showInfo
import app.extensions.startBiometricAuthentication
import java.time.LocalDate

/**
 * Main activity of our application that the user can see,
 * after he Logged in. All information such as news, events etc. will be shown in different
 * fragments and the user can navigate through them by using the navigation drawer.
 * Furthermore it handles the FCM.
 */
class MainActivity : AppCompatActivity(), Dismissible, ActivityCallback, ScreenCallback,
    PanelStateListener, RefreshListener, SearchListener, DeletionListener, IndexListener {

    /**
     * Cleared by navigateToLogin and navigateToLoginWithMessage just before the activity restarts
     * on the login graph.
     */
    @JvmField
    var loginRedirectPending: Boolean = false

    /** The notification permission was asked for and answered (NotificationPermissionRequester asks once). */
    @JvmField
    var notificationPermissionAnswered = false

    /**
     * Built in onCreate from the drawer menu, so every drawer item is a top-level destination.
     * setupToolbar and onSupportNavigateUp depend on it being set first.
     */
    lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Taken from the NavHostFragment in onCreate. It is also used by updateReceiver, onResume and
     * onStart, which therefore must not run before onCreate assigns it.
     */
    lateinit var navController: NavHostController

    lateinit var drawerLayout: DrawerLayout

    /**
     * Holds the drawer listener added by the last updateNavigationDrawer call, so the next call
     * can remove it instead of stacking another one.
     */
    private var drawerListener: DrawerListenerAdapter? = null

    /**
     * Obtained through ViewModelProvider, so it survives configuration changes; its LiveData feed
     * the observers wired in onCreate.
     */
    lateinit var viewModel: MainViewModel

    lateinit var binding: ActivityMainBinding

    /**
     * Set by playVideo and cleared by closeVideo. It is saved in onSaveInstanceState so that
     * onResume and onConfigurationChanged can place the popup again after recreation.
     */
    var isVideoShowing: Boolean = false
    /**
     * Snapshot taken in onPause of whether the player was running. updatePipPosition calls play
     * again only when it is true, so a paused video stays paused after a rotation.
     */
    var isVideoPlaying: Boolean = false

    /**Associations list adapter*/
    var associationsAdapter: AssociationListAdapter? = null

    /**Associations list*/
    @JvmField
    var associationsList: ExpandableListView? = null

    /**
     * Cleared in onDestinationVisited whenever one of the counted modules is opened.
     */
    @JvmField
    var reviewCounterPending: Boolean = false

    /**
     * Created in onCreate, where a review flow request is started right away; launchInAppReview
     * later uses the returned info.
     */
    lateinit var inAppReviewManager: ReviewManager

    /**
     * launchInAppReview checks isInitialized first, so a review is never launched before this has
     * been assigned.
     */
    lateinit var inAppReviewInfo: ReviewInfo

    /**
     * Kept in step with the chat service binding: serviceConnection updates it, bindService's
     * return value sets it, and every unbind resets it. This is how unbinding twice is avoided.
     */
    @JvmField
    var isServiceBound = false

    val sharedState = SharedState.INSTANCE

    /**
     * Lazy, because the SessionStorage instance needs the activity as a context; every preference
     * read in this class goes through it.
     */
    val preferences: SessionStorage by lazy { SessionStorage.getInstance(this) }

    val playerManager: PlayerManager by lazy { PlayerManager.getInstance(this) }

    /**
     * Used by onResume, checkForAppUpdate and onStop to query, continue and stop watching in-app
     * updates.
     */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * Registered in onCreate for the "type_update" action without export and unregistered in
     * onDestroy. It marks a drawer item with an indicator icon when content changes for the
     * association that is currently active.
     */
    val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Extract data included in the Intent
            if (intent != null) {
                val bundle = intent.extras
                // Broadcasts without a type_update extra are ignored.
                if (bundle != null && bundle.containsKey("type_update")) {
                    val associationId = bundle.getString("association_id")
                    // Updates for any other association are dropped, because the drawer only shows
                    // the active one.
                    if (associationId == preferences.getAssociationId()) {
                        when (bundle.getString("type_update")) {
                            "updated_event", "new_events" -> {
                                // No indicator is set while the user is already on the calendar;
                                // updateNavigationDrawer restores the plain selector icon later.
                                if (navController.currentDestination
                                    ?.id != R.id.calendarFrag
                                ) {
                                    setMenuItemIcon(R.id.calendarFrag, R.drawable.ic_calendar_indicator)
                                }
                            }
                            "new_news", "deadline_news" -> {
                                // Same rule for the news list: onRefresh and
                                // updateNavigationDrawer clear this indicator again.
                                if (navController.currentDestination
                                    ?.id != R.id.newsListFragment
                                ) {
                                    setMenuItemIcon(R.id.newsListFragment, R.drawable.ic_news_indicator)
                                }
                            }
                            "new_noticeboard", "upd_noticeboard" -> {
                                // Noticeboard changes get the indicator only while another screen
                                // is shown.
                                if (navController.currentDestination
                                    ?.id != R.id.noticeboardFragment
                                ) {
                                    setMenuItemIcon(
                                        R.id.noticeboardFragment, R.drawable.ic_noticeboard_indicator
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered with appUpdateManager in checkForAppUpdate and unregistered in onStop, so it only
     * receives install state updates between those calls.
     */
    val updateLifecycleListener = UpdateLifecycleListener(this)

    /**
     * The binding holds no binder reference. It only mirrors the connection state in
     * isServiceBound for handleDeepLink, onResume and onStop.
     */
    @JvmField
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            isServiceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            isServiceBound = false
        }
    }

    /**
     * Created lazily and handed to pipTouchListener so that double taps on the video popup reach
     * DoubleTapListener. The SimpleOnGestureListener itself does nothing.
     */
    val gestureDetector: GestureDetectorCompat by lazy {
        val gestureDetector = GestureDetectorCompat(this, GestureDetector.SimpleOnGestureListener())
        gestureDetector.setOnDoubleTapListener(DoubleTapListener(this))
        gestureDetector
    }

    /**
     * Built on first access from PipViewBinding with a fixed size of 315 by 175 dp. The same
     * window and its player and web views are reused for every video until the activity is
     * destroyed.
     */
    val pipWindow: PopupWindow by lazy {
        val pipBinding = PipViewBinding.inflate(layoutInflater)
        val window = PopupWindow(
            pipBinding.root,
            dpToPx(315f).toInt(),
            dpToPx(175f).toInt()
        )
        // Without clipping, the popup can be placed or dragged partly outside the screen edges.
        window.isClippingEnabled = false
        pipBinding.root.findViewById<Button>(R.id.btnClose)!!
            .setOnDebouncedClickListener { CloseClickListener(this).invoke(it) }
        pipBinding.btnWebViewClose.setOnDebouncedClickListener { DismissClickListener(this).invoke(it) }
        // The fullscreen button comes from the player's own control layout, so it is looked up
        // inside playerView and given the enter icon here.
        val fullscreenIcon = pipBinding.playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
        fullscreenIcon.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.exo_controls_fullscreen_enter)
        )
        fullscreenIcon.setOnDebouncedClickListener { FullscreenClickHandler(this).invoke(it) }
        window
    }

    /**
     * Limits dragging of the popup to the screen size read on first access, for example 0..1080 by
     * 0..2340. onConfigurationChanged swaps these ranges when the orientation changes.
     */
    val pipTouchListener: SwipeTouchListener by lazy {
        val size = getScreenSize()
        SwipeTouchListener(
            PopupPositionListener(this),
            0..size.first,
            0..size.second,
            gestureDetector
        )
    }

    /**
     * Lets embedded web videos go fullscreen. The page's custom view is laid over the whole decor
     * view, and the popup, system UI and orientation are restored when it is hidden.
     */
    inner class FullscreenChromeClient : WebChromeClient() {
        private var mCustomView: View? = null
        private var mCustomViewCallback: CustomViewCallback? = null
        private var originalSystemUiVisibility: Int = 0

        /**
         * Immersive flags that hide the status and navigation bars while the web video fills the
         * screen.
         */
        private val FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE

        /** The custom view, its flags and the activity, as SystemUiVisibilityHandler reads them. */
        val fullscreenView: View? get() = mCustomView
        /**
         * Exposed together with fullscreenView and activity so that SystemUiVisibilityHandler can
         * reapply these flags to the custom view.
         */
        val fullscreenFlags: Int get() = FLAGS
        val activity: MainActivity get() = this@MainActivity

        /**
         * Reverses onShowCustomView in the opposite order: the popup is shown again, the custom
         * view is removed, the saved system UI flags are restored and WebView is told the view is
         * gone.
         */
        override fun onHideCustomView() {
            showPipWindow()
            playerManager.isFullscreen = false
            (window.decorView as FrameLayout).removeView(this.mCustomView)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            this.mCustomView = null
            window.decorView.systemUiVisibility = this.originalSystemUiVisibility
            this.mCustomViewCallback?.onCustomViewHidden()
            this.mCustomViewCallback = null
            // Restores the same orientation rule onCreate applies: tablets follow the sensor,
            // phones stay portrait.
            requestedOrientation = if (DeviceProperties.isTablet(resources)) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        /**
         * The popup is dismissed first, so only the fullscreen view is visible. PlayerManager is
         * told about fullscreen so onPause and onResume leave the popup and playback alone.
         */
        override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
            pipWindow.dismiss()
            playerManager.isFullscreen = true
            this.mCustomView = paramView
            // Saved before the immersive flags overwrite it; onHideCustomView writes it back.
            this.originalSystemUiVisibility = window.decorView.systemUiVisibility
            this.mCustomViewCallback = paramCustomViewCallback
            (window.decorView as FrameLayout).addView(
                this.mCustomView,
                FrameLayout.LayoutParams(-1, -1)
            )
            window.decorView.systemUiVisibility = this.FLAGS
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Fullscreen video may follow the user's rotation setting even on phones, which are
            // otherwise locked to portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            // Reapplies the immersive flags through SystemUiVisibilityHandler when the system
            // changes the visibility while fullscreen.
            this.mCustomView?.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityHandler(this))
        }
    }

    /**
     * This method will be called when the activity is first created.
     * It sets up the layout, the observers, the navigation and the in-app review.
     * @param savedInstanceState [Bundle] containing the data which the Activity was created with
     * or null if not present
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tablets may rotate freely, phones stay in portrait
        val isTabletScreen = DeviceProperties.isTablet(resources)

        // Set before super.onCreate so the activity starts in the right orientation.
        requestedOrientation = if (isTabletScreen) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The appearance chosen in settings or the drawer (pref "theme"; unset is follow-system).
        AppCompatDelegate.setDefaultNightMode(preferences.theme)

        // setDefaultNightMode runs before this call, so the first inflation already uses the
        // stored theme.
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)

        // The stored language is applied before setContentView so the inflated views use its
        // strings. onConfigurationChanged applies it again because a configuration change can
        // reset the locale.
        setAppLocale(preferences.getLanguage().parseLocale())
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(binding.root)

        // Only the video flags are read here; the associations list and start destination are
        // restored in onRestoreInstanceState.
        if (savedInstanceState != null) {
            isVideoShowing = savedInstanceState.getBoolean("is_video_showing")
            isVideoPlaying = savedInstanceState.getBoolean("is_video_playing")
        }

        // The expandable associations list lives in the first header view of the drawer, not in
        // the menu.
        associationsList = binding.navView.getHeaderView(0)
            .findViewById(R.id.navHeaderAssociationsList)

        // The view model's LiveData are connected to observer classes before navigation is set up.
        // Most are one-shot (observeOnce or observeOnceNonNull); tokenValue and cachedAssociations
        // keep observing.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        viewModel.loadingStart.observeOnce(this, ShowLoadingObserver(this))
        viewModel.loadingEnd.observeOnce(this, HideLoadingObserver(this))
        viewModel.registrationAssociation.observeOnce(this, RegistrationAssociationObserver(this, viewModel))
        viewModel.loginAssociation.observeOnce(this, LoginAssociationObserver(this, viewModel))
        viewModel.externalLogin.observeOnceNonNull(this, ExternalLoginObserver(this))
        viewModel.confirmIdNumber.observeOnce(this, ConfirmIdNumberObserver(this))
        viewModel.logout.observeOnceNonNull(this, LogoutObserver(this))
        viewModel.login.observeOnceNonNull(this, LoginObserver(this))

        viewModel.tokenValue
            .observeNonNull(this, WebViewerObserver(this, viewModel))

        viewModel.refresh.observeOnce(this, RefreshObserver(this))
        // A copy is passed because AssociationsLoadedHandler receives an ArrayList; the observed
        // list is left as it is.
        viewModel.cachedAssociations.observeNonNull(this) { AssociationsLoadedHandler(this).invoke(ArrayList(it)) }

        SharedState.statusLiveData.observeOnceNonNull(this, SharedStateObserver(this))

        // Found by id with a non-null assertion; the layout must contain mainMenu or onCreate
        // throws here.
        drawerLayout = findViewById<DrawerLayout>(R.id.mainMenu)!!

        val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.host_main_fragment) as NavHostFragment
        // The cast to NavHostController is needed because the field's type is NavHostController.
        navController = navHostFragment.navController as NavHostController
        navController.addOnDestinationChangedListener(NavigationDestinationListener(this))

        //Set the app bar configuration with every item of the side menu as a top level destination
        appBarConfiguration = AppBarConfiguration(binding.navView.menu, drawerLayout)

        // Runs after appBarConfiguration is built and before setupWithNavController, so the menu
        // items already have their titles, icons and visibility.
        updateNavigationDrawer()

        //Set listener to navigate between different nav options from side menu
        binding.navView.setupWithNavController(navController)

        // Replaces the listener setupWithNavController installed. Navigation itself is unchanged,
        // but the drawer now closes only when NavigationUI handled the item.
        binding.navView.setNavigationItemSelectedListener { menuItem ->
            val handled = NavigationUI.onNavDestinationSelected(menuItem, navController)
            if (handled) drawerLayout.closeDrawers()
            handled
        }

        // With consent given earlier, analytics start at once. Otherwise the consent dialog is
        // shown only while is_analytics_popup_shown is still false, and its two buttons call
        // AnalyticsEnabler or AnalyticsDisabler.
        if (preferences.isAnalyticsEnabled()) {
            initAnalytics()
        } else {
            if (!preferences.sharedPrefs.getBoolean("is_analytics_popup_shown", false)) {
                showConfirmDialog(
                    getString(R.string.send_analytics_title),
                    getString(R.string.send_analytics_description),
                    getString(R.string.yes),
                    getString(R.string.no),
                    { AnalyticsEnabler(this).invoke() },
                    { AnalyticsDisabler(this).invoke() }
                )
            }
        }

        // Registered as not exported, so only broadcasts from inside this app reach
        // updateReceiver. onDestroy unregisters it.
        ContextCompat.registerReceiver(this, updateReceiver, IntentFilter("type_update"), ContextCompat.RECEIVER_NOT_EXPORTED)

        // The review info is requested at start-up so that launchInAppReview can show the flow
        // immediately once the visit counters reach their threshold; ReviewFlowCallbacks handles
        // the result.
        inAppReviewManager = ReviewManagerFactory.create(this)
        inAppReviewManager.requestReviewFlow().addOnCompleteListener(ReviewFlowCallbacks(this))
    }

    /**
     * Creates five notification channels (news, events, chat, global, noticeboard), all with
     * IMPORTANCE_HIGH. Creating a channel whose id already exists does not reset the user's
     * settings, so calling this repeatedly leaves them in place. onRequestPermissionsResult calls
     * it only after POST_NOTIFICATIONS was granted.
     */
    fun createNotificationChannels() {
        // Create the NotificationChannels, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val newsChannelName = getString(R.string.news_notification_channel_name)
            val containerNewsNotifications = getSystemService(NotificationManager::class.java)
            containerNewsNotifications
                ?.createNotificationChannel(
                    NotificationChannel(
                        "info_app_news_channel",
                        newsChannelName, NotificationManager.IMPORTANCE_HIGH
                    ))
            val eventChannelName = getString(R.string.side_menu_events)
            containerNewsNotifications
                ?.createNotificationChannel(
                    NotificationChannel(
                        "info_app_events_channel", eventChannelName,
                        NotificationManager.IMPORTANCE_HIGH
                    ))
            val chatChannelName = getString(R.string.messenger_title)
            containerNewsNotifications
                ?.createNotificationChannel(
                    NotificationChannel(
                        "info_app_chat_messages_channel", chatChannelName,
                        NotificationManager.IMPORTANCE_HIGH
                    ))
            val globalChannelName = getString(R.string.global_notification_channel_name)
            containerNewsNotifications
                ?.createNotificationChannel(
                    NotificationChannel(
                        "info_app_global_channel", globalChannelName,
                        NotificationManager.IMPORTANCE_HIGH
                    ))
            val noticeboardChannelName = getString(R.string.noticeboard_title)
            containerNewsNotifications
                ?.createNotificationChannel(
                    NotificationChannel(
                        "info_app_noticeboard_channel", noticeboardChannelName,
                        NotificationManager.IMPORTANCE_HIGH
                    ))
        }
    }

    /**
     * Requests deviceToken from FCM.
     */
    fun fetchDeviceToken() {
        // Both listeners are scoped to this activity, so they are dropped when it stops. On
        // success the token goes to the view model; the failure is passed to ReviewFlowCallbacks.
        FirebaseMessaging.getInstance().token.addOnSuccessListener(this) { token ->
            viewModel.updateDeviceToken(token)
        }.addOnFailureListener(this, ReviewFlowCallbacks(this))
    }

    /**
     * Adds the associations items to the navigation menu list.
     */
    fun addAssociationItems(justAdded: Boolean, associationsList: ArrayList<Associations>) {
        // Changes the given list in place. With justAdded true, an empty list becomes
        // ["downloading", "addAssociation"], so the "add organisation" entry always comes last.
        if (justAdded) associationsList.add(
            Associations("downloading")
        )

        // Item used to add a new association.
        associationsList.add(
            Associations(
                "addAssociation",
                getString(R.string.side_menu_add_organisation)
            )
        )
    }

    /**
     * Configures Countly with crash reporting and without location or logging. onStart is called
     * here only if the activity is already started; otherwise the onStart override takes care of
     * it.
     */
    override fun initAnalytics() {
        val config = CountlyConfig(this, getString(R.string.si_analytics_key), getString(R.string.si_analytics_url))
        config.setLoggingEnabled(false)
        config.enableCrashReporting()
        Countly.sharedInstance().init(config)
        Countly.sharedInstance().location().disableLocation()
        // Consent can be given while the activity is visible, for example from the first-run
        // dialog; without this call that session would not be counted until the next onStart.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Countly.sharedInstance().onStart(this)
        }
    }

    /**
     * Only stops the running session. Whether onStart and onStop report again is gated on
     * preferences.isAnalyticsEnabled() in those overrides.
     */
    override fun disableAnalytics() {
        try {
            val analytics = Countly.sharedInstance()
            if (analytics.isInitialized()) {
                analytics.onStop()
            }
        } catch (e: Exception) {
            logException("Countly", "disable", e)
        }
    }

    /**
     * Counts the visit of a module and launches the in-app review once enough visits were reached.
     */
    override fun onDestinationVisited(destinationId: Int) {
        // Reads the eight stored visit counters, increments the one for destinationId, checks the
        // admin or user threshold, and writes all eight back. Other destinations change nothing
        // but are still checked and saved.
        val prefs = preferences.sharedPrefs
        val counters = InAppReviewCounters(
            prefs.getInt("news_counter", 0),
            prefs.getInt("noticeboard_counter", 0),
            prefs.getInt("events_counter", 0),
            prefs.getInt("chat_messages_counter", 0),
            prefs.getInt("members_counter", 0),
            prefs.getInt("lunch_menu_counter", 0),
            prefs.getInt("timetable_counter", 0),
            prefs.getInt("substitution_plan_counter", 0)
        )
        // Example: news_counter is 4 and the news list opens, so newsCounter becomes 5 before the
        // threshold check.
        when (destinationId) {
            R.id.calendarFrag -> {
                counters.eventsCounter = counters.eventsCounter + 1
                reviewCounterPending = false
            }
            R.id.childProfileFragment -> {
                counters.membersCounter = counters.membersCounter + 1
                reviewCounterPending = false
            }
            R.id.lunchMenuFrag -> {
                counters.lunchMenuCounter = counters.lunchMenuCounter + 1
                reviewCounterPending = false
            }
            R.id.messagesFragment -> {
                counters.chatMessagesCounter = counters.chatMessagesCounter + 1
                reviewCounterPending = false
            }
            R.id.newsListFragment -> {
                counters.newsCounter = counters.newsCounter + 1
                reviewCounterPending = false
            }
            R.id.noticeboardFragment -> {
                counters.noticeboardCounter = counters.noticeboardCounter + 1
                reviewCounterPending = false
            }
            R.id.substitutionPlanFrag -> {
                counters.substitutionPlanCounter = counters.substitutionPlanCounter + 1
                reviewCounterPending = false
            }
            R.id.timetableFragment -> {
                counters.timetableCounter = counters.timetableCounter + 1
                reviewCounterPending = false
            }
            else -> {
            }
        }
        // Admins and app users have separate thresholds. When a threshold is reached, the counters
        // are reset before launching, so the reset values are the ones saved below.
        if (preferences.isAdmin()) {
            if (counters.isAdminCountersReached()) {
                counters.resetCounters()
                launchInAppReview()
            }
        } else if (counters.isAppUserCountersReached()) {
            counters.resetCounters()
            launchInAppReview()
        }
        // All counters are saved in one apply, including the reset ones, so the next visit starts
        // from the stored state.
        preferences.sharedPrefs.edit().putInt("news_counter", counters.newsCounter)
            .putInt("events_counter", counters.eventsCounter)
            .putInt("noticeboard_counter", counters.noticeboardCounter)
            .putInt("chat_messages_counter", counters.chatMessagesCounter)
            .putInt("lunch_menu_counter", counters.lunchMenuCounter)
            .putInt("members_counter", counters.membersCounter)
            .putInt("timetable_counter", counters.timetableCounter)
            .putInt("substitution_plan_counter", counters.substitutionPlanCounter).apply()
    }

    /**
     * Updates the display state of the navigation drawer panel based on the user permissions.
     * For example, if the user is an admin member he can see all the available modules, but if not
     * he will be able to see only these, in which the admin has allowed him access.
     */
    fun updateNavigationDrawer() {
        // Refreshes the drawer header and menu from the current preferences. It runs in onCreate,
        // after login through updateDrawerAndHandleIntent, and from refreshNavigationMenu, so it
        // must cope with being called many times.
        val headerView = binding.navView.getHeaderView(0)
        val mainLogo = headerView.findViewById<ImageView>(R.id.navHeaderLogo)!!
        // Restores the plain selector icons, which also removes any news or calendar indicator set
        // by updateReceiver.
        setMenuItemIcon(R.id.newsListFragment, R.drawable.ic_news_selector)
        setMenuItemIcon(R.id.calendarFrag, R.drawable.ic_calendar_selector)
        // The association logo is stored as a Base64 string under "image". A missing or empty
        // value shows the placeholder; otherwise the decoded bitmap is shown as a circle.
        val imageTxt = preferences.sharedPrefs.getString("image", null)
        if (imageTxt == null || imageTxt.isEmpty()) {
            mainLogo.setImageResource(R.drawable.ic_association_placeholder)
        } else {
            val decodedString = Base64.decode(
                preferences.sharedPrefs.getString("image", null), Base64.DEFAULT
            )
            val bitmap = BitmapFactory.decodeByteArray(
                decodedString, 0,
                decodedString.size
            )
            val bitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
            bitmapDrawable.isCircular = true
            mainLogo.setImageDrawable(bitmapDrawable)
        }
        // With the tint list cleared, the colored indicator and selector drawables are drawn as
        // they are instead of being tinted.
        binding.navView.itemIconTintList = null

        val navViewMenu = binding.navView.menu

        // Module visibility comes from per-association flags in the preferences, each defaulting
        // to hidden when the flag is missing.
        navViewMenu.findItem(R.id.noticeboardFragment).apply {
            setTitle(R.string.noticeboard_title)
            isVisible = preferences.sharedPrefs.getBoolean("show_noticeboard", false)
        }
        navViewMenu.findItem(R.id.substitutionPlanFrag).apply {
            setTitle(R.string.side_menu_substitution_plan)
            isVisible = preferences.sharedPrefs.getBoolean("show_hour_plan", false)
        }
        navViewMenu.findItem(R.id.lunchMenuFrag).apply {
            setTitle(R.string.side_menu_lunch_menu)
            isVisible = preferences.sharedPrefs.getBoolean("show_food_plan", false)
        }
        // The members item is named after the association type: CARE gets the resident title,
        // CLUBS the member title, and every other type the children title.
        navViewMenu.findItem(R.id.memberFrag).apply {
            setTitle(
                when (preferences.getAssociationType()) {
                    AssociationType.CARE -> R.string.side_menu_my_resident
                    AssociationType.CLUBS -> R.string.side_menu_my_member
                    else -> R.string.side_menu_my_children
                })
            isVisible = preferences.sharedPrefs.getBoolean("show_members", false)
        }
        navViewMenu.findItem(R.id.timetableFragment).apply {
            setTitle(R.string.side_menu_timetable)
            isVisible = preferences.sharedPrefs.getBoolean("show_timetable", false)
        }
        // News, events and contacts are hidden for admins; chat visibility depends only on
        // isChatEnabled.
        navViewMenu.findItem(R.id.newsListFragment)
            .apply {
                setTitle(R.string.side_menu_news)
                isVisible = !preferences.isAdmin()
            }
        navViewMenu.findItem(R.id.calendarFrag).apply {
            setTitle(R.string.side_menu_events)
            isVisible = !preferences.isAdmin()
        }
        navViewMenu.findItem(R.id.chatFragment).apply {
            setTitle(R.string.side_menu_messenger)
            isVisible = preferences.isChatEnabled()
        }
        navViewMenu.findItem(R.id.contactListFragment).apply {
            setTitle(R.string.side_menu_contacts)
            isVisible = !preferences.isAdmin()
        }
        navViewMenu.findItem(R.id.mainSettingsFragment)
            .setTitle(R.string.side_menu_account_settings)
        navViewMenu.findItem(R.id.helpFragment)
            .setTitle(R.string.side_menu_help)

        // Associations list expandable menu listener.
        val navHeaderDivider = headerView.findViewById<View>(R.id.navHeaderDivider)!!

        // The group row has exactly one name, the stored app_name; the children come from
        // addAssociationItems below.
        val associationNames = listOf(
            preferences.readString("app_name", false)
        )

        val menuAssociations = ArrayList<Associations>()
        addAssociationItems(true, menuAssociations)

        // A new adapter is built on every call, so the list starts out as the downloading
        // placeholder plus the add entry until associations load.
        val adapter = AssociationListAdapter(
            associationNames,
            menuAssociations,
            preferences.isAdmin()
        )
        associationsAdapter = adapter
        associationsList?.setAdapter(adapter)

        // Posted so that the expanded state is read after the list has laid out with the new
        // adapter; the divider is hidden while group 0 is open.
        associationsList?.post {
            navHeaderDivider.visibility =
                if (associationsList?.isGroupExpanded(0).isTrue()) View.GONE else View.VISIBLE
        }
        // Admins cannot switch the association from the side menu
        associationsList?.isEnabled = !preferences.isAdmin()
        // Group clicks get the divider so it can be toggled together with the expansion.
        associationsList?.setOnGroupClickListener(
            AssociationsGroupClickListener(navHeaderDivider, this)
        )
        associationsList?.setOnChildClickListener(AssociationsChildClickListener(this))

        // The button shows the theme it switches to: a sun icon in dark mode, a moon icon in light
        // mode.
        val nightModeToggle = headerView.findViewById<MaterialButton?>(R.id.navHeaderDayNight)
        nightModeToggle?.icon = ContextCompat.getDrawable(
            this,
            if (isDarkTheme()) R.drawable.ic_day_theme else R.drawable.ic_night_theme
        )
        nightModeToggle?.setOnDebouncedClickListener { ThemeToggleHandler(this).invoke(it) }

        // Removes the previous listener before adding the new one, so repeated calls leave exactly
        // one drawer listener.
        drawerListener?.let { drawerLayout.removeDrawerListener(it) }
        drawerLayout.addDrawerListener(object : DrawerListenerAdapter() {

            // Runs on every drawer state change; collapsing waits until the drawer is idle so it
            // does not interrupt the slide animation.
            override fun onDrawerStateChanged(newState: Int) {
                // Collapse the associations list once the drawer settles
                if (newState == DrawerLayout.STATE_IDLE) {
                    // Collapses by simulating a click on group 0. This goes through the group
                    // click listener, which also updates the divider.
                    if (associationsList?.isGroupExpanded(0).isTrue()) {
                        associationsList?.let { it.performItemClick(it, 0, 0L) }
                    }
                }
                if (currentFocus != null) {
                    hideKeyboard()
                }
            }
        }.also { drawerListener = it })
    }

    /**
     * Restarts on the login screen without a message, after clearing the pending flag and the
     * progress state.
     */
    override fun navigateToLogin() {
        loginRedirectPending = false
        viewModel.hideProgress()
        restartWithLoginGraph(null, false)
    }

    /**
     * Used once the session is ready: the drawer is rebuilt, then the extras of the launching
     * intent are handled as a first-time deep link, not as a new intent.
     */
    fun updateDrawerAndHandleIntent() {
        updateNavigationDrawer()
        handleDeepLink(intent?.extras, false)
    }

    /**
     * Moves the popup to its default place for the given orientation and reattaches the player
     * view. It does nothing when no video is showing.
     */
    fun updatePipPosition(isPortrait: Boolean) {
        if (isVideoShowing) {
            val sizes = getScreenSize()
            val w = sizes.first
            val h = sizes.second
            // Portrait centers the popup horizontally, 150 dp from the top; landscape puts it 24
            // dp from the left and bottom edges. If dpToPx gave 2 px per dp on a 1080 px wide
            // screen, portrait would yield x = (1080 - 630) / 2 = 225 and y = 300.
            val (x, y) = when (isPortrait) {
                true -> Pair((w - dpToPx(315f).toInt()) / 2, dpToPx(150f).toInt())
                false -> Pair(dpToPx(24f).toInt(), h - dpToPx(175f).toInt() - dpToPx(24f).toInt())
            }

            // Passing -1 for width and height keeps the current size and moves only the position.
            if (pipWindow.isShowing) {
                pipWindow.update(x, y, -1, -1)
            } else {
                // While the popup is hidden, a WidthLayoutListener waits until the content width
                // has changed after the rotation and calls this method again.
                val windowRoot = binding.llMainContainer
                val initialWidth = windowRoot.width
                windowRoot.viewTreeObserver
                    .addOnGlobalLayoutListener(WidthLayoutListener(windowRoot, initialWidth, this))
            }

            // The player view is attached again in both cases, so playback keeps rendering in the
            // popup after a rotation.
            playerManager.attachPlayerView(pipWindow.contentView.findViewById<StyledPlayerView>(R.id.playerView))
            if (isVideoPlaying) playerManager.play()
        }
    }

    /**
     * Reinflates the drawer menu from scratch, so items hidden or retitled earlier get their
     * default state before updateNavigationDrawer applies the preferences again.
     */
    override fun refreshNavigationMenu(source: String) {
        binding.navView.menu.clear()
        binding.navView.inflateMenu(R.menu.drawer_menu)
        updateNavigationDrawer()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun playVideo(news: NewsItem) {
        // Without a video URL nothing happens. Otherwise the popup is shown and marked as showing
        // before the type decides how the URL is played.
        news.videoUrl?.let { url ->
            val window = pipWindow
            showPipWindow()
            isVideoShowing = true

            val videoType = news.videoType
            // Video types 1, 2 and 3 play in the WebView, so the native player is stopped and
            // hidden.
            if (videoType == 1 || videoType == 2 || videoType == 3) {
                playerManager.stop()
                val playerView = window.contentView.findViewById<View>(R.id.playerView)!!
                playerView.visibility = View.GONE

                val webView = window.contentView.findViewById<WebView>(R.id.webView)!!
                val webViewContainer = window.contentView.findViewById<View>(R.id.webViewContainer)!!
                webViewContainer.visibility = View.VISIBLE

                // Dragging is turned off for web videos. The listener sits on the WebView,
                // disabled, so the page keeps its own touch handling.
                pipTouchListener.enabled = false
                window.contentView.setOnTouchListener(null)
                webView.setOnTouchListener(pipTouchListener)
                webView.webChromeClient = FullscreenChromeClient()
                webView.webViewClient = WebViewClient()
                webView.settings.apply {
                    javaScriptEnabled = true
                    pluginState = WebSettings.PluginState.ON
                }
                when {
                    // Type 3 loads the URL directly. Types 1 and 2 are wrapped in an iframe page.
                    news.videoType == 3 ->
                        webView.loadUrl(url)
                    else -> {
                        // The URL is HTML-escaped before it goes into the src attribute, and the
                        // autoplay and control parameters are appended to it. For example, a URL
                        // with an & in it becomes &amp; inside the attribute.
                        val strVideo = buildString {
                            append("<html><body style=\"margin:0;padding:0;\">")
                            append("<iframe scrolling=\"no\" width=\"100%\"  height=\"100%\" ")
                            append("src=\"${TextUtils.htmlEncode(url)}?autoplay=1&showinfo=0&controls=1\" ")
                            append("frameborder=\"0\" allowfullscreen=\"true\" >")
                            append("</iframe></body></html>")
                        }
                        // The wrapper page is loaded as UTF-8 HTML data, not from a URL.
                        webView.loadData(strVideo, "text/html; charset=utf-8", "UTF-8")
                    }
                }
            } else if (videoType == 4) {
                // Type 4 uses the native player. The WebView is hidden, detached from touch and
                // given a blank page so any web video stops.
                val webView = window.contentView.findViewById<WebView>(R.id.webView)!!
                val webViewContainer = window.contentView.findViewById<View>(R.id.webViewContainer)!!
                webViewContainer.visibility = View.GONE
                webView.setOnTouchListener(null)
                webView.loadUrl("about:blank")

                val playerView = window.contentView.findViewById<View>(R.id.playerView)!!
                playerView.visibility = View.VISIBLE
                // With native playback the whole popup can be dragged, so the enabled touch
                // listener moves onto the content view.
                pipTouchListener.enabled = true
                window.contentView.setOnTouchListener(pipTouchListener)
                // Prepares, attaches and starts the player in that order, so the first frame shows
                // in the popup's player view.
                playerManager.prepare(Uri.parse(url), null)
                playerManager.attachPlayerView(window.contentView.findViewById<StyledPlayerView>(R.id.playerView))
                playerManager.play()
            }
        }
    }

    /**
     * Shows the dialog of a global notification contained in the given extras and removes
     * these extras from the intent.
     */
    fun showGlobalNotificationDialog(bundle: Bundle?) {
        // A missing bundle or type counts as "new_news", so only an explicit "global_notification"
        // type opens the dialog.
        val notificationType = bundle?.getString("type", "new_news") ?: "new_news"

        if (notificationType == "global_notification") {
            val notificationTitle = bundle?.getString("title", "") ?: ""
            val notificationDescription = bundle?.getString("body", "") ?: ""

            // An empty body shows no dialog, but the extras are still removed below, so the
            // notification is handled only once.
            if (notificationDescription.isNotEmpty()) {
                showConfirmDialog(
                    notificationTitle,
                    notificationDescription,
                    getString(R.string.ok),
                    null,
                    {},  // onActionClick
                    {}  // onDismissListener
                )
            }
            //Remove extra from intent.
            intent.removeExtra("type")
            intent.removeExtra("title")
            intent.removeExtra("body")
        }
    }

    /**
     * Handles FCM notifications data from the notification tray
     * @param dataPayload [Bundle] with the notification data
     */
    fun handleDeepLink(dataPayload: Bundle?, isOnNewIntent: Boolean) {
        // True when the payload exists and none of its keys appear in e0 ("type_update", "type",
        // "news_id"). A new intent without any of these keys is ignored.
        val noKeySupported = dataPayload?.keySet()?.none { key -> e0.contains(key) }
        if (noKeySupported.isTrue() && isOnNewIntent) return

        // The bundle passed on to the destination; it holds only type, news_id, chat_id and
        // noticeboard_id.
        val bundle = Bundle()
        // A payload containing type_update skips the whole method. Only payloads without it are
        // routed.
        if (dataPayload == null || !dataPayload.containsKey("type_update")) {
            //Set first level data
            if (dataPayload != null && dataPayload.containsKey("type")) {
                bundle.putString("type", dataPayload.getString("type"))
            }
            if (dataPayload != null && dataPayload.containsKey("news_id")) {
                bundle.putString("news_id", dataPayload.getString("news_id"))
            }
            if (dataPayload != null && dataPayload.containsKey("chat_id")) {
                bundle.putString("chat_id", dataPayload.getString("chat_id"))
            }
            if (dataPayload != null && dataPayload.containsKey("noticeboard_id")) {
                bundle.putString("noticeboard_id", dataPayload.getString("noticeboard_id"))
            }

            // Check if the association id is same with the active one or not. In case it's different,
            // it must be switched first.
            val associationId = if (dataPayload != null && dataPayload.containsKey("association_id")) {
                dataPayload.getString("association_id")
            } else null
            // Routing waits while the notification is for another association and one is already
            // active. Only association_id is removed, so the other extras stay on the intent.
            if (associationId != null && associationId != preferences.getAssociationId()
                && preferences.getAssociationId().isNotEmpty()
            ) {
                viewModel.showProgress()
                viewModel.launch { viewModel.changeAssociation(associationId) }
                // The switch runs in the view model's scope behind the progress overlay.
                intent.removeExtra("association_id")
            } else {
                intent.removeExtra("type")
                intent.removeExtra("news_id")
                intent.removeExtra("chat_id")
                intent.removeExtra("noticeboard_id")
                intent.removeExtra("association_id")
                // Unbind from the service if already available
                if (isServiceBound) {
                    // Any earlier binding is released first, so the service is bound at most once.
                    unbindService(serviceConnection)
                    stopService(Intent(this, ChatSocketService::class.java))
                    isServiceBound = false
                }
                // Bind to the service if it is enabled for current chat
                if (preferences.isChatEnabled()) {
                    // Rebinds the chat socket only when chat is enabled for the current
                    // association; isServiceBound takes bindService's result.
                    val in1 = Intent(this, ChatSocketService::class.java)
                    isServiceBound = bindService(in1, serviceConnection, Context.BIND_AUTO_CREATE)
                }
                // Load Chats and Unread Messages Count on first entrance
                if (preferences.isChatEnabled()) {
                    refreshChats()
                }

                // Decide the destination fragment based on enabled features
                val destination = when {
                    // For non-admin, navigate to the module of the notification type
                    !preferences.isAdmin() -> destinationForType(dataPayload?.getString("type"), R.id.newsListFragment)
                    // For admin, navigate to settings if chat not available
                    !preferences.isChatEnabled() -> R.id.mainSettingsFragment
                    // Navigate to chat if enabled
                    else -> R.id.chatFragment
                }
                (navController.graph.findNode(R.id.main_app_graph) as? NavGraph)
                    ?.setStartDestination(destination)

                // The nested main graph has just been given its start module, and the root graph
                // now starts at that nested graph. For example, a non-admin with type
                // "new_chat_message" starts on the chat, an admin without chat on the settings.
                navController.graph.setStartDestination(R.id.main_app_graph)

                // What happens next depends on the current screen: login-flow screens move into
                // the main graph, the lock screen receives the bundle, other login screens are
                // left alone, and main screens open the module.
                when (navController.currentDestination?.id) {
                    R.id.loginFragment -> {
                        // On a new intent the login screen is not left; the extras were already
                        // removed above.
                        if (isOnNewIntent) return

                        navController.navigate(
                            R.id.action_loginFragment_to_main_app_graph,
                            bundle,
                            NavOptions.Builder().build()
                        )
                    }

                    R.id.loginTermsConditionsFragment -> {
                        if (isOnNewIntent) return

                        navController.navigate(
                            R.id.action_termsConditionsFragment_to_main_app_graph,
                            bundle,
                            NavOptions.Builder().build()
                        )
                    }

                    R.id.splashFragment -> {
                        if (isOnNewIntent) return
                        // startMain moves from the splash into the main graph with the
                        // notification's arguments.
                        navController.navigate(R.id.startMain, bundle, NavOptions.Builder().build())
                    }

                    R.id.lockFragment -> {
                        // The lock screen stays on top. The bundle is put into its saved state so
                        // the lock fragment can route after unlocking.
                        navController.currentBackStackEntry?.savedStateHandle?.set("bundle", bundle)
                    }

                    R.id.loginWebViewerFragment, R.id.loginRegistrationFragment, R.id.loginLanguageSettingsFragment,
                    R.id.loginEnterIdNumberFragment, R.id.loginConfirmAssociationFragment, R.id.loginForgotPasswordFragment,
                    R.id.loginEmailSentFragment, R.id.loginRegistrationCompleteFragment, R.id.loginPdfViewerFrag,
                    R.id.loginHelpFragment -> {
                        // Registration, password and other login-flow screens must not be
                        // interrupted by a notification.
                        return
                    }

                    else -> {
                        // Read after the root start destination was changed above, so it resolves
                        // to the module chosen for the main graph.
                        val rootDestination = navController.graph.findStartDestination().id
                        val typeDestination = destinationForType(dataPayload?.getString("type"), R.id.newsListFragment)

                        // setPopUpTo(root, false) clears everything above the start destination
                        // but keeps it, so back from the opened module returns to the start module
                        // and not to a chain of earlier notifications; the start module itself is
                        // opened in its place (single top).
                        navController.navigate(
                            typeDestination, bundle,
                            NavOptions.Builder().setPopUpTo(rootDestination, false).setLaunchSingleTop(true).build()
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps a notification type to its module. Event and noticeboard types have their screens, chat
     * messages open the chat, and everything else, including null, gives the default.
     */
    private fun destinationForType(type: String?, default: Int): Int {
        return when (type) {
            "updated_event", "new_events" -> R.id.calendarFrag
            "upd_noticeboard", "new_noticeboard" -> R.id.noticeboardFragment
            "new_chat_message" -> R.id.chatFragment
            else -> default
        }
    }

    /**
     * Like navigateToLogin, but restarts on the splash screen and passes the message to it.
     */
    override fun navigateToLoginWithMessage(message: String) {
        loginRedirectPending = false
        viewModel.hideProgress()
        restartWithLoginGraph(message, true)
    }

    /**
     * Restarts the activity on the login graph, either on the splash or on the login screen.
     */
    fun restartWithLoginGraph(description: String?, showSplash: Boolean) {
        // showSplash true starts on splashFragment, false on loginFragment.
        val startDestId = when (showSplash) {
            true -> R.id.splashFragment
            false -> R.id.loginFragment
        }
        val bundle = Bundle().apply { putString("message", description) }
        // Builds a fresh task on login_graph with this activity as target. The message argument
        // may be null when no description is given.
        NavDeepLinkBuilder(this)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.login_graph)
            .setDestination(startDestId)
            .setArguments(bundle)
            .createTaskStackBuilder()
            .startActivities()
    }

    /**
     * Offers to enable the fingerprint authentication once.
     * Afterwards the drawer is updated and the intent handled.
     */
    fun maybeShowFingerprintPrompt() {
        // The offer appears at most once per installation. It needs biometric hardware,
        // fingerprint not yet enabled and a non-admin user; in every other case the flow continues
        // at once.
        if (isBiometricAvailable(this) && !preferences.sharedPrefs.getBoolean("is_fingerprint_popup_shown", false)
            && !preferences.isFingerprintEnabled() && !preferences.isAdmin()
        ) {
            // The flag is saved before the dialog is shown, so the offer is not repeated even if
            // the dialog is never answered.
            preferences.sharedPrefs.edit().putBoolean("is_fingerprint_popup_shown", true).apply()
            val title = getString(R.string.account_settings_enable_fingerprint)
            val message = getString(R.string.account_settings_enable_fingerprint_confirmation)
            showConfirmDialog(
                title,
                message,
                getString(R.string.enable),
                getString(R.string.not_now),
                {
                    // onActionClick
                    val onSuccess = FingerprintSuccessAction(this)
                    val onError = FingerprintErrorAction(this)
                    val executor = ContextCompat.getMainExecutor(this)
                    // The prompt reports through BiometricAuthCallback on the main thread, so the
                    // success and error actions can touch views.
                    val prompt = BiometricPrompt(
                        this,
                        executor,
                        BiometricAuthCallback(onError, onSuccess)
                    )
                    startBiometricAuthentication(this, prompt)
                },
                {
                    // onDismissAction
                    if (!preferences.isStayLoggedIn()) {
                        // Declining without "stay logged in" removes the stored token behind the
                        // progress overlay; the drawer and intent are handled either way.
                        viewModel.showProgress()
                        viewModel.removeToken()
                    }
                    updateDrawerAndHandleIntent()
                }
            )
        } else {
            // Without the offer, the drawer is built and the launching intent is handled straight
            // away.
            updateDrawerAndHandleIntent()
        }
    }

    /**
     * Setup toolbar
     */
    fun setupToolbar(toolbar: MaterialToolbar) {
        // Called by screens that bring their own toolbar. navController and appBarConfiguration
        // must already be set from onCreate.
        setSupportActionBar(toolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    /**
     * Throws when the item is missing from the inflated menu, because findItem's result is used
     * without a null check.
     */
    fun setMenuItemIcon(itemId: Int, resource: Int) {
        binding.navView.menu
            .findItem(itemId)
            .setIcon(resource)
    }

    /**
     * Always opens the popup at the portrait default: centered, 150 dp from the top. A faded popup
     * is made fully opaque first.
     */
    fun showPipWindow() {
        pipWindow.contentView.alpha = 1.0f
        val x = (getScreenSize().first - dpToPx(315f).toInt()) / 2
        pipWindow.showAtLocation(binding.llMainContainer, Gravity.NO_GRAVITY, x, dpToPx(150f).toInt())
    }

    fun launchInAppReview() {
        // Silently returns until the review info has been set; the listeners below ignore the
        // flow's result.
        if (!::inAppReviewInfo.isInitialized) return
        val flow = inAppReviewManager.launchReviewFlow(this, inAppReviewInfo)
        flow.addOnCompleteListener { }
        flow.addOnFailureListener { }
    }

    /**
     * Releases the player and hides the popup; the web view keeps its page until the next
     * playVideo.
     */
    override fun closeVideo() {
        isVideoShowing = false
        playerManager.release()
        pipWindow.dismiss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun playNewsVideo(news: NewsItem) {
        // The always-allow choice is stored as is_video_allowed. Until it is set, every video asks
        // first.
        if (preferences.sharedPrefs.getBoolean("is_video_allowed", false)) {
            playVideo(news)
        } else {
            // No dialog is attached to a finishing activity.
            if (isFinishing) return

            val title = getString(R.string.news_video_permission_confirmation_title)
            val message = getString(R.string.news_video_permission_confirmation)
            val allowOnceTxt = getString(R.string.news_allow_video_once)
            val alwaysAllowTxt = getString(R.string.news_always_allow_video)

            // Allow once and always allow open the news through NewsItemOpener and
            // VideoAllowedNewsOpener; deny only closes the dialog.
            showConfirmDialogWithNeutral(
                title,
                message,
                allowOnceTxt,
                alwaysAllowTxt,
                { NewsItemOpener(this, news).invoke() },
                { VideoAllowedNewsOpener(this, news).invoke() },
                null,
                getString(R.string.news_deny_video),
                {}
            )
        }
    }

    /**
     * Up navigation hides the progress overlay and lets the current screen veto it before the nav
     * controller moves up.
     */
    override fun onSupportNavigateUp(): Boolean {
        hideLoading()

        //Get current fragment through container view fragment
        val fragments = binding.hostMainFragment.getFragment<Fragment>()
            .childFragmentManager.fragments

        // The NavHostFragment's child fragment manager holds the shown destination as its first
        // fragment.
        val currentFragment = fragments.firstOrNull()

        // A BackHandler screen that allows back takes over, and the activity reports that up was
        // not handled.
        if ((currentFragment as? BackHandler)?.allowsBack().isTrue()) return false

        return navController.navigateUp(appBarConfiguration)
    }

    /**
     * Order of handling: close the drawer, otherwise let the current screen claim back, otherwise
     * finish on top-level screens or pop normally.
     */
    override fun onBackPressed() {
        hideKeyboard()
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers()
        } else {
            hideLoading()
            val fragments = binding.hostMainFragment.getFragment<Fragment>()
                .childFragmentManager.fragments
            val currentFragment = fragments.firstOrNull()
            if (currentFragment == null ||
                !(currentFragment is BackHandler && currentFragment.allowsBack())
            ) {
                // Top-level modules, the splash, the lock and the settings screens end the
                // activity instead of going back to an earlier module.
                if (navController.currentDestination?.id in arrayOf(
                        R.id.newsListFragment, R.id.noticeboardFragment, R.id.chatFragment,
                        R.id.calendarFrag, R.id.contactListFragment, R.id.memberFrag,
                        R.id.substitutionPlanFrag, R.id.lunchMenuFrag, R.id.timetableFragment,
                        R.id.splashFragment, R.id.lockFragment, R.id.mainSettingsFragment
                    )
                ) finish()
                else super.onBackPressed()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only the POST_NOTIFICATIONS answer on API 33+ is handled for this request code. If
            // the permission is not in the results, nothing happens.
            1001 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val idx = permissions.indexOf(Manifest.permission.POST_NOTIFICATIONS)
                    if (idx != -1) {
                        if (grantResults[idx] == PackageManager.PERMISSION_GRANTED) {
                            // Only create notification channels if the permission is granted
                            createNotificationChannels()
                        }
                        // The answer is recorded and the content set up whether it was granted or
                        // denied; only the channels depend on the grant.
                        notificationPermissionAnswered = true
                        // The FCM token is requested even without the permission
                        setupContent()
                    }
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1000 is the request code given to startUpdateFlowForResult. An accepted update shows a
        // message while the download runs.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val content = binding.llMainContainer
            val msg = getString(R.string.update_application_process)

            content.showInfo(msg)
        }
    }

    override fun onDestroy() {
        // Pairs with registration in onCreate. The popup is dismissed so its window does not
        // outlive the activity.
        unregisterReceiver(updateReceiver)
        pipWindow.dismiss()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setAppLocale(preferences.getLanguage().parseLocale())

        // The drag bounds are swapped to match the new orientation. Example: landscape bounds
        // 0..2340 by 0..1080 become 0..1080 horizontally and 0..2340 vertically in portrait.
        val touchListener = pipTouchListener
        val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        val xRange = touchListener.horizontalBounds
        val yRange = touchListener.verticalBounds
        // Whichever range ends further out becomes the long side of the new orientation.
        val largerRange = if (xRange.last > yRange.last) xRange else yRange
        if (isPortrait) {
            touchListener.horizontalBounds = yRange
            touchListener.verticalBounds = largerRange
        } else {
            touchListener.verticalBounds = xRange
            touchListener.horizontalBounds = largerRange
        }

        // Countly is only told about the configuration change once it has been initialized.
        val analytics = Countly.sharedInstance()
        if (analytics.isInitialized()) {
            analytics.onConfigurationChanged(newConfig)
        }
        // A fullscreen web video keeps its own layout; only the popup is moved.
        if (isVideoShowing && !playerManager.isFullscreen) {
            updatePipPosition(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVideoShowing && !playerManager.isFullscreen) {
            updatePipPosition(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        }

        // A downloaded flexible update is installed now. An update the app started earlier and
        // left unfinished is resumed with the same request code 1000.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, 1000)
            }
        }

        // Connect to Web Socket
        if (navController.currentDestination
                ?.parent?.id == R.id.main_app_graph
        ) {
            // The chat socket is bound only while the user is inside the main graph and chat is
            // enabled, matching the unbind in onStop.
            if (preferences.isChatEnabled()) {
                val in1 = Intent(this@MainActivity, ChatSocketService::class.java)
                isServiceBound = bindService(in1, serviceConnection, Context.BIND_AUTO_CREATE)
            }
            if (preferences.isChatEnabled()) {
                refreshChats()
            }
        }

        // The flag is set on the news list's saved state so the news list can reload when it sees
        // it.
        if (navController.currentDestination
                ?.id == R.id.newsListFragment
        ) {
            // Ask the news list to refresh
            navController.currentBackStackEntry?.savedStateHandle?.set("type_update", true)
        }
    }

    override fun onPause() {
        if (!playerManager.isFullscreen) {
            // Playback state is remembered and the player paused, except in fullscreen, where the
            // web page controls its own playback.
            isVideoPlaying = playerManager.isPlaying
            playerManager.pause()
        }
        super.onPause()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Set the updated intent
        setIntent(intent)
        // A new intent may carry a global notification and a deep link; both are handled as a new
        // intent, which skips login-graph navigation.
        intent?.extras?.let {
            showGlobalNotificationDialog(it)
            //Handle deep link
            handleDeepLink(it, true)
        }
    }

    override fun onStart() {
        super.onStart()
        val analytics = Countly.sharedInstance()
        // Analytics report only when Countly is initialized and consent is still given; exceptions
        // are logged and not rethrown.
        if (analytics.isInitialized() && preferences.isAnalyticsEnabled()) {
            try {
                analytics.onStart(this)
            } catch (e: Exception) {
                logException("Countly", "onStart", e)
            }
        }
        // Lock or log out the user when he was away for too long
        if (preferences.getAssociationId().length > 0) {
            // With fingerprint enabled, only main-graph screens other than the lock screen can be
            // locked.
            if (preferences.isFingerprintEnabled()) {
                val dest = navController.currentDestination
                if (dest != null && dest.parent?.id == R.id.main_app_graph && dest.id != R.id.lockFragment) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Locks when the clock is earlier than the stored stop time or more than
                    // LOCK_TIMEOUT_MINUTES later. If that timeout were 5, a stop at t would lock
                    // after t + 300000 ms; a missing logout_time (0) also locks.
                    if (currentTimeMillis < preferences.sharedPrefs.getLong("logout_time", 0)
                        || currentTimeMillis > preferences.sharedPrefs.getLong(
                            "logout_time", 0
                        ) + Timeouts.LOCK_TIMEOUT_MINUTES * 60000
                    ) {
                        navController.navigate(R.id.lockFragment, null, null)
                    }
                }
            } else if (!preferences.isStayLoggedIn()) {
                val currentTimeMillis = System.currentTimeMillis()
                // Same rule with LOGIN_TIMEOUT_MINUTES for users who are not kept logged in, but
                // it restarts on the login screen instead.
                if (currentTimeMillis < preferences.sharedPrefs.getLong("logout_time", 0)
                    || currentTimeMillis > preferences.sharedPrefs.getLong(
                        "logout_time", 0
                    ) + Timeouts.LOGIN_TIMEOUT_MINUTES * 60000
                ) {
                    navigateToLogin()
                }
            }
        }
        // The block runs whenever the stored day is not LocalDate.MIN. A missing key reads as
        // epoch day 0 (1970-01-01), so it runs and resets at once.
        if (!LocalDate.ofEpochDay(preferences.sharedPrefs.getLong("debug_start_date", 0)).isEqual(LocalDate.MIN)) {
            if (LocalDate.now().isAfter(
                    LocalDate.ofEpochDay(
                        preferences.sharedPrefs.getLong(
                            "debug_start_date", 0
                        )
                    ).plusDays(2)
                )
            ) {
                // Once more than two days have passed since the stored start day, the debug state
                // is reset.
                preferences.setDebugStartDate(LocalDate.MIN)
                preferences.sharedPrefs.edit().putInt("debug_id", 0).apply()
            }
        }
        //Show event notification from global dashboard.
        showGlobalNotificationDialog(intent?.extras)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("is_video_showing", isVideoShowing)
        outState.putBoolean("is_video_playing", isVideoPlaying)

        // The association children are saved only while the group is expanded, so a collapsed list
        // is rebuilt from preferences after recreation.
        if (associationsList != null && associationsList!!.isGroupExpanded(0)) {
            outState.putParcelableArrayList("associationsList", associationsAdapter?.associations)
        }
        // The root start destination is saved because handleDeepLink changes it at runtime;
        // onRestoreInstanceState puts it back.
        outState.putInt("start_destination", navController.graph.startDestinationId)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restores the start destination chosen before recreation. The restored back stack then
        // starts from the same screen.
        navController.graph.setStartDestination(savedInstanceState.getInt("start_destination"))

        // isVideoPlaying is read in onCreate; only the showing flag is restored again here.
        isVideoShowing = savedInstanceState.getBoolean("is_video_showing")
        val associations =
            savedInstanceState.getParcelableArrayList<Associations>("associationsList")

        // The restored entries replace the adapter's list after the next layout pass, and the
        // group is expanded again to match the saved state.
        if (associations != null) {
            associationsList?.post {
                associationsAdapter?.associations?.let { current ->
                    current.clear()
                    current.addAll(associations)
                }
                associationsAdapter?.notifyDataSetChanged()
                associationsList?.expandGroup(0)
            }
        }
    }

    override fun onStop() {
        // Pairs with registerListener in checkForAppUpdate, so no install callbacks arrive while
        // the activity is stopped.
        appUpdateManager.unregisterListener(updateLifecycleListener)
        val analytics = Countly.sharedInstance()
        if (analytics.isInitialized() && preferences.isAnalyticsEnabled()) {
            try {
                analytics.onStop()
            } catch (e: Exception) {
                logException("Countly", "onStop", e)
            }
        }
        // Stop time is stored here; onStart uses it to decide whether to lock or log out.
        val currentTimeMillis = System.currentTimeMillis()
        preferences.sharedPrefs.edit().putLong("logout_time", currentTimeMillis).apply()
        // Releasing the chat socket here keeps it connected only while the activity is visible;
        // onResume binds it again.
        if (isServiceBound) {
            unbindService(serviceConnection)
            stopService(Intent(this, ChatSocketService::class.java))
            isServiceBound = false
        }
        super.onStop()
    }

    /**
     * Admins with chat reload the chats here. Everyone else triggers the refresh LiveData, which
     * RefreshObserver handles.
     */
    override fun refreshUnreadMessages() {
        if (viewModel.preferences
                .isAdmin() && viewModel.preferences.isChatEnabled()
        ) {
            refreshChats()
        } else {
            // refresh the chat notification dot when this is no longer managed in the nested fragment
            viewModel.refresh.value = true
        }
    }

    /**
     * Shows the progress overlay.
     */
    override fun showLoading() {
        // showLoading and hideLoading only toggle the progress bar; onSupportNavigateUp and
        // onBackPressed hide it too.
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Returning true without inflating anything shows an empty options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun checkForAppUpdate() {
        // The check runs at most once per day that an update was offered. update_date is written
        // only when a flexible update is available, and a missing date (epoch day 0) always
        // checks.
        val date = LocalDate.ofEpochDay(preferences.sharedPrefs.getLong("update_date", 0))
        if (!date.isEqual(LocalDate.now())) {
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { updateResult ->
                    // Callback when the update info is available
                    if (updateResult.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && updateResult.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    ) {
                        // The day is stored before the flow starts, so a declined update is not
                        // offered again today.
                        preferences.sharedPrefs.edit()
                            .putLong("update_date", LocalDate.now().toEpochDay()).apply()
                        try {
                            appUpdateManager.startUpdateFlowForResult(updateResult, AppUpdateType.FLEXIBLE, this, 1000)
                        } catch (exception: IntentSender.SendIntentException) {
                            logError(throwable = exception)
                        }
                    }
                }

            // Registered whenever the daily check runs; onStop removes it again.
            appUpdateManager.registerListener(updateLifecycleListener)
        }
    }

    /**
     * Login, token login or the terms screen finished: the session is ready, so the main graph
     * gets its content (notification permission and channels first).
     */
    override fun dismiss() {
        // The argument true is passed to NotificationPermissionRequester, whose handling leads on
        // to setupContent.
        NotificationPermissionRequester(this).invoke(true)
    }

    /**
     * Content of the main graph after login: the daily update check, the device token (its
     * result, stored or failed, leads on to the fingerprint offer, the drawer and the start
     * module).
     */
    fun setupContent() {
        checkForAppUpdate()
        // Without a stored FCM token, one is requested first. Otherwise the flow moves straight to
        // the fingerprint offer.
        if (preferences.readValue("fcm_token", false).isEmpty()) {
            fetchDeviceToken()
        } else {
            maybeShowFingerprintPrompt()
        }
    }

    /** Reloads the chats and shows the unread count on the drawer's chat item. */
    fun refreshChats() {
        // The badge is the chat item's action view. Unread counts are summed with missing values
        // as 0, so counts of 2, null and 3 show "5", and zero shows nothing.
        viewModel.loadChats { chats ->
            val unread = chats.sumOf { it.unreadMessagesCount ?: 0 }
            val badge = binding.navView.menu.findItem(R.id.chatFragment)?.actionView as? android.widget.TextView
            badge?.text = if (unread > 0) unread.toString() else ""
        }
    }

    /** Analytics consent given (first-run dialog or security settings). */
    override fun onClosed() {
        initAnalytics()
    }

    /** Analytics consent withdrawn in the security settings. */
    override fun onOpened() {
        disableAnalytics()
    }

    /** The news list was opened: its indicator is cleared. */
    override fun onRefresh() {
        setMenuItemIcon(R.id.newsListFragment, R.drawable.ic_news_selector)
    }

    override fun onSearch(searchQuery: String) {
        // Searching is done by the screens themselves; the host keeps no search state.
    }

    /** A screen moves on to another module: the drawer marks it. */
    override fun onIndexSelected(offset: Int) {
        // The offset is used directly as a menu item id to check in the drawer.
        binding.navView.setCheckedItem(offset)
    }

    /** Logout confirmed in the settings. */
    override fun onDeletionConfirmed() {
        // The progress overlay stays visible until the logout job completes and navigateToLogin
        // hides it.
        viewModel.showProgress()
        // The login screen restarts the activity (ending the view model's calls) once the logout is done.
        viewModel.logout().invokeOnCompletion { navigateToLogin() }
    }

    /** The account deletion was requested: the server's message is shown on the login screen. */
    override fun onMessage(message: String) {
        // SearchResultHandler is given the message string.
        SearchResultHandler(this).invoke(message)
    }

    /**
     * Places the PiP popup once the content has its new width after a rotation, then stops
     * listening.
     */
    class WidthLayoutListener(
        private val view: View,
        private val initialWidth: Int,
        private val activity: MainActivity
    ) : android.view.ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Only fires once the width differs from the one recorded when the listener was added,
            // which means the rotation's layout has happened.
            if (view.width != initialWidth) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                activity.updatePipPosition(activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            }
        }
    }

    companion object {
        /**
         * handleDeepLink checks payload keys against this array to decide whether a new intent
         * carries something to route.
         */
        @JvmField
        val e0 = arrayOf("type_update", "type", "news_id")

        @JvmField
        val f0 = arrayOf(
            R.id.newsDetailsFragment, R.id.pdfViewerFrag, R.id.imagePreviewFragment,
            R.id.eventDetailFragment, R.id.absentFrag, R.id.lunchPickupFragment,
            R.id.webViewerFragment
        )
    }
}
