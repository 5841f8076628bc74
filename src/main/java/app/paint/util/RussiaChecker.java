/*
 * Decides once whether the device is in Russia from the network or SIM country code. It caches the
 * answer as 1 or 0 under "is_russia" in the app preferences, so later calls only read it back.
 */
package app.paint.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telmevia.coloringbook.GameApp;

import java.util.Locale;

public final class RussiaChecker {
    /** 是否为俄罗斯用户 */
    public static boolean isRussianRegion(GameApp application) {
        try {
            SharedPreferences prefs = PrefsUtil.getPrefs(application);
            boolean isRussia;
            int res = -1;
            try {
                // getInt throws when the value was stored as a string; the fallback parses that
                // string, and a missing or non-numeric one leaves res at -1.
                res = prefs.getInt("is_russia", -1);
            } catch (Exception e) {
                try {
                    res = Integer.valueOf(prefs.getString("is_russia", null));
                } catch (Exception e2) {
                }
            }
            // -1 means no stored answer, so detection runs below.
            if (-1 != res) {
                return 1 == res;
            }

            TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            String networkCountry = manager.getNetworkCountryIso();
            String simCountry = manager.getSimCountryIso();

            // The network country is checked first; the SIM country counts only when the network
            // code is empty or does not start with ru.
            if (!TextUtils.isEmpty(networkCountry) && networkCountry.toLowerCase(Locale.ROOT).startsWith("ru")) {
                isRussia = true;
            } else if (!TextUtils.isEmpty(simCountry) && simCountry.toLowerCase(Locale.ROOT).startsWith("ru")) {
                isRussia = true;
            } else {
                isRussia = false;
            }
            if (isRussia) {
                PrefsUtil.putInt(application, 1, "is_russia");
            } else {
                PrefsUtil.putInt(application, 0, "is_russia");
            }
            return isRussia;
        } catch (Exception e) {
            // Any failure, such as a missing telephony service, returns false and stores nothing,
            // so detection runs again on the next call.
            return false;
        }
    }
}
