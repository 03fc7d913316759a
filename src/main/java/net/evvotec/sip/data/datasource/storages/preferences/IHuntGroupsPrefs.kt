/*
 * Contract for two independent hunt-groups flags, visibility and subscription, each with a setter
 * and a getter.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface IHuntGroupsPrefs {

    fun setHuntGroupsVisible(isVisible: Boolean)

    fun isHuntGroupsVisible(): Boolean

    fun setHuntGroupsSubscribed(isSubscribed: Boolean)

    fun isHuntGroupsSubscribed(): Boolean
}
