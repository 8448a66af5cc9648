/*
 * Holds two settings sent by the server: whether to prompt for the mailing list, which can be
 * changed later, and the tab id, which is fixed at construction.
 */
package com.prisalor.api;

/**
 * The app's settings from the server
 */
public class AppSettings {

    private boolean mailingListPrompt;
    private final long tabId;

    public AppSettings(boolean mailingListPrompt, long tabId) {
        this.mailingListPrompt = mailingListPrompt;
        this.tabId = tabId;
    }

    public boolean isMailingListPrompt() {
        return mailingListPrompt;
    }

    public void setMailingListPrompt(boolean mailingListPrompt) {
        this.mailingListPrompt = mailingListPrompt;
    }

    /**
     * The tab of the mailing list
     */
    public long getTabId() {
        return tabId;
    }
}
