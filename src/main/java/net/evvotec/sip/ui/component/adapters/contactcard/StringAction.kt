/*
 * Binds a plain string value to a click callback so the pair runs as a zero-argument function.
 * Each subclass keeps its typed callback in the Any field and casts it back in invoke. Most
 * subclasses prefix the value with a tag enum naming its kind: email, extension or URL. The busy
 * lamp field action passes the string alone.
 */
package net.evvotec.sip.ui.component.adapters.contactcard

import net.evvotec.sip.ui.mvp.model.contactcard.StringClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem

/**
 * The value is a bare String, so the subclass alone decides its kind through the tag it sends.
 */
sealed class StringAction(protected val callback: Any, protected val value: String) : () -> Any {

    class RegularClickEmail(
        callback: (StringClickableItem, String) -> Unit,
        value: String
    ) :
        StringAction(callback, value) {

        /**
         * With no declared return type, invoke is inferred as Unit from the callback.
         */
        override fun invoke() = (callback as (StringClickableItem, String) -> Unit).invoke(
            StringClickableItem.EMAIL,
            value
        )
    }

    class LongClickEmail(
        callback: (StringLongClickableItem, String) -> Boolean,
        value: String
    ) :
        StringAction(callback, value) {

        /**
         * With no declared return type, invoke is inferred as Boolean from the callback, and that
         * is what it returns.
         */
        override fun invoke() = (callback as (StringLongClickableItem, String) -> Boolean).invoke(
            StringLongClickableItem.EMAIL,
            value
        )
    }

    class RegularClickEntriesExtension(
        callback: (StringClickableItem, String) -> Unit,
        value: String
    ) : StringAction(callback, value) {

        /**
         * Sends the value tagged EXTENSION through the regular-click callback.
         */
        override fun invoke(): Unit = (callback as (StringClickableItem, String) -> Unit).invoke(
            StringClickableItem.EXTENSION,
            value
        )
    }

    class RegularClickHelpfulLink(
        callback: (StringClickableItem, String) -> Unit,
        value: String
    ) : StringAction(callback, value) {

        /**
         * The URL tag routes the string to link handling in the shared callback rather than to
         * email or extension handling.
         */
        override fun invoke(): Unit = (callback as (StringClickableItem, String) -> Unit).invoke(
            StringClickableItem.URL,
            value
        )
    }

    class RegularClickEnableBusyLampField(callback: (String) -> Unit, value: String) :
        StringAction(callback, value) {

        /**
         * There is no tag here, so the callback gets only the value and must already know its
         * meaning.
         */
        override fun invoke(): Unit = (callback as (String) -> Unit).invoke(value)

    }

    class LongClickEntriesExtension(
        callback: (StringLongClickableItem, String) -> Boolean,
        value: String
    ) : StringAction(callback, value) {

        /**
         * Uses the same EXTENSION tag as the regular click, but returns the callback's Boolean.
         */
        override fun invoke(): Boolean = (callback as (StringLongClickableItem, String) -> Boolean).invoke(
            StringLongClickableItem.EXTENSION,
            value
        )
    }
}
