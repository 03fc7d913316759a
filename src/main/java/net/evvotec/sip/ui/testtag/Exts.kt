package net.evvotec.sip.ui.testtag
