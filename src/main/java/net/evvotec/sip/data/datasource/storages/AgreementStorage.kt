/*
 * Holds an ISharedPrefs reference and declares no members of its own.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs

class AgreementStorage(val preferences: ISharedPrefs) : IAgreementStorage
