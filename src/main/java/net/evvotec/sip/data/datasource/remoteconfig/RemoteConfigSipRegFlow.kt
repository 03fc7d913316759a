package net.evvotec.sip.data.datasource.remoteconfig

/**
 * Which flow keeps the SIP account registered, from the remote flag feature_sip_reg_flow:
 * ALL: the user's SIP registration setting decides; DATA: registration is off; LOCAL (also for any
 * unknown value): registration is on.
 */
enum class RemoteConfigSipRegFlow {
    ALL, DATA, LOCAL
}
