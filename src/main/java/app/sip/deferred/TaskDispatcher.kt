package app.sip.deferred

import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryArgs
import org.jivesoftware.smackx.xdata.FormField
import org.jivesoftware.smackx.xdata.packet.DataForm

/**
 * kind picks the branch and target must be of the type that branch casts to, or the cast throws
 * ClassCastException. Any other kind throws IllegalStateException.
 *
 * The app creates kind 0 (IPSMamQueryArgs' query form) and 14 (FeatureStorage's features). The build
 * had merged in library lambdas (3: Coil's AsyncImagePainter request; 7, 8 and 9: Kotlin's
 * iterators) and app lambdas whose classes no longer create them (1, 2, 4 to 6, 10 to 13, 15 to 28
 * and the ChatItem hash); they are left out.
 */
class TaskDispatcher(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val args = target as IPSMamQueryArgs
                val dataFormBuilder =
                    DataForm.builder(DataForm.Type.submit)
                dataFormBuilder.addField(
                    FormField.buildHiddenFormType(
                        "ips:xmpp:mam:2"
                    )
                )
                // Smack's addFields, which the build had inlined: every name is checked before any
                // field is added, and a duplicate throws IllegalArgumentException.
                dataFormBuilder.addFields(args.fields.values)
                return dataFormBuilder.build()
            }
            14 -> {
                val storage = target as net.evvotec.sip.data.datasource.storages.FeatureStorage
                val appFeature = net.evvotec.sipdata.utils.log.AppFeature.User.Features
                val siteStorage = storage.fileStorage
                val stringContent = siteStorage.readFileContent("config/features.json",true,appFeature)
                // If the config cannot be read or parses to null, the Feature(false, 7) fallback
                // is returned.
                val defaultFeature = if(stringContent != null){
                    val json = storage.parser
                    json.parse(stringContent)
                } else {
                    null
                }
                return (defaultFeature
                    ?: net.evvotec.sip.domain.model.feature.Feature(false,7))
            }
            else -> error("Unknown kind $kind")
        }
    }
}
