package net.evvotec.sip.ui.dialogs
