/*
 * Builds MicLevelSource instances that share the injected context and permissions manager, each
 * bound to its own level callback.
 */
package net.evvotec.sip.data.datasource.device.mic

import android.content.Context
import net.evvotec.sip.utils.permissions.PermissionsManager

class MicLevelSourceFactory(
    private val context: Context,
    private val permissionsManager: PermissionsManager
) : IMicLevelSourceFactory {

    override fun create(levelCallback: (Int) -> Unit): MicLevelSource {
        return MicLevelSource(context, permissionsManager, levelCallback)
    }
}
