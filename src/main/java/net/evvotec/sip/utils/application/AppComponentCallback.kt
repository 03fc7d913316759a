/*
 * Logs every memory-trim callback and publishes Unit on trimSubject only when the UI is hidden;
 * configuration and low-memory callbacks do nothing.
 */
package net.evvotec.sip.utils.application

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sipdata.utils.log.Logger

class AppComponentCallback(private val logger: Logger) : ComponentCallbacks2 {
    val trimSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Nothing to do
    }

    override fun onLowMemory() {
        // Nothing to do
    }

    override fun onTrimMemory(level: Int) {
        logger.d("app onTrimMemory $level", null)
        // Other trim levels are only logged, so subscribers hear nothing for them.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            trimSubject.onNext(Unit)
        }
    }
}
