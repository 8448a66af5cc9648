/*
 * Immutable record of a tab's id, its shown label and the view controller name that decides which
 * screen it opens; toString gives the label.
 */
package com.prisalor.api.navigation;

/**
 * A tab of the app: its screen is chosen by the view controller name
 */
public class Tab {

    private final long id;
    private final String label;
    private final String viewController;

    public Tab(long id, String label, String viewController) {
        this.id = id;
        this.label = label;
        this.viewController = viewController;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getViewController() {
        return viewController;
    }

    @Override
    public String toString() {
        return label;
    }
}
