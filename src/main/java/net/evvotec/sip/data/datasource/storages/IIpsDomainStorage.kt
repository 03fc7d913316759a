package net.evvotec.sip.data.datasource.storages

interface IIpsDomainStorage {

    fun getIpsServer(): String
    fun setIpsServer(domain: String)

    fun getIpsTokenLifetime(): String
    /**
     * The lifetime is kept as a String, not as a number or duration.
     */
    fun setIpsTokenLifetime(domain: String)
}
