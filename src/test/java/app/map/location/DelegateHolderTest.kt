/*
 * Robolectric tests that pin down what DelegateHolder does for each thing it wraps: data-store
 * states, a wrapped store, flows, location engines run against the shadowed LocationManager,
 * locations sent to a map channel, menu presenter and hover callbacks, app-bar insets,
 * profile-install results and two static helpers. Each test builds a holder with the constructor
 * that matches the wrapped object. It then checks the effects on shadows, the main looper or
 * recorded values. Locations reach the assertions through the map field's channel handler, which
 * keeps only the userLocation map of map#onUserLocationUpdated calls.
 */
package app.map.location

import android.content.*
import android.content.pm.PackageInfo
import android.graphics.Insets
import android.location.*
import android.location.LocationManager.*
import android.location.LocationRequest.*
import android.os.Looper
import android.util.Log
import android.view.WindowInsets
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.material.appbar.AppBarLayout
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DelegateHolderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the platform LocationManager: it records location requests and lets tests inject
     * locations and a last known location.
     */
    private val locations = shadowOf(context.getSystemService(LocationManager::class.java))
    /**
     * JUnit creates a new instance for each test, so sent starts empty every time; sentLatitudes
     * reads index 0 of each stored position array.
     */
    private val sent = ArrayList<Map<*, *>>()
    private val map = DelegateHolder(0, d3.p_2(d3.MethodChannel { method, arguments, _ ->
        if (method == "map#onUserLocationUpdated") sent.add((arguments as Map<*, *>)["userLocation"] as Map<*, *>)
    }))

    /**
     * Runs main-looper tasks due within ms of simulated time. Location callbacks, hover runnables
     * and broadcasts are posted there, so assertions must come after an idle.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun at(provider: String, latitude: Double) = Location(provider).apply { this.latitude = latitude }
    private fun simulate(provider: String, latitude: Double) = locations.simulateLocation(at(provider, latitude)).also { idle() }
    private fun sentLatitudes() = sent.map { (it["position"] as DoubleArray)[0] }
    /**
     * Builds a kind-5 holder, applies the states in the given order and returns what it then
     * reports as current.
     */
    private fun stateAfter(vararg states: O.j0_2) = DelegateHolder(5).apply { states.forEach(::updateState) }.getCurrentState()

    @Test
    fun updatedStateIsReadBack() {
        // With no update the holder must report the uninitialised O.k0_2.b; after one update it
        // must report that same object.
        val data = O.c_2(1)
        assertEquals(listOf(O.k0_2.b, data), listOf(stateAfter(), stateAfter(data)))
    }

    @Test
    fun stateRules() {
        // Expected rules: a second state with the same version 1 leaves the first in place;
        // version 2 replaces version 1; a read failure is replaced by data; a final state stays
        // even when a newer one is given.
        val (data, newer, final) = listOf(O.c_2(1), O.c_2(2), O.Z_2(0))
        assertEquals(listOf(data, newer, data, final), listOf(
            stateAfter(data, O.c_2(1)), stateAfter(data, newer), stateAfter(O.b0_2(5), data), stateAfter(final, newer)))
        val none = DelegateHolder(5)
        // Writing the null sentinel straight into the holder's state flow through its field
        // updater makes the holder report null, and an update then has to throw E0.b_2.
        h2.p_2.h.set(none.delegate as h2.p_2, i2.k_2.a)
        assertNull(none.getCurrentState())
        assertThrows(E0.b_2::class.java) { none.updateState(data) }
    }

    @Test
    fun dataStoreWrapperReadsAndUpdatesThroughTheStore() = runBlocking {
        val data = DelegateHolder(3)
        // n() answers with a fixed holder, and l applies transform to value and stores the result.
        // The wrapper must return that same holder and route l through the store, so 1 + 2 = 3 is
        // both returned and stored.
        val store = object : O.h_2 {
            var value: Any? = 1
            override fun n() = data
            override suspend fun l(transform: X1.p_2) = transform(value).also { value = it }
        }
        assertSame(data, DelegateHolder(0, store).n())
        assertEquals(listOf(3, 3), listOf(DelegateHolder(0, store).l { (it as Int) + 2 }, store.value))
    }

    @Test
    fun flowsHandEveryValueToTheCollector() = runBlocking<Unit> {
        val got = ArrayList<Any?>()
        // given keeps the collector handed to the lambda, so the last assertion can show that
        // emitting after x returns throws because the collector was released.
        var given: h2.e_2? = null
        DelegateHolder(object : R1.g() {
            override suspend fun invoke(p1: Any?) = (p1 as h2.e_2).emit("a").also { given = p1 }
        }).x { got.add(it) }
        // Built with kind 4 and a d3.n_2 flow, the holder must pass its collector on to the flow's
        // x.
        DelegateHolder(4, object : d3.n_2 {
            override suspend fun x(collector: h2.e_2) = collector.emit("b")
        }).x { got.add(it) }
        assertEquals(listOf("a", "b"), got)
        assertThrows(IllegalStateException::class.java) { runBlocking { given!!.emit("released") } }
    }

    @Test
    fun playServicesEngineUpdatesStopsAndGivesTheLastLocation() {
        val engine = DelegateHolder(context)
        val listener = engine.e(map)
        // The request has priority 2, which must become QUALITY_LOW_POWER on the fused provider.
        engine.c(O2.d_2(1000, 2, 0f, 500), listener, Looper.getMainLooper())
        assertEquals(QUALITY_LOW_POWER, locations.getLocationRequests(FUSED_PROVIDER).single().quality)
        simulate(FUSED_PROVIDER, 1.0)
        // After m(listener) the location at 2.0 must not reach the map. f(map) then asks for the
        // last known location, whose answer is posted to the main looper, so 3.0 appears only
        // after the later idle.
        engine.m(listener)
        simulate(FUSED_PROVIDER, 2.0)
        locations.setLastKnownLocation(FUSED_PROVIDER, at(FUSED_PROVIDER, 3.0))
        engine.f(map)
        assertEquals(listOf(1.0), sentLatitudes())
        idle()
        assertEquals(listOf(1.0, 3.0), sentLatitudes())
    }

    @Test
    fun unknownPriorityWarnsAndFallsBackToBalanced() {
        val engine = DelegateHolder(context)
        // Priority 9 is outside 0 to 3, so one warning under GMSLocationEngine and a
        // balanced-power request are expected.
        engine.c(O2.d_2(1000, 9, 0f, 500), engine.e(map), Looper.getMainLooper())
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("GMSLocationEngine").single().type)
        assertEquals(QUALITY_BALANCED_POWER_ACCURACY, locations.getLocationRequests(FUSED_PROVIDER).single().quality)
    }

    @Test
    fun engineFollowsPriorityAndPlayServicesAvailability() {
        fun engineFor(priority: Int) = DelegateHolder(0, O2.d_2(1000, priority, 0f, 0)).getLocationEngine(context).a as O2.b_2
        // With Play services absent, the engines for priorities 0 and 1 listen to different
        // providers: the GPS location (1.0) and the network location (2.0) each arrive once, in
        // that order.
        for (priority in 0..1) engineFor(priority).let { it.c(O2.d_2(1000, 0, 0f, 0), it.e(map), null) }
        simulate(GPS_PROVIDER, 1.0)
        simulate(NETWORK_PROVIDER, 2.0)
        assertEquals(listOf(1.0, 2.0), sentLatitudes())
        // A package with the Play services name at version A0.f_2.a makes the availability check
        // succeed, so priority 0 must then give a holder of kind 18.
        val services = PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = A0.f_2.a.toLong() }
        shadowOf(context.packageManager).installPackage(services)
        assertEquals(18, (engineFor(0) as DelegateHolder).kind)
    }

    @Test
    fun locationReachesTheMapChannelOnlyWhenThereIsOne() {
        // An empty result must send nothing; a result with two locations sends only the last one,
        // 5.0.
        map.r(O2.e_2(emptyList()))
        map.r(O2.e_2(listOf(at(GPS_PROVIDER, 1.0), at(GPS_PROVIDER, 5.0))))
        assertEquals(listOf(5.0), sentLatitudes())
    }

    @Test
    fun presenterCallbackClosesTheSubMenuRootAndForwards() {
        val forwarded = ArrayList<j.n_2?>()
        val presenter = k.j_2().apply { f = j.n_2() }
        presenter.h = object : j.y_2 {
            override fun a(menu: j.n_2?, cancel: Boolean) { forwarded.add(menu) }
            override fun g(menu: j.n_2?) = true
        }
        val holder = DelegateHolder(0, presenter)
        val (root, plain) = List(2) { j.n_2() }
        val sub = j.F_2(root)
        // Closing a submenu must close its root, not the submenu, while a plain menu is closed
        // itself. Both calls are forwarded unchanged to presenter.h.
        holder.a(sub, false)
        holder.a(plain, false)
        assertEquals(listOf(true, false), listOf(root.closed, plain.closed))
        assertEquals(listOf(sub, plain), forwarded)
        // g must return false for the presenter's own menu f and the callback's answer for any
        // other menu; with no callback it returns false.
        assertEquals(listOf(false, true), listOf(holder.g(presenter.f), holder.g(plain)))
        presenter.h = null
        assertFalse(holder.g(plain))
    }

    @Test
    fun hoverClosesTheNextEntryAfter200Ms() {
        val (first, second) = List(2) { j.n_2() }
        // Hovering over first must post a runnable that closes the entry after it in k_3, and it
        // must run at 200 ms, not at 199.
        DelegateHolder(0, j.h_2().apply { k_3.add(j.g(first)); k_3.add(j.g(second)) }).k(first, j.p_2())
        idle(199)
        assertFalse(second.closed)
        idle(1)
        assertTrue(second.closed)
    }

    @Test
    fun hoverCancelsAndPostsNothingForOtherMenus() {
        val first = j.n_2()
        val popup = j.h_2().apply { k_3.add(j.g(first)) }
        val holder = DelegateHolder(0, popup)
        holder.k(first, null)
        // d must remove the pending post. A later k call also removes it, and a menu not found in
        // k_3 posts nothing new, so the queue ends up empty.
        holder.d(first, null)
        assertFalse(popup.i.hasMessages(0))
        holder.k(first, null)
        holder.k(j.n_2(), null)
        assertFalse(popup.i.hasMessages(0))
    }

    @Test
    fun appBarKeepsChangedInsetsAndRecomputesItsSizes() {
        val bar = AppBarLayout(context).apply { fitsSystemWindows = true; d = 1 }
        val window = WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build()
        val (holder, insets) = DelegateHolder(0, bar) to I.i0_2(window)
        // With fitsSystemWindows on, new insets are stored in bar.i and the three sizes reset to
        // -1; the same insets object is returned.
        assertSame(insets, holder.j(bar, insets))
        assertEquals(listOf(insets, -1, -1, -1), listOf(bar.i, bar.d, bar.e, bar.f))
        bar.d = 5
        // i0_2 is a data class, and the copied WindowInsets is equal to the original, so the
        // insets count as unchanged and d keeps 5.
        holder.j(bar, I.i0_2(WindowInsets(window)))
        assertEquals(5, bar.d)
        bar.fitsSystemWindows = false
        // With fitsSystemWindows off, the stored insets become null, which differs from before, so
        // d is reset to -1 again.
        assertSame(insets, holder.j(bar, insets))
        assertEquals(listOf(null, -1), listOf(bar.i, bar.d))
    }

    class Receiver : ProfileInstallReceiver() {
        /**
         * Passes the broadcast's code to the holder with an IOException, so each result path can
         * be driven by a code.
         */
        override fun onReceive(context: Context, intent: Intent?) =
            DelegateHolder(0, this).i(intent!!.getIntExtra("code", 0), IOException("disk"))
    }

    private fun broadcastResult(code: Int): Int {
        // Registers a Receiver for a per-code action. It then sends an ordered broadcast whose
        // final receiver reads the result code the holder set; that code starts at -1.
        context.registerReceiver(Receiver(), IntentFilter("install$code"), Context.RECEIVER_NOT_EXPORTED)
        var result = 0
        context.sendOrderedBroadcast(Intent("install$code").putExtra("code", code), null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { result = resultCode }
        }, null, -1, null, null)
        idle()
        return result
    }

    @Test
    fun installResultBecomesTheBroadcastResult() {
        // Code 1 must become the result and log RESULT_INSTALL_SUCCESS; h() on a holder of null
        // must log the compressed-profile diagnostic.
        assertEquals(1, broadcastResult(1))
        DelegateHolder(0, null).h()
        val logs = ShadowLog.getLogsForTag("ProfileInstaller").map { it.msg }
        assertEquals(listOf("RESULT_INSTALL_SUCCESS", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"), logs)
    }

    @Test
    fun errorCodesLogAsErrorsAndUnknownCodesLogEmpty() {
        // Codes 7 and 99 also become the result: 7 logs at error level with the IOException
        // attached, and the unknown 99 logs an empty debug message.
        assertEquals(listOf(7, 99), listOf(broadcastResult(7), broadcastResult(99)))
        val (error, unknown) = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(listOf(Log.ERROR, "disk"), listOf(error.type, error.throwable.message))
        assertEquals(listOf(Log.DEBUG, ""), listOf(unknown.type, unknown.msg))
    }

    @Test
    fun countGroupsAndDialChars() {
        // Expected: 5 with 2 gives 2, not rounded up, and 3 with 1 gives 3. Digits, # and * are
        // dial characters; slash, colon, letters, plus and space are not.
        assertEquals(listOf(2, 3), listOf(DelegateHolder.countGroups(5, 2), DelegateHolder.countGroups(3, 1)))
        assertTrue("0123456789#*".all { DelegateHolder.isDialChar(it.code) })
        assertFalse("/:a+ ".any { DelegateHolder.isDialChar(it.code) })
    }
}
