package net.evvotec.sip.ui.adapters.chat.viewholders
