/*
 * Converts blocked numbers between Room rows, the domain model and a data model that carries scope
 * and type as label strings, and builds list items for the call blocking screen. Each path into or
 * out of the domain model passes the number through
 * PhoneUtils.getNormalizedCountryCodePhoneNumber, so the primary key written to the table has the
 * same form as numbers read back. The conversions are stateless companion functions. Only the UI
 * mapping is an instance method, because it needs Resources for its fallback title.
 */
package net.evvotec.sip.data.datasource.db.blocked

import android.content.res.Resources
import net.evvotec.sip.R
import net.evvotec.sip.data.model.blocked.BlockedPhoneNumberEntity
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberScope
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberType
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sipdata.utils.phone.PhoneUtils

class BlockedPhoneNumberMapper(
    val resources: Resources,
) {
    /**
     * Builds one item per pair, in input order. The title is the contact's display name, or the
     * unknown-contact string when contact?.displayName is null. The details show the raw number
     * formatted for the US region, and avatarUrl stays null without a contact.
     */
    fun toUiModels(list: Collection<Pair<BlockedPhoneNumber, Contact?>>): List<CallBlockingUi.BlockedPhoneNumberUi> {
        return list.map { (number, contact) ->
            CallBlockingUi.BlockedPhoneNumberUi(
                phoneNumber = number.phoneNumber,
                title = contact?.displayName ?: resources.getString(R.string.blocked_unknown_contact),
                details = PhoneUtils.formatAsPhoneNumber(number.phoneNumber, "US"),
                avatarUrl = contact?.getAvatarUrl(),
            )
        }
    }

    companion object {
        /**
         * Maps scope and type entry by entry, and null stays null. These when expressions list
         * every entry plus null, so adding an enum entry stops compilation until each mapping in
         * this object gets a branch.
         */
        fun toDomain(entity: BlockedPhoneNumberDbEntity): BlockedPhoneNumber {
            return BlockedPhoneNumber(
                phoneNumber = PhoneUtils.getNormalizedCountryCodePhoneNumber(entity.phoneNumber),
                type = when (entity.type) {
                    BlockedPhoneNumberTypeEntity.FULL -> BlockedPhoneNumberType.FULL
                    BlockedPhoneNumberTypeEntity.VOICEMAIL -> BlockedPhoneNumberType.VOICEMAIL
                    null -> null
                },
                scope = when (entity.scope) {
                    BlockedPhoneNumberScopeEntity.USER -> BlockedPhoneNumberScope.USER
                    BlockedPhoneNumberScopeEntity.ORGANIZATION -> BlockedPhoneNumberScope.ORGANIZATION
                    null -> null
                },
            )
        }

        /**
         * Keeps input order and size; an empty collection gives an empty list.
         */
        fun toDomainList(entities: Collection<BlockedPhoneNumberDbEntity>): List<BlockedPhoneNumber> {
            return entities.map { toDomain(it) }
        }

        fun toDbEntity(number: BlockedPhoneNumber): BlockedPhoneNumberDbEntity {
            return BlockedPhoneNumberDbEntity(
                phoneNumber = PhoneUtils.getNormalizedCountryCodePhoneNumber(number.phoneNumber),
                type = when (number.type) {
                    BlockedPhoneNumberType.VOICEMAIL -> BlockedPhoneNumberTypeEntity.VOICEMAIL
                    BlockedPhoneNumberType.FULL -> BlockedPhoneNumberTypeEntity.FULL
                    null -> null
                },
                scope = when (number.scope) {
                    BlockedPhoneNumberScope.USER -> BlockedPhoneNumberScopeEntity.USER
                    BlockedPhoneNumberScope.ORGANIZATION -> BlockedPhoneNumberScopeEntity.ORGANIZATION
                    null -> null
                },
            )
        }

        fun toDbEntities(numbers: Collection<BlockedPhoneNumber>): List<BlockedPhoneNumberDbEntity> {
            return numbers.map { toDbEntity(it) }
        }

        /**
         * Stores scope and type as enum labels, the same strings the Room converter writes, so
         * fromDataEntities can read them back.
         */
        fun toDataEntity(number: BlockedPhoneNumber): BlockedPhoneNumberEntity {
            return BlockedPhoneNumberEntity(
                phoneNumber = PhoneUtils.getNormalizedCountryCodePhoneNumber(number.phoneNumber),
                type = when (number.type) {
                    BlockedPhoneNumberType.VOICEMAIL -> BlockedPhoneNumberTypeEntity.VOICEMAIL.label
                    BlockedPhoneNumberType.FULL -> BlockedPhoneNumberTypeEntity.FULL.label
                    null -> null
                },
                scope = when (number.scope) {
                    BlockedPhoneNumberScope.USER -> BlockedPhoneNumberScopeEntity.USER.label
                    BlockedPhoneNumberScope.ORGANIZATION -> BlockedPhoneNumberScopeEntity.ORGANIZATION.label
                    null -> null
                },
            )
        }

        /**
         * Compares each label string to every entry's label ignoring case, takes the first match
         * and maps that entry to its domain value. A null string, or one that matches no label,
         * yields null rather than an error.
         */
        fun fromDataEntities(entities: Collection<BlockedPhoneNumberEntity>): List<BlockedPhoneNumber> {
            return entities.map { entity ->
                BlockedPhoneNumber(
                    phoneNumber = PhoneUtils.getNormalizedCountryCodePhoneNumber(entity.phoneNumber),
                    type = when (entity.type?.let { type ->
                        BlockedPhoneNumberTypeEntity.entries.firstOrNull { it.label.equals(type, true) }
                    }) {
                        BlockedPhoneNumberTypeEntity.FULL -> BlockedPhoneNumberType.FULL
                        BlockedPhoneNumberTypeEntity.VOICEMAIL -> BlockedPhoneNumberType.VOICEMAIL
                        null -> null
                    },
                    scope = when (entity.scope?.let { scope ->
                        BlockedPhoneNumberScopeEntity.entries.firstOrNull { it.label.equals(scope, true) }
                    }) {
                        BlockedPhoneNumberScopeEntity.USER -> BlockedPhoneNumberScope.USER
                        BlockedPhoneNumberScopeEntity.ORGANIZATION -> BlockedPhoneNumberScope.ORGANIZATION
                        null -> null
                    },
                )
            }
        }
    }
}
