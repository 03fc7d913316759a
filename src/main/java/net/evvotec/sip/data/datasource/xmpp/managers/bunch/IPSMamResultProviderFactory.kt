/*
 * Supplies a new IPSMamResultProvider instance each time it is invoked, typed as Any.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

internal object IPSMamResultProviderFactory : () -> Any {
    override fun invoke(): Any {
        return IPSMamResultProvider()
    }
}
