package com.prisalor.layout.views;

import com.prisalor.layout.R;

public class EventActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }
}
