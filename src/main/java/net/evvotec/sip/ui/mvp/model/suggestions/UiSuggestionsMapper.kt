/*
 * Holds a Context and an IGlobalStorage and declares no behaviour of its own.
 */
package net.evvotec.sip.ui.mvp.model.suggestions

import android.content.Context
import net.evvotec.sip.data.datasource.storages.IGlobalStorage

class UiSuggestionsMapper(
    internal val context: Context,
    private val globalStorage: IGlobalStorage
)
