/*
 * Supplies the fixed list of twelve bundled ringtone raw resource IDs.
 */
package net.evvotec.sip.data.datasource.storages

import android.content.Context
import javax.inject.Singleton
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.preferences.IRingtonePrefs

@Singleton
class RingtonesStorage(
    val context: Context,
    val ringtonePrefs: IRingtonePrefs
) : IRingtonesStorage {

    companion object {
        /**
         * The order here is the order getRingtones returns.
         */
        val ringtoneIds = listOf(
            R.raw.author, R.raw.belezoo, R.raw.comeon, R.raw.funny,
            R.raw.harm, R.raw.hood, R.raw.nostalgie, R.raw.place,
            R.raw.polo, R.raw.premeen, R.raw.split, R.raw.tales
        )
    }

    /**
     * Copied once on first use into a mutable list, and every getRingtones call returns that same
     * instance.
     */
    private val lazyRingtones by lazy {
        val ringtones = mutableListOf<Int>()
        ringtones.addAll(ringtoneIds)
        ringtones
    }

    override fun getRingtones(): List<Int> = lazyRingtones
}
