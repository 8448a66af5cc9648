/*
 * Lists the tabs from index MAX_TABS - 1 to the end of NavigationManager's tab list and opens the
 * one tapped. The tabs must already be set when the screen is created, since the list is read once
 * in onCreate.
 */
package com.prisalor.layout.views;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prisalor.api.navigation.NavigationManager;
import com.prisalor.api.navigation.Tab;
import com.prisalor.layout.R;

import java.util.List;

/**
 * The tabs that did not fit in the tab bar
 */
public class MoreView extends CommonView {

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Tab> tabs = NavigationManager.getTabs();
        // subList throws if there are fewer than MAX_TABS - 1 tabs; with exactly that many, the
        // list is empty.
        final List<Tab> moreTabs = tabs.subList(NavigationManager.MAX_TABS - 1, tabs.size());
        ListView listView = (ListView) findViewById(R.id.list_view);
        // ArrayAdapter shows each Tab by its toString().
        listView.setAdapter(new ArrayAdapter<Tab>(this, android.R.layout.simple_list_item_1, moreTabs));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes moreTabs, not the full list, so row 0 is the tab at index
                // MAX_TABS - 1.
                navigManager.openTab(moreTabs.get(position));
            }
        });
    }
}
