/*
 * Sends app and user properties to Heap analytics and tracks which user properties have been sent.
 * The constructor adds an app-name event property and the device's first supported ABI. The
 * identify method, the three setters and resetIdentity update Heap and flip entries in a four-key
 * map that isUserInfoSent checks. Most failures are logged or handed to HeapBailer and reported as
 * a false return instead of being thrown.
 */
package net.evvotec.sip.data.repository.heap

import android.content.Context
import android.os.Build

import com.heapanalytics.android.Heap
import com.heapanalytics.android.internal.HeapBailer
import com.heapanalytics.android.internal.HeapImpl

import javax.inject.Inject
import javax.inject.Singleton

import net.serverdata.ringscape.R
import net.evvotec.sip.domain.repository.heap.IHeapRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@Singleton
class HeapRepository @Inject constructor(
    context: Context
) : IHeapRepository {

    /**
     * Created lazily on first use, before or during init, because property delegates are set up in
     * declaration order.
     */
    private val heapLogger: ILogger by lazyLogger(
        AppSoftwareLevel.Repository, AppFeature.User.Analytics
    )

    /**
     * Runs before userProperties is set up, since Kotlin runs initialisers and init blocks in
     * declaration order. It must therefore not call identify, resetIdentity or the setters.
     */
    init {
        val appName = context.getString(R.string.app_name)
        try {
            // The key is the localised app name and the value is a fixed version string.
            val versionProperties = mapOf(appName to "2.34.7.388")
            try {
                HeapImpl.addEventProperties(versionProperties)
            } catch (e: NullPointerException) {
                // Only the null-properties NPE is rethrown, together with IllegalArgumentException
                // below, and the outer catch logs both. Other NPEs and throwables go to
                // HeapBailer, and construction continues.
                if ("Null event properties provided." == e.message) {
                    throw e
                }
                HeapBailer.bail(e)
            } catch (e: IllegalArgumentException) {
                throw e
            } catch (death: ThreadDeath) {
                // ThreadDeath is an Error, so it passes the outer Exception catch and escapes the
                // constructor.
                throw death
            } catch (e: Throwable) {
                HeapBailer.bail(e)
            }
            val supportedAbis = Build.SUPPORTED_ABIS
            if (supportedAbis.isNotEmpty()) {
                val superProperties = mutableMapOf<String, String>()
                // Build.SUPPORTED_ABIS is ordered by preference, so index 0 is the preferred ABI,
                // for example arm64-v8a.
                superProperties["arch"] = supportedAbis[0]
                Heap.addUserProperties(superProperties)
            }
        } catch (e: Exception) {
            getLogger().error(e, null)
        }
    }

    /**
     * Calls resetIdentity first because it resets "identify" to false; "identify" becomes true again
     * only when this call succeeds.
     */
    override fun identify(userId: String): Boolean {
        // The Boolean result is ignored, so identify goes ahead even if the reset failed.
        resetIdentity()
        try {
            try {
                HeapImpl.identify(userId)
            } catch (death: ThreadDeath) {
                throw death
            } catch (e: Throwable) {
                HeapBailer.bail(e)
                // A failed Heap identify leaves the identify entry false, so isUserInfoSent stays
                // false.
                return false
            }
            recordProperty("identify")
            return true
        } catch (e: Exception) {
            getLogger().error(e, null)
            return false
        }
    }

    override fun setUserDomain(domain: String): Boolean {
        try {
            // isBlank also rejects whitespace-only input such as "  " and leaves the tracking map
            // unchanged. The email and jid setters do the same.
            if (domain.isBlank()) {
                return false
            }
            val domainMessage = mutableMapOf<String, String>().apply {
                put("user_domain", domain)
            }
            Heap.addUserProperties(domainMessage)
            // The entry is recorded only after addUserProperties returns. If that call throws, the
            // error is logged, the method returns false and the flag stays untouched.
            recordProperty("user_domain")
            return true
        } catch (e: Exception) {
            getLogger().error(e, null)
        }
        return false
    }

    override fun setUserEmail(email: String): Boolean {
        try {
            if (email.isBlank()) {
                return false
            }
            Heap.addUserProperties(mapOf("user_email" to email))
            recordProperty("user_email")
            return true
        } catch (e: Exception) {
            getLogger().error(e, null)
        }
        return false
    }

    override fun setUserJid(jid: String): Boolean {
        try {
            if (jid.isBlank()) {
                return false
            }
            Heap.addUserProperties(mapOf("user_jid" to jid))
            recordProperty("user_jid")
            return true
        } catch (e: Exception) {
            getLogger().error(e, null)
        }
        return false
    }

    override fun resetIdentity(): Boolean {
        try {
            try {
                HeapImpl.resetIdentity()
            } catch (death: ThreadDeath) {
                throw death
            } catch (e: Throwable) {
                // A Heap failure is bailed, yet execution still reaches the next step and the
                // method returns true.
                HeapBailer.bail(e)
            }
            // Marks identify as not yet sent, so isUserInfoSent is false until identify succeeds.
            userProperties["identify"] = false
        } catch (e: Exception) {
            getLogger().warning(e, null)
            return false
        }
        return true
    }

    /**
     * True only when identify, user_email, user_domain and user_jid have all been recorded since
     * the last resetIdentity.
     */
    override fun isUserInfoSent(): Boolean =
        !userProperties.containsValue(false)

    private fun getLogger(): ILogger = heapLogger

    // Tracks which user properties have been sent to Heap
    private val userProperties = mapOf(
        "identify" to false,
        "user_email" to false,
        "user_domain" to false,
        "user_jid" to false,
    ).let { HashMap(it) }

    /**
     * Accepts any key. An unknown key adds a true entry, which never blocks isUserInfoSent.
     */
    private fun recordProperty(key: String) {
        userProperties[key] = true
    }
}
