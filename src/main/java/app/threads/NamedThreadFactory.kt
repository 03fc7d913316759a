package app.threads

import java.util.concurrent.ThreadFactory

import sdk.pendo.io.x2.b

/**
 * Creates threads called [name] with the given [daemon] flag; [kind] picks how the thread is built.
 */
class NamedThreadFactory(
    val name: String,
    val daemon: Boolean,
    val kind: Int
) : ThreadFactory {
    /**
     * Kind 0 hands name, daemon flag and runnable to b.b; any other kind builds a plain Thread
     * here.
     */
    override fun newThread(runnable: Runnable): Thread = when (kind) {
        0 -> b.b(name, daemon, runnable)
        else -> {
            val thread = Thread(runnable, name)
            thread.isDaemon = daemon
            thread
        }
    }
}
