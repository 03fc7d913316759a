/*
 * Read side giving the obsolete adviser preference group name.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning

interface IObsoletePrefGroupNamesProvider {
    val adviserName: String
}
