/*
 * Supplies Firebase Remote Config default values to a Dagger multibound set, reading two defaults
 * XML resources and contributing each resulting key-value entry as a string pair.
 */
package net.evvotec.anymeeting.meeting.api

import android.content.Context
import androidx.annotation.Keep
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Named
import net.evvotec.anymeeting.meeting.R

@Module
@Keep
class AMFirebaseRemoteConfigModule {
        @Provides
        @Named
        @ElementsIntoSet
        fun provideUniteRemoteConfigDefaults(context: Context): Set<Pair<String, String>> {
            return buildSet {
                // Map plus lets the meeting defaults win when both files define the same key, so
                // each key yields only one pair.
                val remoteDefaults = DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults) +
                        DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults_meeting)
                addAll(remoteDefaults.entries.map { key -> key.key to key.value })
            }
        }

}
