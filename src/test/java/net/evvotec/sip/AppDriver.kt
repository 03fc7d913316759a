package net.evvotec.sip

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import com.arellomobile.mvp.MvpFacade
import com.arellomobile.mvp.PresenterStore
import com.arellomobile.mvp.PresentersCounter
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.domain.model.softphone.ConnectionState
import net.evvotec.sip.domain.model.softphone.SipConnectionState
import net.evvotec.sip.sync.SyncService
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.CreateChatActivity
import net.evvotec.sip.ui.LoginActivity
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.ToolbarActions
import net.evvotec.sip.utils.http.RestApiServiceGenerator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import net.evvotec.anymeeting.meeting.di.Component as MeetingComponent

/** Drives the app as a user does under Robolectric: signs in from the launcher, waits, saves screenshots. */
object AppDriver {
    /** Starts the backend's stand-ins on this machine and points the app's API base address at them. */
    fun startBackend(): SignInStandIn {
        val standIn = SignInStandIn()
        AccountApiStandIn(standIn)
        // Crashlytics passes uncaught exceptions on to the default handler, or ends the JVM when there is
        // none; Android's would end the app's process. Here they are printed, as to the device log.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in ${thread.name}")
            error.printStackTrace()
        }
        RestApiServiceGenerator.serverOverride = standIn.url
        return standIn
    }

    /** Signs in from the launcher through [standIn] and returns the intent the launcher then starts. */
    fun signIn(standIn: SignInStandIn, name: String = "user@example.com"): Pair<LoginActivity, Intent> {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is CallScapeApp)
        // Each test's app starts as in a new process: Moxy keeps its presenters in a static store, where an
        // earlier test's screens, never destroyed, would hand theirs (and that user's session) to this test's.
        MvpFacade.getInstance().presenterStore = PresenterStore()
        MvpFacade.getInstance().presentersCounter = PresentersCounter()
        // The contact database is a static too (logout drops it): an earlier test's names that test's user as the
        // current one, whose directory entry the chat then waits for instead of this user's, and never signs in.
        ContactAppDatabase.instance = null
        // A phone: it has telephony, which the app's calls through Telecom (native calls) need.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screenshot(login, "launcher")

        // The tour's Next button, if the tour shows, skips to the sign-in page.
        idle()
        login.findViewById<View>(R.id.tour_btn_next)?.performClick()
        idle()
        login.findViewById<SwitchMaterial>(R.id.sIAgree)?.let { agree ->
            screenshot(agree.parent as View, "consent")
            agree.isChecked = true
            login.findViewById<Button>(R.id.btAccept).performClick()
            idle()
        }
        screenshot(login, "sign-in")

        login.findViewById<EditText>(R.id.login_edit_text).setText(name)
        login.findViewById<Button>(R.id.login_button_next).performClick()
        val webView = login.findViewById<WebView>(R.id.login_web_view)
        val authorize = Uri.parse(awaitNotNull { shadowOf(webView).lastLoadedUrl })

        // The sign-in page, served here by the stand-in, answers with a redirect to the app.
        val page = URL(standIn.url + authorize.encodedPath + "?" + authorize.encodedQuery).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = page.getHeaderField("Location")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)

        return login to awaitNotNull { shadowOf(login).nextStartedActivity }
    }

    /**
     * Signs in on an online phone that has granted the start-up permissions, and opens the main screen that
     * the launcher hands over to.
     */
    fun openMainScreen(standIn: SignInStandIn, name: String = "user@example.com", onCreated: (MainActivity) -> Unit = {}): MainActivity {
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val (login, started) = signIn(standIn, name)
        shadowOf(login.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.BLUETOOTH_CONNECT)
        return startMainScreen(started, onCreated)
    }

    /**
     * Starts the main screen from the launcher's [intent]. Android binds services for the app; Robolectric binds
     * the ones it is handed, so the conference service's binder is made as the meeting module's observer makes
     * it: once the module is set up from the main screen, before the screen starts and binds it. [onCreated]
     * runs once the screen is created, before that.
     */
    fun startMainScreen(intent: Intent, onCreated: (MainActivity) -> Unit = {}): MainActivity {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        onCreated(mainScreen.get())
        MeetingComponent.initialize(mainScreen.get())
        val conference = Robolectric.buildService(ConferenceConnectionService::class.java).create().get()
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, ConferenceConnectionService::class.java), conference.onBind(Intent()))
        return mainScreen.start().postCreate(null).resume().visible().get()
    }

    /** Waits until the main screen's SIP line is registered, and returns its state. */
    fun awaitLineRegistered(main: MainActivity): SipConnectionState =
        awaitNotNull { main.connectionStateService!!.getConnectionState().takeIf { it.state == ConnectionState.CONNECTED } }

    /** Runs the directory sync that the main screen schedules, as the system's sync manager does: it binds the
     *  app's SyncService and starts the sync for the signed-in account as the system user, with the request's [extras]. */
    fun syncDirectory(extras: Bundle = Bundle()) {
        val adapter = ISyncAdapter.Stub.asInterface(
            Robolectric.buildService(SyncService::class.java).create().get().onBind(Intent("android.content.SyncAdapter")))
        var result: SyncResult? = null
        ShadowBinder.setCallingUid(Process.SYSTEM_UID)
        adapter.startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() = Unit
            override fun onFinished(syncResult: SyncResult) {
                result = syncResult
            }
        }, "net.serverdata.ringscape.db", CallScapeApp.getAccount()!!, extras)
        ShadowBinder.reset()
        assertFalse(awaitNotNull { result }.hasError())
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the app's background work and the main looper run for [times] turns of 50 ms. */
    fun settle(times: Int = 60) = repeat(times) { idle(); Thread.sleep(50) }

    /** Waits, for up to twenty seconds, until no background thread runs the app's code, such as a screen's requests to its servers. */
    fun awaitBackgroundIdle() {
        repeat(400) {
            if (Thread.getAllStackTraces().none { (thread, frames) -> thread != Thread.currentThread() && frames.any { it.className.startsWith("net.evvotec.") } }) return
            idle()
            Thread.sleep(50)
        }
    }

    /** The texts that [view] and the visible views inside it show. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether [text] shows on [activity]'s screen within ten seconds. */
    fun shows(activity: Activity, text: String): Boolean {
        repeat(200) {
            if (text in texts(activity.window.decorView)) return true
            idle()
            Thread.sleep(50)
        }
        System.err.println("Not shown: $text; shown: ${texts(activity.window.decorView)}")
        return false
    }

    /** Taps the main screen's bottom-navigation item [itemId]. */
    fun openTab(main: MainActivity, itemId: Int) {
        main.findViewById<View>(itemId).performClick()
        settle()
    }

    /**
     * Pulls [list] on [activity]'s screen down from near its top, as a finger does, 400 px in ten moves; the refresh
     * layout holding [list] shows its spinner as the finger lifts, moves it into place and, where that animation ends,
     * starts its refresh: Robolectric runs the animation but does not end it as a drawn frame does, so its end is
     * called here. Returns when the spinner has stopped.
     */
    fun pull(activity: Activity, list: View) {
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (step in 0..10) {
            if (step > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + list.width / 2f, at[1] + 10f + step * 40f, 0))
        }
        val refresh = list.parent as SwipeRefreshLayout
        assertTrue(refresh.isRefreshing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ReflectionHelpers.callInstanceMethod<Unit>((0 until refresh.childCount).map(refresh::getChildAt).first { it is ImageView }, "onAnimationEnd")
        awaitNotNull { Unit.takeIf { !refresh.isRefreshing } }
    }

    /** Creates a channel named [name] with the directory colleagues named [members] from the Messaging tab's compose
     *  button, as a user does; returns the intent of the channel's chat screen, which the app opens. */
    fun createChannel(main: MainActivity, name: String, members: List<String>): Intent {
        openTab(main, R.id.item_messaging)
        main.findViewById<View>(R.id.add_button).performClick()
        val create = Robolectric.buildActivity(CreateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        create.findViewById<View>(R.id.titleText).performClick()
        settle()
        create.findViewById<EditText>(R.id.description_input).setText(name)
        ToolbarActions.tap(create, create.getString(R.string.next_button))
        settle()
        val people = create.findViewById<RecyclerView>(R.id.participants_list)
        for (member in members) {
            (0 until people.childCount).map { people.getChildAt(it) }.first { member in texts(it) }.performClick()
            settle()
        }
        ToolbarActions.tap(create, create.getString(R.string.menu_chat_create_chat))
        return awaitNotNull { generateSequence { shadowOf(create).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name } }
    }

    /** The fragments of [activity], with those nested inside them. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        return activity.supportFragmentManager.fragments.flatMap { all(it) }
    }

    /** Runs the main looper until [value] gives non-null, for up to ten seconds. */
    fun <T> awaitNotNull(value: () -> T?): T {
        repeat(200) {
            idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    /** Runs the queued uploads of the app's logs one after another, as the system does on an idle, online phone. */
    fun runLogUploads(context: Context) {
        val work = WorkManager.getInstance(context)
        awaitNotNull { work.getWorkInfosForUniqueWork("upload_logs_file").get().takeIf { it.isNotEmpty() } }
        while (true) {
            val upload = work.getWorkInfosForUniqueWork("upload_logs_file").get().firstOrNull { it.state == WorkInfo.State.ENQUEUED } ?: return
            val job = awaitNotNull { context.getSystemService(JobScheduler::class.java).allPendingJobs
                .singleOrNull { it.extras.getString("EXTRA_WORK_SPEC_ID") == upload.id.toString() } }
            Robolectric.buildService(SystemJobService::class.java).create().get()
                .onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
            awaitNotNull { work.getWorkInfoById(upload.id).get()?.takeIf { it.state.isFinished } }
        }
    }

    fun screenshot(activity: Activity, name: String) = screenshot(activity.window.decorView, name)

    /** A screenshot of a window's root view: a dialog's or sheet's `window.decorView`, or an activity's. */
    fun screenshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The backend's stand-ins for the tests of one class: `@JvmField @ClassRule val backend = Backend()`. */
class Backend : ExternalResource() {
    lateinit var standIn: SignInStandIn

    override fun before() {
        standIn = AppDriver.startBackend()
    }

    override fun after() = standIn.close()
}
