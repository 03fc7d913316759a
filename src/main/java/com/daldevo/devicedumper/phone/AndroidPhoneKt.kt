package com.daldevo.devicedumper.phone
