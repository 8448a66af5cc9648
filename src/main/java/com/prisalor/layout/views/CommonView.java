/*
 * Base activity for the app's screens: it inflates the subclass's layout, sets up bottom tab
 * navigation through NavigationManager, registers a shared HttpUtils with AppHttpUtils if none
 * exists, and may show a one-time mailing list prompt. Tab buttons are rebuilt from
 * NavigationManager's static tab list on every resume and cleared on every pause. Subclasses
 * supply getLayoutId and may turn off the tab bar through shouldShowTabMenu.
 */
package com.prisalor.layout.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.api.CachingManager;
import com.prisalor.api.HttpUtils;
import com.prisalor.api.UIHandler;
import com.prisalor.api.navigation.NavigationManager;
import com.prisalor.layout.R;
import com.prisalor.utils.ViewUtils;

public abstract class CommonView extends Activity {

    /**
     * Sentinel returned by getTabId when no TAB_ID extra is present. In that case onResume keeps
     * the current tab selection.
     */
    private static final long NO_TAB_DEFINED = -1;
    protected NavigationManager navigManager;
    protected ViewGroup rootLayout;
    protected ProgressDialog progressBar;
    private HttpUtils httpUtils;
    private FrameLayout navigationContainer;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide the default title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The title bar is requested away before setContentView, as Android requires window
        // features to be requested before content is added.
        rootLayout = (ViewGroup) ViewUtils.loadLayout(this, getLayoutId());
        setContentView(rootLayout);

        // Must follow setContentView, because initNavigationManager looks up the navigation
        // container inside rootLayout.
        initNavigationManager();
        init();
        showMailingListPropmt();
    }

    private void showMailingListPropmt() {
        // The prompt shows only once per cached settings object, since the flag is cleared right
        // after the dialog is shown. With no cached settings, nothing happens.
        if(cacher().getAppSettings() != null && cacher().getAppSettings().isMailingListPrompt()) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(R.string.mailing_list);
            alertBuilder.setMessage(R.string.mailing_list_question);
            alertBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(CommonView.this, MailingListView.class);
                    startActivity(intent);
                    // After the mailing list screen is opened, the tab bar is set to the tab id
                    // kept in the cached settings.
                    navigManager.setTabSelection(cacher().getAppSettings().getTabId());

                    if(dialog != null) dialog.dismiss();
                }
            });

            alertBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(dialog != null) dialog.dismiss();
                }
            });

            AlertDialog dialog = alertBuilder.create();
            dialog.show();
            cacher().getAppSettings().setMailingListPrompt(false);
        }
    }

    protected abstract int getLayoutId();

    private void init() {
        // Only the first activity to get here creates the HttpUtils. Later ones find it through
        // AppHttpUtils.http() and leave their own httpUtils null.
        if (AppHttpUtils.http() == null) {
            UIHandler.get();
            this.httpUtils = new HttpUtils();
            AppHttpUtils.setHttp(httpUtils);
        }
    }

    protected long getTabId(){
        long result = NO_TAB_DEFINED;
        if (getIntent() != null) {
            // Falls back to -1 when the extra is absent, so the caller must have stored TAB_ID as
            // a long.
            result = getIntent().getLongExtra(AppConstants.TAB_ID, NO_TAB_DEFINED);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears the tab buttons, so they are refilled here from the static tab list
        // whenever that list has entries.
        if(NavigationManager.getTabs().size() > 0) {
            navigManager.fillWithExistedTabs();
        }

       if(getTabId() == NO_TAB_DEFINED) navigManager.setTabSelection(navigManager.getCurrentTabSelection());
       else navigManager.setTabSelection(getTabId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        navigManager.clearTabs();
    }

    /**
     * When this returns false, the container is never looked up and navigationContainer stays
     * null.
     */
    protected boolean shouldShowTabMenu() {
        return true;
    }

    private void initNavigationManager() {
            this.navigManager = new NavigationManager(this);
            // checkNavigationContainer attaches the manager's layout and hides the container,
            // which is then made visible right away.
            if (shouldShowTabMenu()) {
                checkNavigationContainer();
                navigationContainer.setVisibility(View.VISIBLE);
            }
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
    
    protected CachingManager cacher() {
        return CachingManager.instance();
    }

    protected void showProgressBar() {
        progressBar = ProgressDialog.show(this, "" , getResources().getString(R.string.loading));
        // The dialog can be cancelled with the back key. stopProgressBar copes with it being
        // already dismissed or never created.
        progressBar.setCancelable(true);
    }

    protected void stopProgressBar() {
        try {
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from dismiss is printed and swallowed rather than passed
            // to the caller.
            e.printStackTrace();
        }
    }

    private void checkNavigationContainer() {
        // The lookup and attachment run only once; later calls reuse the container already found.
        if (navigationContainer == null) {
            navigationContainer = (FrameLayout)rootLayout.findViewById(R.id.bottom_navig_conrol_container);
            navigManager.addLayoutTo(navigationContainer);
            navigationContainer.setVisibility(View.GONE);
        }
    }


    private void createAnimationForNavigationContainer() {
        // Toggles the bar: a hidden container is made visible and animated in, while a shown one
        // plays the hide animation and leaves its final state to HideAnimationListener.
        if ( navigationContainer.getVisibility() == View.GONE) {
            navigationContainer.setVisibility(View.VISIBLE);
            final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show_navigation_container);
            navigationContainer.startAnimation(animation);
        } else {
            final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.hide_navigation_container);
            navigationContainer.startAnimation(animation);
            animation.setAnimationListener(new ViewUtils.HideAnimationListener(navigationContainer));
        }
    }
    
}
