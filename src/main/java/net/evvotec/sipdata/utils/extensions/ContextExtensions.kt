package net.evvotec.sipdata.utils.extensions

import android.content.Context
import java.util.Locale

/** The locale the app's resources are shown in: the first of the configuration's locales. */
fun Context.currentLocale(): Locale = resources.configuration.locales.get(0)
