package com.daldevo.devicedumper.battery
