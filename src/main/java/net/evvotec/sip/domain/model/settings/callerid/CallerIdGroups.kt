package net.evvotec.sip.domain.model.settings.callerid

import android.content.Context

import net.evvotec.sipdata.utils.TextUtil

object CallerIdGroups {

    // Replaces the "anonymous" marker with a localized display name.
    @JvmStatic
    fun resolveAnonymousName(context: Context?, name: String?): String? =
        name?.let {
            // If context is null or name is not "anonymous", name is returned unchanged. A null
            // name returns null.
            context?.let {
                if (TextUtil.areEqual(name, "anonymous")) context.getString(2132017493)
                else null
            }
        } ?: name

    // The title shown for a caller ID group, with the "anonymous" marker localized.
    @JvmStatic
    fun getTitle(context: Context?, group: String): String = resolveAnonymousName(context, group) ?: group

}
