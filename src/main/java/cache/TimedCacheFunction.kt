/*
 * Pairs the shared stream for a cache and key from the source function with the given time source,
 * in an ExpireLruCache.TimeValue that the cache can keep as a timed entry.
 */
package cache

import net.evvotec.sip.utils.cache.ExpireLruCache
import net.evvotec.sip.utils.cache.ICache
import net.evvotec.sip.utils.time.ITime
import java.util.function.BiFunction

class TimedCacheFunction(val time: ITime, val source : SharedObservableFunction) : BiFunction<ICache, String, ExpireLruCache.TimeValue<Any>> {
    override fun apply(t1: ICache, t2: String): ExpireLruCache.TimeValue<Any> {
        return ExpireLruCache.TimeValue(time, source.apply(t1, t2))
    }

}
