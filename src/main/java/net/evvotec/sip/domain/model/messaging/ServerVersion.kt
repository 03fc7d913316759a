/*
 * Holds the server's name, version and OS plus ips build details; each field is nullable and
 * defaults to null, so any subset can be set.
 */
package net.evvotec.sip.domain.model.messaging

data class ServerVersion(
    val name: String? = null,
    val version: String? = null,
    val os: String? = null,
    val ipsVersion: String? = null,
    val ipsBranch: String? = null,
    val ipsErlBuildVersion: String? = null,
    val ipsErlVmVersion: String? = null,
)
