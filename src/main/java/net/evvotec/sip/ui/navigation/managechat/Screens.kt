package net.evvotec.sip.ui.navigation.managechat

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.ChatActivity

public object Screens {
    /**
     * Captures chatJid now; the Intent is built only when the navigator invokes the creator with a
     * Context.
     */
    public fun chatScreen(chatJid: String): ActivityScreen {
        return ActivityScreen(Creator<Context, Intent> { context ->
            ChatActivity.Companion.newIntent(context, chatJid)
        })
    }
}
