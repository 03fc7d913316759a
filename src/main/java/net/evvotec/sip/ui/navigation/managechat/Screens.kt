/*
 * Wraps the screen creators into Cicerone screens that a router can navigate to. Each function
 * builds a new creator that holds its own arguments. The creator runs only when the navigator
 * applies the command, so the fragment or intent is made at that point, not when the screen object
 * is built.
 */
package net.evvotec.sip.ui.navigation.managechat

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import net.evvotec.sip.ui.ChatActivity

public object Screens {
    public fun chatScreen(chatJid: String): ActivityScreen {
        // The Context comes from the navigator at navigation time and chatJid is captured by the
        // lambda, so the intent is built then, not here.
        return ActivityScreen(intentCreator = Creator<Context, Intent> { context ->
            ChatActivity.createIntent(context, chatJid)
        })
    }

    public fun newCompanySmsMessageScreen(): FragmentScreen =
        FragmentScreen(fragmentCreator = NewCompanySmsMessageScreenCreator())

    public fun newSmsChannelParticipantsScreen(): FragmentScreen =
        FragmentScreen(fragmentCreator = NewSmsChannelParticipantsScreenCreator())

    public fun newSmsScreen(): FragmentScreen = FragmentScreen(fragmentCreator = NewSmsScreenCreator())

    public fun newMessageScreen(): FragmentScreen = FragmentScreen(fragmentCreator = NewMessageScreenCreator())

    public fun newChannelNameScreen(presetContactJid: String?): FragmentScreen =
        FragmentScreen(fragmentCreator = NewChannelNameScreenCreator(presetContactJid))

    public fun manageChatScreen(chatJid: String?): FragmentScreen =
        FragmentScreen(fragmentCreator = ManageChatScreenCreator(chatJid))
}
