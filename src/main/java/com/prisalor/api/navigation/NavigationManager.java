/*
 * Builds one activity's bottom bar from a tab list and a current selection that are static, so
 * every screen shares them. addLayoutTo must run first, because it inflates tabContainer, which
 * fillWithExistedTabs, setTabSelection and clearTabs all use. Tapping a tab builds an intent
 * carrying its id and lets ViewControllerUtils turn the controller name into the screen to start.
 */
package com.prisalor.api.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalor.api.AppConstants;
import com.prisalor.api.ViewControllerUtils;
import com.prisalor.layout.R;
import com.prisalor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar of a screen
 */
public class NavigationManager {

    public static final int MAX_TABS = 5;
    private static final long NO_TAB = -1;
    /**
     * Id of the extra tab that stands for the tabs that don't fit.
     */
    private static final long MORE_TAB_ID = -2;
    private static List<Tab> tabs = new ArrayList<Tab>();
    private static long currentTabSelection = NO_TAB;
    private final Activity activity;
    private LinearLayout tabContainer;

    public NavigationManager(Activity activity) {
        this.activity = activity;
    }

    public static List<Tab> getTabs() {
        return tabs;
    }

    public static void setTabs(List<Tab> appTabs) {
        tabs = appTabs;
    }

    public void addLayoutTo(ViewGroup container) {
        tabContainer = (LinearLayout) ViewUtils.loadLayout(activity, R.layout.navigation_bar);
        container.addView(tabContainer);
    }

    /**
     * Shows the tabs; when they don't fit, the last place opens the others
     */
    public void fillWithExistedTabs() {
        clearTabs();
        // With 7 tabs only 4 are shown and the fifth place goes to the more tab; with exactly 5,
        // all 5 are shown and no more tab is added.
        int shown = tabs.size() > MAX_TABS ? MAX_TABS - 1 : tabs.size();
        for (int i = 0; i < shown; i++) {
            addTab(tabs.get(i));
        }
        if (tabs.size() > MAX_TABS) {
            addTab(new Tab(MORE_TAB_ID, activity.getString(R.string.more), ViewControllerUtils.MORE_VIEW_CONTROLLER));
        }
    }

    private void addTab(final Tab tab) {
        TextView tabView = (TextView) ViewUtils.loadLayout(activity, R.layout.tab);
        tabView.setText(tab.getLabel());
        tabView.setTag(tab);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTab(tab);
            }
        });
        // Zero width with weight 1 shares the bar's width equally among the tabs.
        tabContainer.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void openTab(Tab tab) {
        Intent intent = new Intent().putExtra(AppConstants.TAB_ID, tab.getId());
        intent = ViewControllerUtils.wrapIntentByController(activity, intent, tab.getViewController());
        // A null intent from wrapIntentByController means nothing is started.
        if (intent != null) activity.startActivity(intent);
    }

    public void setTabSelection(long tabId) {
        currentTabSelection = tabId;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tabView = tabContainer.getChildAt(i);
            // Each tab view carries its Tab as tag from addTab; an id that matches no tab leaves
            // every tab gray.
            boolean selected = ((Tab) tabView.getTag()).getId() == tabId;
            tabView.setBackgroundResource(selected ? R.color.blue : R.color.gray26);
        }
    }

    public long getCurrentTabSelection() {
        return currentTabSelection;
    }

    public void clearTabs() {
        tabContainer.removeAllViews();
    }
}
