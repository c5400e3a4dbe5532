/* Stand-in for the Wortise SDK's consent manager (ad services are not rebuilt): no consent form is required here. */
package com.wortise.ads.consent;

import android.app.Activity;

public class ConsentManager {
    public static boolean requestIfRequired(Activity activity) {
        return false;
    }
}
