/*
 * One shared instance holds the app code that AppHttpUtils.url adds to every request, along with
 * the loaded AppSettings.
 */
package com.prisalor.api;

/**
 * Keeps the current app code and the app's loaded settings
 */
public final class CachingManager {

    private static final CachingManager INSTANCE = new CachingManager();
    /**
     * Starts at the default code until setAppCode replaces it.
     */
    private String appCode = AppConstants.DEFAULT_APP_CODE;
    /**
     * Null until setAppSettings is called.
     */
    private AppSettings appSettings;

    public static CachingManager instance() {
        return INSTANCE;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }
}
