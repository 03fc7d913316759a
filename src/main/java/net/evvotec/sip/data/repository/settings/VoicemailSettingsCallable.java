/*
 * Answers voicemail settings queries inside RxJava as a Callable, with an int type choosing which
 * value call() reads from the repository's cached settings and its draft settings. Types 0, 1, 2
 * and 4 treat missing cached settings as not obtained and throw IllegalStateException. Type 3
 * reports whether the draft differs from the cached settings, and any other type returns the
 * draft's voicemail PIN with no check.
 */
package net.evvotec.sip.data.repository.settings;

import java.util.concurrent.Callable;

import net.evvotec.sip.domain.model.voicemail.VoicemailSettings;

public final class VoicemailSettingsCallable implements Callable {
    public final int type;
    public final VoicemailSettingsRepository repository;

    public VoicemailSettingsCallable(VoicemailSettingsRepository voicemailSettingsRepository, int type) {
        this.type = type;
        this.repository = voicemailSettingsRepository;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String[] addresses;
        switch (this.type) {
            case 0:
                VoicemailSettings voicemailSettings = this.repository.getCachedSettings();
                // Settings that exist but have null notification addresses throw the same
                // exception as missing settings.
                if (voicemailSettings != null && (addresses = voicemailSettings.getNotificationAddresses()) != null) {
                    return addresses;
                }
                throw new IllegalStateException("Voicemail settings not obtained");
            case 1:
                VoicemailSettingsRepository voicemailSettingsRepository = this.repository;
                if (voicemailSettingsRepository.getCachedSettings() == null) {
                    throw new IllegalStateException("Voicemail settings not obtained");
                }
                // The cached settings only gate this branch; the custom-greeting flag is read from
                // the draft.
                return voicemailSettingsRepository.getDraftSettings().getHasCustomGreeting();
            case 2:
                VoicemailSettings voicemailSettings2 = this.repository.getCachedSettings();
                // A null PIN throws, whether the settings are missing or the PIN itself is null.
                String pin = voicemailSettings2 != null ? voicemailSettings2.getVoicemailPin() : null;
                if (pin == null) {
                    throw new IllegalStateException("Voicemail settings not obtained");
                }
                return pin;
            case 3:
                VoicemailSettingsRepository voicemailSettingsRepository2 = this.repository;
                VoicemailSettings voicemailSettings3 = voicemailSettingsRepository2.getCachedSettings();
                // Changed unless the loaded settings equal the edited ones
                return Boolean.valueOf(!(voicemailSettings3 != null && voicemailSettings3.equals(voicemailSettingsRepository2.getDraftSettings())));
            case 4:
                VoicemailSettingsRepository voicemailSettingsRepository3 = this.repository;
                if (voicemailSettingsRepository3.getCachedSettings() == null) {
                    throw new IllegalStateException("Voicemail settings not obtained");
                }
                return voicemailSettingsRepository3.getDraftSettings();
            default:
                // Unlike the other branches, this one reads the draft without first checking the
                // cached settings.
                return this.repository.getDraftSettings().getVoicemailPin();
        }
    }
}
