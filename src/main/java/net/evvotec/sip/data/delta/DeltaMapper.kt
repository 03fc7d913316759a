package net.evvotec.sip.data.delta

import java.util.Locale
import net.evvotec.sip.data.model.delta.DeltaOpDto
import net.evvotec.sip.domain.model.delta.DeltaOp
import net.evvotec.sip.domain.model.delta.DeltaOpAttribute
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.apache.commons.lang3.NotImplementedException
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * Only toXml needs an instance; the reverse mapping lives in the companion, so it can be called
 * without a mapper.
 */
class DeltaMapper(private val attributeMapper: DeltaOpAttributeMapper) {

    private val logger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Messaging)

    fun toXml(ops: List<DeltaOp>): String {
        // Opens the root format element with its namespace and type="delta" attributes; every op's
        // output is nested inside it.
        val stringBuilder = XmlStringBuilder().apply {
            halfOpenElement("format")
            attribute("xmlns", "ips:xmpp:format:0")
            attribute("type", "delta")
            rightAngleBracket()
        }

        // Ops are written in list order. Each Insert becomes one i element, with its attributes
        // first and its text after them.
        ops.forEach { deltaOp ->
            when (deltaOp) {
                is DeltaOp.Insert -> {
                    val text = deltaOp.text
                    val attributes = deltaOp.attributes
                    stringBuilder.apply {
                        halfOpenElement("i")
                        // Each domain attribute maps to one or two XML attribute pairs, and
                        // unknown kinds map to none; the pairs are then flattened and written in
                        // order. For example, Bold(true) gives bold="true", and BulletList(2)
                        // gives list="bullet" indent="2".
                        attributes.map { attribute ->
                            when (attribute) {
                                is DeltaOpAttribute.Bold -> mapOf(
                                    "bold" to attribute.enable.toString()
                                )

                                is DeltaOpAttribute.Italic -> mapOf(
                                    "italic" to attribute.enable.toString()
                                )

                                is DeltaOpAttribute.Link -> mapOf(
                                    "link" to attribute.url
                                )

                                is DeltaOpAttribute.Mention -> mapOf(
                                    "mention" to attribute.userIdentity
                                )

                                is DeltaOpAttribute.Underline -> mapOf(
                                    "underline" to attribute.enable.toString()
                                )

                                is DeltaOpAttribute.Indent -> mapOf(
                                    "indent" to attribute.indent.toString()
                                )

                                is DeltaOpAttribute.List.BulletList -> mapOf(
                                    "list" to "bullet",
                                    "indent" to attribute.indent.toString()
                                )

                                is DeltaOpAttribute.List.OrderedList -> mapOf(
                                    "list" to "ordered",
                                    "indent" to attribute.indent.toString()
                                )

                                else -> emptyMap()
                            }
                        }.flatMap { attrsMap ->
                            attrsMap.entries
                        }.forEach { entry ->
                            attribute(entry.key, entry.value)
                        }
                        rightAngleBracket()
                        // The text is escaped, so markup characters in user text appear as
                        // entities rather than as XML structure.
                        escape(text)
                        closeElement("i")
                    }
                }

                is DeltaOp.Retain -> {
                    // Not implemented
                }

                is DeltaOp.Delete -> {
                    // Not implemented
                }
            }
        }

        // The root is closed even when ops is empty, so the result is always one complete format
        // element.
        stringBuilder.closeElement("format")
        return stringBuilder.toString()
    }

    companion object {
        /**
         * Builds, but does not throw, a NotImplementedException whose message includes the
         * attribute class's canonical name.
         */
        fun unsupportedTypeException(attributeClass: Class<*>) = NotImplementedException(
            "Unsupported delta attribute. Now delta only using for mention attribute type but %s founded.".format(
                attributeClass.canonicalName
            )
        )

        /**
         * A null map is treated as empty. Keys are matched case-insensitively, but list values are
         * compared exactly. Null values, unknown keys and unknown list values produce nothing.
         * toBoolean yields true only for "true" in any case, so any other text gives false.
         */
        private fun parseAttributes(attributes: Map<String, Any?>?) = attributes.orEmpty().map { entry ->
            val key = entry.key
            val value = entry.value?.toString()
            value?.let { nnValue ->
                when (key.lowercase(Locale.ROOT)) {
                    "bold" -> DeltaOpAttribute.Bold(nnValue.toBoolean())
                    "italic" -> DeltaOpAttribute.Italic(nnValue.toBoolean())
                    "link" -> DeltaOpAttribute.Link(nnValue)
                    "mention" -> DeltaOpAttribute.Mention(nnValue)
                    "underline" -> DeltaOpAttribute.Underline(nnValue.toBoolean())
                    "list" -> when (nnValue) {
                        "bullet" -> DeltaOpAttribute.List.BulletList(
                            attributes?.get("indent")?.toString()?.toInt() ?: 0
                        )

                        "ordered" -> DeltaOpAttribute.List.OrderedList(
                            attributes?.get("indent")?.toString()?.toInt() ?: 0
                        )

                        else -> null
                    }
                    "indent" -> if (attributes?.containsKey("list") == true) {
                        // An indent next to a list key has already been read into the list
                        // attribute, so it is skipped here to avoid a duplicate; for example,
                        // {list=bullet, indent=2} gives only BulletList(2).
                        null
                    } else {
                        // A non-numeric standalone indent is dropped rather than failing, so
                        // {indent=3} gives Indent(3) and {indent=x} gives nothing.
                        nnValue.toIntOrNull()?.let { indent ->
                            DeltaOpAttribute.Indent(indent)
                        }
                    }
                    else -> null
                }
            }
        }.filterNotNull()

        /**
         * Capacity is preallocated to the input size because each DTO becomes exactly one domain
         * op, kept in the same order; the value of the when is passed to add.
         */
        fun toDomainOps(opDtoList: List<DeltaOpDto>) = ArrayList<DeltaOp>(opDtoList.size).apply {
            opDtoList.forEach { deltaOpDto ->
                when (deltaOpDto) {
                    is DeltaOpDto.Insert -> {
                        DeltaOp.Insert(
                            text = deltaOpDto.text,
                            attributes = parseAttributes(deltaOpDto.attributes)
                        )
                    }

                    is DeltaOpDto.Retain -> {
                        // Retain and Delete take no attributes from their DTOs; both end up with
                        // an empty attribute list.
                        DeltaOp.Retain(
                            attributes = parseAttributes(null)
                        )
                    }

                    is DeltaOpDto.Delete -> {
                        DeltaOp.Delete(
                            attributes = listOf()
                        )
                    }
                }.run(::add)
            }
        }
    }
}
