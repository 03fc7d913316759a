package com.daldevo.unidroid.core.colors
