/*
 * Performs one of three deferred reads on a FeaturesRepository, and the constructor's mode picks
 * which one. Mode 0 reports whether feature overrides are enabled in feature storage. Mode 1 loads
 * the feature set from files, picks which one to use and pushes it into the repository's features
 * subject. Any other mode returns the user licenses, falling back to the stored copy. T is cast
 * unchecked, so callers must choose T to match the mode.
 */
package net.evvotec.sip.data.repository.features;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.Callable;

import kotlin.Unit;

import net.evvotec.sip.data.datasource.storages.FeatureStorage;
import net.evvotec.sip.data.datasource.storages.LicenseStorage;
import net.evvotec.sip.data.datasource.storages.file.FileStorage;
import net.evvotec.sip.data.model.feature.FeatureJsonParser;
import net.evvotec.sip.data.model.licence.UserLicenses;
import net.evvotec.sip.domain.model.feature.Feature;
import net.evvotec.sipdata.utils.log.AppFeature;

public final class FeatureLoadCallable<T> implements Callable<T> {
    public final int mode;
    public final FeaturesRepository repository;

    public FeatureLoadCallable(FeaturesRepository featuresRepository, int i) {
        this.mode = i;
        this.repository = featuresRepository;
    }

    @Override
    public final T call() {
        switch (this.mode) {
            case 0:
                return (T) Boolean.valueOf(this.repository.getFeatureStorage$ringscape_app().isFeatureOverrideEnabled());
            case 1:
                BehaviorSubject behaviorSubject = this.repository.getFeaturesSubject$ringscape_app();
                FeatureStorage featureStorage = this.repository.getFeatureStorage$ringscape_app();
                AppFeature.User.Features features = AppFeature.User.Features.INSTANCE;
                FileStorage fileStorage = featureStorage.getFileStorage();
                // This stays null unless the local file passes the version check below.
                Feature feature = null;
                FeatureJsonParser featureJsonParser = featureStorage.getParser();
                String configJson = fileStorage.readFileContent("config/features.json", true, features);
                // A missing file or an unparsed result leaves feature2 null.
                Feature feature2 = configJson != null ? featureJsonParser.parse(configJson) : null;
                if (feature2 == null) {
                    // Without a readable config file, a default Feature is published, built from
                    // false, a null version and an empty map. In that case the local file is never
                    // read.
                    feature2 = new Feature(false, null, new java.util.LinkedHashMap<>());
                } else {
                    // A local features file overrides the bundled one only when its version matches
                    String localJson = fileStorage.readFileContent("features.json", false, features);
                    Feature feature3 = localJson != null ? featureJsonParser.parse(localJson) : null;
                    if (feature3 != null) {
                        Integer num = feature3.getVersion();
                        // With currentVersion 3, a local file at version 3 replaces the config
                        // feature set. Version 2, or no version at all, keeps the config set.
                        if (!(num == null || num.intValue() != featureStorage.currentVersion)) {
                            feature = feature3;
                        }
                        if (feature != null) {
                            feature2 = feature;
                        }
                    }
                }
                // Every run that completes publishes exactly one value, so subscribers receive a
                // feature set even when both files are missing.
                behaviorSubject.onNext(feature2);
                // Returns Unit because the result is delivered through the subject rather than the
                // return value.
                return (T) Unit.INSTANCE;
            default:
                LicenseStorage licenseStorage = this.repository.getLicenseStorage$ringscape_app();
                UserLicenses userLicenses = licenseStorage.getUserLicenses();
                // Licenses already held by the storage take precedence. The stored value is read
                // only when those are absent.
                if (userLicenses == null) {
                    return (T) licenseStorage.getStoredUserLicenses().getValue();
                }
                return (T) userLicenses;
        }
    }
}
