/* Stand-in for the Wortise SDK's entry point (ad services are not rebuilt). */
package com.wortise.ads;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class WortiseSdk {
    private static boolean initialized;

    public static void initialize(Context context, String appKey, Function0<Unit> listener) {
        initialized = true;
        listener.invoke();
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
