/*
 * Adapts one holder object to many unrelated callback interfaces by storing a single delegate and
 * casting it to whatever type each method needs. The kind code and the delegate are fixed by the
 * constructor chosen. Only the methods that match that delegate's type can run; any other cast
 * throws ClassCastException. The code covers menu callbacks, translating location requests and
 * sending location updates, logging profile-install results, app bar insets, flow collection, and
 * a compare-and-set state holder read by getCurrentState and written by updateState.
 */
package app.map.location

import I.i0_2

import J1.B_2

import O.Z_2
import O.b0_2
import O.j0_2
import O.k0_2

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller.*

import com.google.android.material.appbar.AppBarLayout

import j.F_2

import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import k.G0_2

import kotlin.coroutines.coroutineContext

public class DelegateHolder public constructor(@JvmField public val kind: Int, @JvmField public var delegate: Any?) : h2.d_2, Q2.c_2, O.h_2, I.o_2, a0.f_2, O2.b_2, O2.a_2, G0_2, j.y_2 {
    /**
     * Calls the primary constructor with a null delegate, then picks the delegate by kind; kind 19
     * leaves it null.
     */
    public constructor(kind: Int) : this(kind, null) {
        when (kind) {
            5 -> {
                // Kind 5 starts at k0_2.b, a state that updateState always replaces with the first
                // state it is given.
                delegate = h2.p_2(k0_2.b)
            }

            16 -> {
                delegate = SparseIntArray()
            }

            19 -> {}
            24 -> {
                delegate = Any()
                // The handler is created only for its callback; the instance is not kept.
                Handler(Looper.getMainLooper(), f1.d_2(this))
            }

            else -> {
                delegate = AtomicInteger(0)
            }
        }
    }

    /**
     * Forwards the event to callback h only when h is set; a null h ends the call after the F_2
     * step.
     */
    override fun a(menu: j.n_2?, cancel: Boolean) {
        if (menu is F_2) {
            menu.z.k().c(false)
        }
        val callback = (delegate as k.j_2).h
        if (callback != null) callback.a(menu, cancel)
    }

    override fun b(e: Exception?) {}

    /**
     * Uses kind 25 and stores p cast to R1.g, so a p of another type throws here.
     */
    public constructor(p: X1.p_2) : this(25, p as R1.g) {
    }

    /**
     * Maps request.b to priority codes: 0→100, 1→102, 2→104, 3→105. Any other value logs a warning
     * and falls back to 102, the value the warning names as balanced power accuracy.
     */
    override fun c(request: O2.d_2, callback: Any?, looper: Looper?) {
        val googleCallback = callback as P0.b_2?
        val priority = when (request.b) {
            0 -> 100
            1 -> 102
            2 -> 104
            3 -> 105
            else -> {
                Log.w("GMSLocationEngine", "Unknown MapLibre priority: " + request.b + ". Defaulting to BALANCED_POWER_ACCURACY.")
                102
            }
        }

        val builder = P0.c_2(
            request.a, priority
        )
        builder.c(request.d)
        builder.b(request.c)
        val googleRequest = builder.a()

        (delegate as N0.b_2).e(googleRequest, googleCallback, looper)
    }

    /**
     * Cancels only the delayed runnable that k posted with this menu as its token.
     */
    override fun d(menu: j.n_2?, item: MenuItem?) {
        val callback = delegate as j.h_2
        callback.i.removeCallbacksAndMessages(menu)
    }

    override fun n(): h2.d_2 {
        return (delegate as O.h_2).n()
    }

    override fun e(callback: O2.a_2?): Any {
        return d3.b_2(callback)
    }


    /**
     * Returns false for the callback's own menu f; otherwise the answer comes from parent h, and
     * is false when there is no parent.
     */
    override fun g(menu: j.n_2?): Boolean {
        val callback = delegate as k.j_2
        if (menu === callback.f) {
            return false
        }
        val parentCallback = callback.h
        return parentCallback != null && parentCallback.g(menu)
    }

    /**
     * Two listeners, each wrapping the same callback and using executor S0.g.a, are added to
     * task.b, each followed by task.f(). One listener casts the wrapper to S0.d_2 and the other to
     * S0.c_2.
     */
    override fun f(callback: O2.a_2) {
        val client: B0.g = delegate as N0.b_2
        val builder = C0.l_2()
        builder.b = true
        builder.d = u0.h_2.f
        builder.c = 2414
        val request = builder.a()
        val task = client.c(0, request)
        val mlCallback = d3.a_2(callback)
        val executor = S0.g.a
        val successListener = S0.i_2(executor, mlCallback as S0.d_2)
        task.b.g(successListener)
        task.f()
        val failureCallback = d3.a_2(callback)
        val failureListener = S0.i_2(executor, failureCallback as S0.c_2)
        task.b.g(failureListener)
        task.f()
    }

    /**
     * Unknown result codes log an empty message.
     */
    override fun i(resultCode: Int, diagnostics: Any?) {
        val resultMessage =
                when (resultCode) {
                    RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
                    RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
                    RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
                    RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
                    RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
                    RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
                    else -> ""
                }

        // Only these three codes log at error level, and only in this branch is diagnostics cast
        // to Throwable.
        if (resultCode == RESULT_BASELINE_PROFILE_NOT_FOUND || resultCode == RESULT_IO_EXCEPTION || resultCode == RESULT_PARSE_EXCEPTION) {
            Log.e(
                    "ProfileInstaller",
                    resultMessage,
                    diagnostics as Throwable?
            )
        } else {
            Log.d("ProfileInstaller", resultMessage)
        }
        (delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * A null callback makes no call on the client.
     */
    override fun m(callback: Any?) {
        val googleCallback = callback as P0.b_2?
        if (googleCallback != null) {
            val googleClient = delegate as N0.b_2
            googleClient.d(googleCallback)
        }
    }

    override fun k(menu: j.n_2?, item: j.p_2?) {
        val callback = delegate as j.h_2
        val mHandler = callback.i
        // A null token clears every pending runnable and message, not just the ones for this menu.
        mHandler.removeCallbacksAndMessages(null)

        val list = callback.k_3
        val count = list.size
        var menuIndex = -1
        for (i in 0..<count) {
            if (menu === list[i].b) {
                menuIndex = i
                break
            }
        }
        // A menu not in the list schedules nothing.
        if (menuIndex == -1) return
        val nextIndex = menuIndex + 1
        // The last menu in the list gets a null next item, but a runnable is still posted.
        val nextItem = if (nextIndex < list.size) list[nextIndex] else null

        // Runs 200 ms from now, using menu as the token that removeCallbacksAndMessages can
        // cancel.
        mHandler.postAtTime(j.f_2(this, nextItem, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Insets are stored only when the app bar fits system windows; otherwise null is stored. The
     * incoming insets are always returned unchanged.
     */
    override fun j(view: View?, insets: i0_2?): i0_2? {
        val appBarLayout = delegate as AppBarLayout
        val newInsets: i0_2? =
                if (appBarLayout.getFitsSystemWindows()) {
                    insets
                } else null

        // Fields d, e and f are reset to -1 only when the stored insets change, so repeating the
        // same insets leaves them alone.
        if (!Objects.equals(appBarLayout.i, newInsets)) {
            appBarLayout.i = newInsets
            appBarLayout.d = -1
            appBarLayout.e = -1
            appBarLayout.f = -1
        }
        return insets
    }

    override suspend fun l(transform: X1.p_2): Any? {
        return (delegate as O.h_2).l(R.c_2(transform, null
        ))
    }

    override suspend fun x(collector: h2.e_2) {
        when (kind) {
            // Kind 4 forwards to a d3.n_2 delegate with the collector wrapped; every other kind
            // treats the delegate as a suspend block.
            4 -> {
                (delegate as d3.n_2).x(B_2(collector, 1))
            }

            else -> {
                // Runs the stored block with a collector bound to the current context.
                val safeCollector = i2.m_2(collector, coroutineContext)
                try {
                    (delegate as suspend (h2.e_2) -> Unit).invoke(safeCollector)
                } finally {
                    // Runs even when the block throws, so the wrapped collector is always
                    // finished.
                    safeCollector.o()
                }
            }
        }
    }

    override fun r(result: O2.e_2) {
        val callback = delegate as d3.p_2
        // Without a last location, nothing is sent.
        val lastLocation = result.b() ?: return

        val userLocationMap = HashMap<String, Any?>(6)
        userLocationMap.put(
                "position",
                doubleArrayOf(lastLocation.latitude, lastLocation.longitude)
        )
        userLocationMap.put("speed", lastLocation.speed)
        userLocationMap.put("altitude", lastLocation.altitude)
        userLocationMap.put("bearing", lastLocation.bearing)
        userLocationMap.put("speed", lastLocation.speed)
        userLocationMap.put("horizontalAccuracy", lastLocation.accuracy)
        // Vertical accuracy is added only on API 26 and above, where Location provides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            userLocationMap.put("verticalAccuracy", lastLocation.verticalAccuracyMeters)
        }
        userLocationMap.put("timestamp", lastLocation.time)

        val resultMap = HashMap<String, Any?>(1)
        resultMap.put("userLocation", userLocationMap)

        // Sends the nested map under the single key "userLocation" to the method named
        // "map#onUserLocationUpdated".
        callback.d.a("map#onUserLocationUpdated", resultMap, null)
    }

    public fun getCurrentState(): j0_2? {
        val current = delegate as h2.p_2
        val value = h2.p_2.h.get(current)
        // The stored marker i2.k_2.a reads as null.
        return if (value === i2.k_2.a) null else value as j0_2?
    }

    /**
     * The delegate is read as a nullable O2.d_2; a null delegate or any b other than 0 takes the
     * branch that uses the application context with mode 0.
     */
    public fun getLocationEngine(context: Context): W2.c_2 {
        val request = delegate as O2.d_2?
        return if (request != null && request.b == 0) {
            // High-accuracy requests use this engine only when the availability check returns 0.
            val available = try {
                // Any exception from the check counts as unavailable, so the O2.g engine with mode
                // 1 is used.
                A0.e_2.c.b(context, A0.f_2.a) == 0
            } catch (ignored: Exception) {
                false
            }
            val manager: O2.b_2 = if (available) {
                DelegateHolder(context)
            } else {
                O2.g(
                        context,
                        1
                )
            }
            W2.c_2(manager)
        } else {
            W2.c_2(
                    O2.g(
                            context.applicationContext,
                            0
                    )
            )
        }
    }


    /**
     * Kind 7 holds the flag; 307 uses kind 10 and 308 uses kind 9.
     */
    constructor(z: Boolean) : this(7, AtomicBoolean(z))
    constructor(view: TextView) : this(10, U.g(view))
    constructor(text: EditText) : this(9, W2.c_2(text))

    /**
     * Rules: b0_2 or k0_2.b is replaced by state. O.c_2 is replaced only when state.a is greater.
     * Z_2 is kept. Anything else, including null, throws E0.b_2. For example, an old O.c_2 with
     * a=3 loses to a=5 but stays in place for a=2.
     */
    public fun updateState(state: j0_2) {
        val flow = delegate as h2.p_2
        // Retries until the chosen state is swapped in.
        while (true) {
            val oldValue = h2.p_2.h.get(flow)
            val oldState = if (oldValue === i2.k_2.a) null else oldValue as j0_2?
            var winnerState = oldState

            if (oldState is b0_2 || oldState == k0_2.b) {
                winnerState = state
            } else if (oldState is O.c_2) {
                if (state.a > oldState.a) winnerState = state
            } else if (oldState !is Z_2) {
                throw E0.b_2(0)
            }

            // Null is stored as the i2.k_2.a marker. If another thread changed the value since it
            // was read, b fails and the loop reads the value again.
            val expect = oldValue ?: i2.k_2.a
            val update = winnerState ?: i2.k_2.a
            if (flow.b(expect, update)) return
        }
    }

    /**
     * Kind 18 wraps a new N0.b_2 client; getLocationEngine builds this holder when the
     * availability check passes.
     */
    constructor(context: Context) : this(18, N0.b_2(context, N0.b_2.i, B0.b_2.a, B0.f_2.b))

    companion object {
        @JvmField
        var instance: DelegateHolder? = null

        /** Counts the complete groups of groupSize found among max items. */
        @JvmStatic
        fun countGroups(max: Int, groupSize: Int): Int {
            // Example with max=5 and groupSize=2: the counter rises at items 2 and 4, so the
            // result is 2. When groupSize is 0 or less, every item counts and the final check adds
            // one more, so max=3 gives 4.
            var counter = 0
            var groupTracker = 0
            for (index in 0..<max) {
                groupTracker++

                if (groupTracker == groupSize) {
                    counter++
                    groupTracker = 0
                } else if (groupTracker > groupSize) {
                    counter++
                    groupTracker = 1
                }
            }

            // For positive groupSize the tracker ends below groupSize, so this check adds nothing.
            return if (groupTracker + 1 > groupSize) ++counter else counter
        }

        @JvmStatic
        fun isDialChar(ch: Int): Boolean {
            // Accepts only ASCII digits, '#' and '*'.
            return ('0'.code <= ch && ch <= '9'.code) || ch == '#'.code || ch == '*'.code
        }
    }
}
