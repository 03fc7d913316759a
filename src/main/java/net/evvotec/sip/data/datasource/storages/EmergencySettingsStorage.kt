package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs

class EmergencySettingsStorage(private val sharedPrefs: ISharedPrefs) : IEmergencySettingsStorage
