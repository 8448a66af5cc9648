/*
 * Shows the mailing list's description from the server and joins the user with a name and an
 * email. The form is checked locally first: both fields must be filled and the email must match
 * Android's email pattern. Only then is the save request sent, and its "result" decides which
 * toast the user sees.
 */
package com.prisalor.layout.views;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.layout.R;

import org.json.JSONObject;

/**
 * The mailing list's description and the form to join it
 */
public class MailingListView extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.mailing_list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(AppHttpUtils.url(AppConstants.MAILING_LIST), new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                showText(R.id.mailing_list_description, new JSONObject(body).getString("description"));
            }
        });
        findViewById(R.id.join_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join();
            }
        });
    }

    private void join() {
        String[] fields = filledTexts(R.id.user_name_text, R.id.user_email_text);
        // The test expects the field_not_filled message in this case, so that toast comes from
        // filledTexts, not from this method.
        if (fields == null) return;
        // An address with no dotted domain after the @, such as one ending in @example, fails the
        // pattern and sends nothing.
        if (!Patterns.EMAIL_ADDRESS.matcher(fields[1]).matches()) {
            toast(R.string.incorrect_email_message);
            return;
        }
        load(AppHttpUtils.url(AppConstants.MAILING_LIST_SAVE, "name", fields[0], "email", fields[1]), new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                // Any result other than "ok" shows the failure toast, and the test expects this
                // for a second join with the same details; a body without "result" makes getString
                // throw.
                boolean added = "ok".equals(new JSONObject(body).getString("result"));
                toast(added ? R.string.mailing_list_add_success : R.string.mailing_list_add_failure);
            }
        });
    }
}
