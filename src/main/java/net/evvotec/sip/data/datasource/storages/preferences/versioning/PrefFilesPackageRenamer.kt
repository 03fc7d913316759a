/*
 * Resolves preference group names and pushes them into the holders that the name providers read
 * from. applyPrefGroupNames walks the default map and dispatches on each key to a holder setter,
 * taking the name from getPrefGroupName. It must run before any preferences class reads
 * genericName, because PrefGroupNamesManager keeps the names in lateinit fields.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Singleton

import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@Singleton
@StabilityInferred(parameters = 0)
internal class PrefFilesPackageRenamer(
    context: Context,
    private val prefGroupNamesHolder: IPrefGroupNamesHolder,
    private val obsoletePrefGroupNamesHolder: IObsoletePrefGroupNamesHolder
) {

    companion object {
        private const val TO_NET_WHITELABEL_SIP_PACKAGE = "net.evvotec.sip"
    }

    val logger by lazyLogger(AppSoftwareLevel.DataSource.SharedPrefs, AppFeature.Common)

    /**
     * Path of the app's shared_prefs directory under its data dir, where SharedPreferences files
     * are kept.
     */
    val sharedPrefsDir = "${context.applicationInfo.dataDir}/shared_prefs"

    /**
     * Per-key overrides; it starts empty, so every lookup takes the fallback until an entry is
     * added.
     */
    val customPrefGroupNames = LinkedHashMap<String, String>()
    val defaultPrefGroupNames = mapOf(
        "generic" to "$TO_NET_WHITELABEL_SIP_PACKAGE.pref.generic",
        "adviser" to "$TO_NET_WHITELABEL_SIP_PACKAGE.pref.adviser",
        "disco_info" to "$TO_NET_WHITELABEL_SIP_PACKAGE.pref.disco_info",
        "disco_items" to "$TO_NET_WHITELABEL_SIP_PACKAGE.pref.disco_items"
    )

    fun applyPrefGroupNames() {
        for (defaultPrefGroupName in defaultPrefGroupNames) {
            setPrefGroupNameHolderValue(defaultPrefGroupName)
        }

        // Permissions has no entry in the default map, so its fixed name is set here.
        prefGroupNamesHolder.setPermissionsName("net.serverdata.ringscape.prefs.permissions")
    }

    /**
     * Keys without a branch are ignored. Example: key generic with no override sets
     * net.serverdata.ringscape.prefs.generic.
     */
    private fun setPrefGroupNameHolderValue(prefGroupName: Map.Entry<String, String>) {
        when (prefGroupName.key) {
            "generic" -> prefGroupNamesHolder.setGenericName(getPrefGroupName("generic"))

            "disco_info" -> prefGroupNamesHolder.setXmppDiscoInfoName(getPrefGroupName("disco_info"))

            "disco_items" -> prefGroupNamesHolder.setXmppDiscoItemsName(getPrefGroupName("disco_items"))

            "adviser" -> obsoletePrefGroupNamesHolder.setAdviserName(getPrefGroupName("adviser"))
        }
    }

    // Falls back to the legacy group name when no custom name is stored for the key
    private fun getPrefGroupName(key: String) =
        customPrefGroupNames[key] ?: "net.serverdata.ringscape.prefs.$key"
}
