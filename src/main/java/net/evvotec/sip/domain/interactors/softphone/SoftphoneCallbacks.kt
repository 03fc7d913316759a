package net.evvotec.sip.domain.interactors.softphone

import net.evvotec.sip.domain.model.configuration.ConfigurationNotFoundException
import net.evvotec.sip.domain.model.configuration.SipConfiguration
import net.evvotec.sip.domain.model.sip.SipTransportType
import net.evvotec.sip.utils.extensions.RxExtensions
import rx.Single
import rx.functions.Action1
import rx.functions.Func1

/**
 * One class serves several callback roles. `kind` picks the branch in both call and map, so each
 * instance must be built with the kind that matches where it is passed. It is an Action1; map
 * serves as a Func1 (kinds 1 and 2) through [func].
 */
class SoftphoneCallbacks(val interactor: SoftphoneInteractor, val kind: Int) : Action1<Any?> {
    @Suppress("UNCHECKED_CAST")
    fun <T, R> func(): Func1<T, R> = Func1 { map(it) as R }

    override fun call(`object`: Any?) {
        when (kind) {
            0 -> interactor.sendConfiguration(`object` as SipConfiguration, false)
            3 -> interactor.sendConfiguration(`object` as SipConfiguration, false)
            // Kind 4 expects a Throwable. Kinds 0 and 3 send with false. Every other kind sends
            // with true and needs a SipConfiguration.
            4 -> interactor.logger.warn(`object` as Throwable, "There was an error due to connection timer.", null)
            else -> interactor.sendConfiguration(`object` as SipConfiguration, true)
        }
    }

    fun map(`object`: Any?): Any? {
        return when (kind) {
            // Only a missing configuration falls back to loading it from the repository. Any other
            // error is passed on unchanged.
            1 -> if (`object` is ConfigurationNotFoundException) {
                RxExtensions.toV1Single(interactor.configurationRepository.getSipConfiguration())
            } else {
                Single.error<Any?>(`object` as Throwable)
            }
            else -> {
                val configuration: SipConfiguration = `object` as SipConfiguration
                val transportType = interactor.globalStorage.getTransportType()
                configuration.transportType = transportType
                // A stored TLS transport always forces the secure port. With nothing stored, SRTP
                // or a "TLS" sipTransport forces it. With another stored type, only SRTP does.
                if (transportType == SipTransportType.TLS) {
                    configuration.forcedSecurePort = true
                } else if (transportType == null) {
                    // transportType is null here, so transport reads the sipTransport string (or srtp).
                    val isTLS: Boolean = configuration.transport == SipTransportType.TLS
                    if (configuration.srtp) {
                        configuration.forcedSecurePort = true
                    } else {
                        configuration.forcedSecurePort = isTLS
                    }
                } else {
                    if (configuration.srtp) {
                        configuration.forcedSecurePort = true
                    } else {
                        configuration.forcedSecurePort = false
                    }
                }
                configuration
            }
        }
    }
}
