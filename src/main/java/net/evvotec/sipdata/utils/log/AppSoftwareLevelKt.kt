package net.evvotec.sipdata.utils.log
