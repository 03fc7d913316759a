package net.evvotec.sip.domain.repository.pendo

/**
 * The Pendo analytics session: start and end it, and keep the visitor's feature set current.
 */
interface IPendoRepository {
    val isInitialized: Boolean

    fun startSession(
        accountName: String?,
        accountId: String?,
        appName: String,
        appVersion: String,
        appLanguage: String,
        appEnvironment: String,
        deviceModel: String,
        deviceOS: String,
        network: String,
        userDisplayName: String,
        userFeatureSet: List<String>
    )

    fun hasUserFeatures(): Boolean

    fun endSession()

    fun updateVisitorData(userFeatureSet: List<String>)
}
