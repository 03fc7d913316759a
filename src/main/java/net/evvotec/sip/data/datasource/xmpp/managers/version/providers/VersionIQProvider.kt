/*
 * Parses the children of a software-version IQ "query" element into a VersionIQResult. Seven known
 * child names are read into local strings that start empty, and any other element is stepped over.
 * A result is built only when both name and version came out non-empty; otherwise parse returns
 * null.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.version.providers

import net.evvotec.sip.data.datasource.xmpp.managers.version.elements.VersionIQResult
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.xml.XmlPullParser

class VersionIQProvider : IQProvider<VersionIQResult?>() {

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): VersionIQResult? {
        var name = ""
        var version = ""
        var os = ""
        var ipsVsn = ""
        var ipsGitBranch = ""
        var ipsErlBuildVersion = ""
        var ipsErlVersion = ""

        // Reads child elements until the closing "query" element at the initial depth
        while (true) {
            // A null parser gives depth -1, so the loop stops at once and the method returns null.
            // The loop also stops if the parser has already moved above the starting depth.
            if ((parser?.depth ?: -1) >= initialDepth) {
                when (parser?.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        // Names are matched at any depth, because next() also walks into skipped
                        // elements. A matching name nested inside an unknown element is therefore
                        // read too.
                        when (parser?.name) {
                            "name" -> {
                                // nextText consumes the element's text up to its end tag. If an
                                // element repeats, the later value overwrites the earlier one.
                                name = parser?.nextText() ?: ""
                            }

                            "version" -> {
                                version = parser?.nextText() ?: ""
                            }

                            "os" -> {
                                os = parser?.nextText() ?: ""
                            }

                            "ips_vsn" -> {
                                ipsVsn = parser?.nextText() ?: ""
                            }

                            "ips_git_branch" -> {
                                ipsGitBranch = parser?.nextText() ?: ""
                            }

                            "ips_erl_build_version" -> {
                                ipsErlBuildVersion = parser?.nextText() ?: ""
                            }

                            "ips_erl_version" -> {
                                ipsErlVersion = parser?.nextText() ?: ""
                            }
                        }
                    }

                    XmlPullParser.Event.END_ELEMENT -> {
                        if (parser?.depth == initialDepth && parser?.name == "query") break
                    }

                    else -> {}
                }
            } else {
                break
            }
        }

        // For example, a reply with name "srv" but no version element returns null, even if os and
        // the ips fields were filled.
        return if (name.isNotEmpty() && version.isNotEmpty()) {
            VersionIQResult(name, version, os, ipsVsn, ipsGitBranch, ipsErlBuildVersion, ipsErlVersion)
        } else {
            null
        }
    }
}
