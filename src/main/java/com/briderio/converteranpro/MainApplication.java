package com.briderio.converteranpro;

import android.app.Application;

/**
 * Holds the state shared by all screens. The app runs as the demo until MainActivity confirms the
 * full version key.
 */
public class MainApplication extends Application {
    public static boolean isDemo = true;
    public static CityAreaCodes areaCodeDb = null;
    private static MainApplication instance = null;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ErrorHandler.init();
    }
}
