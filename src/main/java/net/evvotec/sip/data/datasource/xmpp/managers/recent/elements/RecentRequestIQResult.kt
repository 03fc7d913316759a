/*
 * Holds the data of a recent_response result IQ and writes it out as XML. print emits the sections
 * in a fixed order: activities, then the local, group MMS, company SMS and federated channel
 * lists. Each section is skipped when its collection is empty. The four channel kinds share the
 * Channel base and one printer, and differ only in the wrapper tag the caller passes. print is
 * public so that FederatedRecentExtension can write the same body inside a message extension. The
 * mutable collections are read when print runs.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.recent.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

class RecentRequestIQResult(
   var activities: Collection<Activity> = emptyList(),
   var localChannels: Collection<LocalChannel> = emptyList(),
   var groupMmsChannels: Collection<GroupMmsChannel> = emptyList(),
   var companySMSChannels: Collection<CompanySMSChannel> = emptyList(),
   var federatedChannels: Collection<FederatedChannel> = emptyList()
) : IQ(ELEMENT, "ips:xmpp:recent:3") {

   init {
      type = Type.result
   }

   override fun toXML(): CharSequence {
      return toXML(XmlEnvironment.EMPTY)
   }

   override fun getIQChildElementBuilder(
      xml: IQChildElementXmlStringBuilder
   ): IQChildElementXmlStringBuilder = print(xml)

   /**
    * Writes the closing angle bracket of the opening tag and then the body, and leaves closing the
    * element to the caller: IQ serialization or FederatedRecentExtension.toXML. It returns the
    * same builder so that calls can chain.
    */
   fun print(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
      xml.rightAngleBracket()

      printActivities(xml)
      printChannels(TAG_LOCAL_CHANNEL_DESCRIPTIONS, localChannels, xml)
      printChannels(TAG_GROUP_MMS_CHANNELS, groupMmsChannels, xml)
      printChannels(TAG_COMPANY_SMS_CHANNELS, companySMSChannels, xml)
      printChannels(TAG_FEDERATED_CHANNELS, federatedChannels, xml)

      return xml
   }

   /**
    * The activities wrapper appears only when there is at least one activity, so an empty list
    * produces no element at all.
    */
   private fun printActivities(builder: XmlStringBuilder) {
      if (activities.isNotEmpty()) {
         builder.openElement(TAG_ACTIVITIES)
         activities.forEach { printActivity(it, builder) }
         builder.closeElement(TAG_ACTIVITIES)
      }
   }

   /**
    * Writes type, subtype and chat_jid as attributes and the counters as child elements; the
    * last-message fields go directly inside the activity without a wrapper element.
    */
   private fun printActivity(activity: Activity, builder: XmlStringBuilder) {
      builder.halfOpenElement(TAG_ACTIVITY)
      builder.attribute(ATTR_TYPE, activity.type)
      builder.attribute(ATTR_SUBTYPE, activity.subType)
      builder.attribute(ATTR_CHAT_JID, activity.jid)
      builder.rightAngleBracket()
      builder.element(TAG_UNREAD, activity.unread.toString())
      builder.element(TAG_CHAT_MARKER, activity.chatMarkerTimestamp.toString())

      // A mention timestamp of zero or less produces no element; for example, unread 3 with
      // mentionTimestamp 0 gives unread and chat_marker but no mention_ts.
      if (activity.mentionTimestamp > 0L) {
         builder.element(TAG_MENTION_TS, activity.mentionTimestamp.toString())
      }

      activity.lastMessage?.let { lastMessage -> printLastMessage(lastMessage, builder) }

      builder.closeElement(TAG_ACTIVITY)
   }

   /**
    * Shared by all four channel lists: the caller picks the wrapper tag, and an empty collection
    * writes nothing, not even the wrapper.
    */
   private fun printChannels(
      tag: String,
      channels: Collection<Channel>,
      builder: XmlStringBuilder
   ) {
      if (channels.isNotEmpty()) {
         builder.openElement(tag)
         channels.forEach { printChannel(it, builder) }
         builder.closeElement(tag)
      }
   }

   /**
    * A null description or privacy is written as an empty element rather than left out, so both
    * always appear alongside room and hidden; hidden false becomes a hidden element with the text
    * false.
    */
   private fun printChannel(channel: Channel, builder: XmlStringBuilder) {
      builder.openElement(TAG_CHANNEL_DESCRIPTION)
      builder.element(TAG_DESCRIPTION, channel.description.orEmpty())
      builder.element(TAG_ROOM, channel.room)
      builder.element(TAG_PRIVACY, channel.privacy.orEmpty())
      builder.element(TAG_HIDDEN, channel.hidden.toString())

      // A null or blank name leaves out the name element entirely.
      channel.name?.takeUnless(String::isBlank)?.let { builder.element(TAG_NAME, it) }

      // The members wrapper is written only when the collection is non-empty, and each entry
      // becomes one member element.
      if (channel.members.isNotEmpty()) {
         builder.openElement(TAG_MEMBERS)
         channel.members.forEach { member -> builder.element(TAG_MEMBER, member) }
         builder.closeElement(TAG_MEMBERS)
      }

      builder.closeElement(TAG_CHANNEL_DESCRIPTION)
   }

   /**
    * Writes sender, stanza id, text, timestamp and the unread flag, in that order, as siblings
    * inside the enclosing activity.
    */
   private fun printLastMessage(lastMessage: LastMessage, builder: XmlStringBuilder) {
      builder.element(TAG_SENDER_ID, lastMessage.senderJid)
      builder.element(TAG_XMPP_STANZA_ID, lastMessage.stanzaId)
      builder.element(TAG_TXT, lastMessage.text)
      builder.element(TAG_LAST_MESSAGE_TS, lastMessage.timestamp.toString())
      builder.element(TAG_MARKED_UNREAD, lastMessage.isMarkedAsUnread.toString())

      // An editing element appears only when the editing text is non-blank; it carries the version
      // as an attribute, and its text is escaped.
      if (!lastMessage.editing.isNullOrBlank()) {
         builder.halfOpenElement(TAG_EDITING)
         builder.attribute(ATTR_VERSION, lastMessage.version)
         builder.rightAngleBracket()
         builder.escape(lastMessage.editing)
         builder.closeElement(TAG_EDITING)
      }
   }

   /**
    * One entry of the activities section; when lastMessage is null, only the attributes and
    * counters are written.
    */
   data class Activity(
      val type: String,
      val subType: String,
      val jid: String,
      val unread: Int,
      val isMarkedAsUnread: Boolean,
      val chatMarkerTimestamp: Long,
      val mentionTimestamp: Long,
      val lastMessage: LastMessage?
   )

   /**
    * The last message of an activity; editing and version are written only when editing is
    * non-blank.
    */
   data class LastMessage(
      val senderJid: String,
      val stanzaId: String,
      val text: String,
      val timestamp: Long,
      val isMarkedAsUnread: Boolean,
      val editing: String,
      val version: Int
   )

   /**
    * Common fields of every channel kind; printChannel reads only these, so all subclasses
    * serialize identically and differ only in which list holds them.
    */
   abstract class Channel(
      val room: String,
      val name: String?,
      val description: String?,
      val privacy: String?,
      val hidden: Boolean,
      val members: Collection<String>
   )

   class LocalChannel(
      room: String,
      name: String?,
      description: String?,
      privacy: String?,
      hidden: Boolean,
      members: Collection<String>
   ) : Channel(room, name, description, privacy, hidden, members)

   class CompanySMSChannel(
      room: String,
      name: String?,
      description: String?,
      privacy: String?,
      hidden: Boolean,
      members: Collection<String>
   ) : Channel(room, name, description, privacy, hidden, members)

   class GroupMmsChannel(
      room: String,
      name: String?,
      description: String?,
      privacy: String?,
      hidden: Boolean,
      members: Collection<String>
   ) : Channel(room, name, description, privacy, hidden, members)

   class FederatedChannel(
      room: String,
      name: String?,
      description: String?,
      privacy: String?,
      hidden: Boolean,
      members: Collection<String>
   ) : Channel(room, name, description, privacy, hidden, members)

   companion object {
      const val ACTIVITY_TYPE_CHAT = "chat"
      const val ACTIVITY_TYPE_GROUPCHAT = "groupchat"

      const val ACTIVITY_SUBTYPE_MEETING = "meeting"
      const val ACTIVITY_SUBTYPE_MMS = "mms"
      const val ACTIVITY_SUBTYPE_SMS = "sms"
      const val ACTIVITY_SUBTYPE_REGULAR = "regular"
      const val ACTIVITY_SUBTYPE_ATTACHMENT = "attachment"
      const val ACTIVITY_SUBTYPE_DELETED = "deleted"

      const val EDITING_TYPE_EDITED = "edited"
      const val EDITING_TYPE_REMOVED = "removed"

      const val PRIVACY_PRIVATE = "private"
      const val PRIVACY_PUBLIC = "public"
      const val PRIVACY_GROUP_MMS = "group_mms"
      const val PRIVACY_COMPANY_NUMBER = "company_number"

      // Same element name that FederatedRecentExtension reports, so both wrappers produce an
      // identically named element.
      const val ELEMENT = "recent_response"

      // Element and attribute names written by the print helpers.
      const val TAG_ACTIVITIES = "activities"
      const val TAG_ACTIVITY = "activity"
      const val TAG_UNREAD = "unread"
      const val TAG_MARKED_UNREAD = "marked_unread"
      const val TAG_TXT = "txt"
      const val TAG_LAST_MESSAGE_TS = "last_message_ts"
      const val TAG_EDITING = "editing"
      const val TAG_CHANNEL_DESCRIPTION = "channel_description"
      const val TAG_DESCRIPTION = "description"
      const val TAG_PRIVACY = "privacy"
      const val TAG_ROOM = "room"
      const val TAG_HIDDEN = "hidden"
      const val TAG_MEMBERS = "members"
      const val TAG_MEMBER = "member"
      const val TAG_LOCAL_CHANNEL_DESCRIPTIONS = "local_channel_descriptions"
      const val TAG_COMPANY_SMS_CHANNELS = "company_sms_channels"
      const val TAG_GROUP_MMS_CHANNELS = "group_mms_channels"
      const val TAG_FEDERATED_CHANNELS = "federated_channels"
      const val TAG_CHAT_MARKER = "chat_marker"
      const val TAG_NAME = "name"
      const val TAG_MENTION_TS = "mention_ts"
      const val TAG_SENDER_ID = "sender_id"
      const val TAG_XMPP_STANZA_ID = "xmpp_stanza_id"

      const val ATTR_TYPE = "type"
      const val ATTR_SUBTYPE = "subtype"
      const val ATTR_CHAT_JID = "chat_jid"
      const val ATTR_VERSION = "version"
   }
}
