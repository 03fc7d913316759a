/*
 * A software-version reply that carries four extra server fields besides the standard name,
 * version and os. getIQChildElementBuilder lets the base Version write its children first. It then
 * adds the extra fields under their own element names, and the no-argument toXML serializes the
 * whole IQ with an empty environment.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.version.elements

import androidx.compose.runtime.internal.StabilityInferred
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smackx.iqversion.packet.Version

@StabilityInferred(parameters = 0)
class VersionIQResult(
    name: String,
    version: String,
    os: String,
    val ipsVersion: String,
    val ipsBranch: String,
    val ipsErlBuildVersion: String,
    val ipsErlVmVersion: String
) : Version(name, version, os) {
    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQ.IQChildElementXmlStringBuilder): IQ.IQChildElementXmlStringBuilder {
        return super.getIQChildElementBuilder(xml).apply {
            // The four extra elements follow the base output in this fixed order.
            optElement("ips_vsn", ipsVersion)
            optElement("ips_git_branch", ipsBranch)
            optElement("ips_erl_build_version", ipsErlBuildVersion)
            optElement("ips_erl_version", ipsErlVmVersion)
        }
    }
}
