/*
 * Loads an app by its code: it stores the code, fetches the tab list, then the settings, then
 * opens the first tab. Each request starts from the answer of the one before, so the settings and
 * the first tab are never used before the tab list is in NavigationManager. Started from the
 * launcher, it loads the cached code at once and closes itself after opening the first tab. Opened
 * any other way, it waits for a code to be typed or for a reset to the default code.
 */
package com.prisalor.layout.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.api.AppSettings;
import com.prisalor.api.navigation.NavigationManager;
import com.prisalor.api.navigation.Tab;
import com.prisalor.layout.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an app's tabs and settings and opens its first tab: at the start, and as the content changer
 */
public class LoadAppView extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.preview_changer_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a launcher start loads automatically, using the code kept from the last run.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction())) loadApp(cacher().getAppCode());

        findViewById(R.id.load_demo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] appCode = filledTexts(R.id.demo_code_edittext);
                // filledTexts gives null when the field is empty, and then nothing is loaded.
                if (appCode != null) loadApp(appCode[0]);
            }
        });
        findViewById(R.id.reset_demo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadApp(AppConstants.DEFAULT_APP_CODE);
            }
        });
    }

    private void loadApp(String appCode) {
        // The code is stored before the tabs request is made.
        cacher().setAppCode(appCode);
        load(AppHttpUtils.url(AppConstants.TABS), new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                JSONArray tabItems = new JSONArray(body);
                List<Tab> tabs = new ArrayList<Tab>();
                for (int i = 0; i < tabItems.length(); i++) {
                    JSONObject tab = tabItems.getJSONObject(i);
                    // getLong and getString throw when an item lacks id, label or controller, so
                    // one bad item stops the whole load.
                    tabs.add(new Tab(tab.getLong("id"), tab.getString("label"), tab.getString("controller")));
                }
                NavigationManager.setTabs(tabs);
                // Settings are asked for only once the new tabs are set.
                loadSettings();
            }
        });
    }

    private void loadSettings() {
        load(AppHttpUtils.url(AppConstants.SETTINGS), new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                JSONObject settings = new JSONObject(body);
                cacher().setAppSettings(new AppSettings(settings.optBoolean("mailing_list_prompt"),
                        settings.optLong("mailing_list_tab_id")));
                // An empty tab array makes get(0) throw here.
                navigManager.openTab(NavigationManager.getTabs().get(0));
                // Closing the launcher-started screen keeps Back from returning to it; as the
                // content changer it stays open.
                if (Intent.ACTION_MAIN.equals(getIntent().getAction())) finish();
            }
        });
    }
}
