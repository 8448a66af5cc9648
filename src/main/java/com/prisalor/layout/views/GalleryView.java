/*
 * One class serves two screens, chosen by the URL extra: with it, a single picture is loaded into
 * the preview image; without it, a grid shows the tab's thumbnails. The grid's answer is a JSON
 * array whose items each name an image. Each item gets an ImageView whose picture request starts
 * at once, and the adapter hands out those same views, so pictures appear as their requests
 * finish. Tapping a thumbnail opens the gallery controller with that image's preview address.
 */
package com.prisalor.layout.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.api.ViewControllerUtils;
import com.prisalor.layout.R;
import com.prisalor.utils.ViewUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab's pictures as thumbnails in a grid, or with URL one picture in full
 */
public class GalleryView extends ContentView {

    /**
     * Built once in the answer, one view per item in items' order, so grid position i shows item
     * i.
     */
    private final List<ImageView> thumbnails = new ArrayList<ImageView>();

    @Override
    protected int getLayoutId() {
        return ViewUtils.hasExtraValue(getIntent(), AppConstants.URL) ? R.layout.gallery_preview_layout : R.layout.gallery_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ViewUtils.hasExtraValue(getIntent(), AppConstants.URL)) {
            showPicture(getIntent().getStringExtra(AppConstants.URL), findViewById(R.id.gallery_image_preview));
            return;
        }
        load(tabUrl(AppConstants.GALLERY), new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                items = new JSONArray(body);
                for (int i = 0; i < items.length(); i++) {
                    ImageView thumbnail = new ImageView(GalleryView.this);
                    // The requests run in parallel, one thread each, and may finish in any order.
                    showPicture(AppHttpUtils.url(AppConstants.GALLERY_THUMBNAILS, "image", image(i)), thumbnail);
                    thumbnails.add(thumbnail);
                }
                showThumbnails();
            }
        });
    }

    private String image(int position) {
        return items.optJSONObject(position).optString("image");
    }

    private void showThumbnails() {
        GridView grid = (GridView) findViewById(R.id.gallery_view);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return thumbnails.size();
            }

            @Override
            public Object getItem(int position) {
                return thumbnails.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored because every position already owns its view.
                return thumbnails.get(position);
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The image name is encoded and appended to GALLERY_PREVIEW as is; unlike the
                // thumbnail request, this address carries no appcode.
                String picture = AppConstants.GALLERY_PREVIEW + Uri.encode(image(position));
                open(ViewControllerUtils.GALLERY_VIEW_CONTROLLER, new Intent().putExtra(AppConstants.URL, picture));
            }
        });
    }
}
