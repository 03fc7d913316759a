package net.evvotec.sip.ui.component.widgets
