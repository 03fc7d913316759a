/*
 * Reads and writes saved join details across three PrefsStorage instances: the meeting code and
 * email go to appPrefs, the name and shortcuts to userPrefs, and one boolean flag is read from
 * debugPrefs.
 */
package net.evvotec.anymeeting.join.data.repository

import net.evvotec.anymeeting.common.data.cache.PrefsStorage
import net.evvotec.anymeeting.join.domain.repository.IMeetingStorageRepository

class MeetingStorageRepository(
  private val userPrefs: PrefsStorage,
  private val debugPrefs: PrefsStorage,
  private val appPrefs: PrefsStorage
) : IMeetingStorageRepository {

  companion object {
    private const val DEBUG_MODE = "DEBUG_MODE"
    private const val LAST_MEETING_CODE = "LAST_MEETING_CODE"
    private const val LAST_NAME = "LAST_NAME"
    private const val LAST_EMAIL = "LAST_EMAIL"
    private const val LAST_SHORTCUTS = "LAST_SHORTCUTS"
  }

  override fun isGuest() = debugPrefs.getBoolean(DEBUG_MODE)

  /**
   * Each value is passed through as given, including null, under the fixed keys from the companion
   * object.
   */
  override fun saveUserInfo(meetingCode: String?, name: String?, email: String?) {
    appPrefs.storeString(LAST_MEETING_CODE, meetingCode)
    userPrefs.storeString(LAST_NAME, name)
    appPrefs.storeString(LAST_EMAIL, email)
  }

  override fun getSavedUserName() = userPrefs.getString(LAST_NAME)

  override fun getSavedUserEmail() = appPrefs.getString(LAST_EMAIL)

  /**
   * A missing value gives an empty list; "a|b" gives [a, b], and an empty string gives a list with
   * one empty entry.
   */
  override fun getSavedShortcuts() =
    userPrefs.getString(LAST_SHORTCUTS)?.split('|') ?: emptyList()
}
