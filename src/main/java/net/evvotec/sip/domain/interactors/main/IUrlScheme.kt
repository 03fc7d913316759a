/*
 * Holds query parameter keys for app links; meeting users go under "name".
 */
package net.evvotec.sip.domain.interactors.main

interface IUrlScheme {
    object Meeting {
        const val USER_QUERY_PARAM = "name"
    }
}
