// Stand-in for Play services tasks, their listeners and the main-thread executor.
package S0

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

interface d_2 {
    fun onSuccess(result: Any?)
}

interface c_2 {
    fun onFailure(e: Exception)
}

class i_2 private constructor(private val executor: Executor, private val success: d_2?, private val failure: c_2?) {
    constructor(executor: Executor, listener: d_2) : this(executor, listener, null)
    constructor(executor: Executor, listener: c_2) : this(executor, null, listener)

    fun onComplete(task: Task) = executor.execute {
        val error = task.error
        if (error == null) success?.onSuccess(task.result) else failure?.onFailure(error)
    }
}

class ListenerQueue : java.util.ArrayDeque<i_2>() {
    fun g(listener: i_2) = add(listener)
}

/** A finished task: f() hands it to each queued listener once. */
class Task(@JvmField val result: Any?, @JvmField val error: Exception?) {
    @JvmField val b = ListenerQueue()

    fun f() {
        while (b.isNotEmpty()) b.poll().onComplete(this)
    }
}

object g {
    @JvmField val a = Executor { Handler(Looper.getMainLooper()).post(it) }
}
