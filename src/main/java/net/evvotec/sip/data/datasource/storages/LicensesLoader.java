/*
 * Loads the user's licenses from one of two JSON files, chosen by the variant fixed at
 * construction. The file text is read through the storage's file storage and parsed with the Gson
 * held in its lazyFirst. A parse failure is logged, and any missing result is replaced by one of
 * the storage's lazy defaults.
 */
package net.evvotec.sip.data.datasource.storages;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.data.model.licence.UserLicenses;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.ILogger;

public final class LicensesLoader implements Function0 {
    public final int variant;
    public final LicenseStorage storage;

    public LicensesLoader(LicenseStorage licenseStorage, int i) {
        this.variant = i;
        this.storage = licenseStorage;
    }

    // Variant 0 reads config/licenses.json, any other reads licenses.json; both fall back
    // to the storage's lazy default when the content is missing, empty or invalid.
    @Override
    public final Object invoke() {
        UserLicenses parsed;
        // Only 0 picks the config file. Every other value, for example 1 or -3, takes the default
        // branch.
        switch (this.variant) {
            case 0:
                LicenseStorage licenseStorage = this.storage;
                // The boolean differs between the branches (true here, false below). Its effect
                // lies inside readFileContent.
                String readFileContent = licenseStorage.fileStorage.readFileContent("config/licenses.json", true, AppFeature.User.Licenses.INSTANCE);
                Lazy lazy = licenseStorage.lazyFourth;
                try {
                    // A null parse result also falls through to the default. Only
                    // JsonSyntaxException is caught, so any other exception from reading or
                    // parsing leaves invoke().
                    if (readFileContent != null && (parsed = (UserLicenses) ((Gson) licenseStorage.lazyFirst.getValue()).b(UserLicenses.class, readFileContent)) != null) {
                        return parsed;
                    }
                    return (UserLicenses) lazy.getValue();
                } catch (JsonSyntaxException e) {
                    ((ILogger) licenseStorage.logger.getValue()).logThrowableWithObject(e, "source: " + readFileContent, null);
                    // The log message carries the whole raw file text after "source: ".
                    return (UserLicenses) lazy.getValue();
                }
            default:
                LicenseStorage licenseStorage2 = this.storage;
                licenseStorage2.getClass();
                AppFeature.User.Licenses licenses = AppFeature.User.Licenses.INSTANCE;
                String readFileContent2 = licenseStorage2.fileStorage.readFileContent("licenses.json", false, licenses);
                // Unlike the config branch, this one falls back to lazySecond, so the two variants
                // can yield different defaults.
                Lazy lazy2 = licenseStorage2.lazySecond;
                try {
                    if (readFileContent2 != null && (parsed = (UserLicenses) ((Gson) licenseStorage2.lazyFirst.getValue()).b(UserLicenses.class, readFileContent2)) != null) {
                        return parsed;
                    }
                    return (UserLicenses) lazy2.getValue();
                } catch (JsonSyntaxException e2) {
                    ((ILogger) licenseStorage2.logger.getValue()).logThrowableWithObject(e2, "source: " + readFileContent2, null);
                    return (UserLicenses) lazy2.getValue();
                }
        }
    }
}
