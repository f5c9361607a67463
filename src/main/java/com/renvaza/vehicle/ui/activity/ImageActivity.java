/*
 * Shows one image whose path comes in the "path" extra. start builds that intent. initData shows a
 * progress indicator and loads the path with Glide into the image view, with ImageLoadListener
 * receiving the load outcome. A tap on the image closes the screen.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.ui.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.renvaza.hsmpda.R;

public class ImageActivity extends BaseActivity {

    private ImageView imageView;

    public static void start(Context context, String filePath) {
        Intent it = new Intent(context, ImageActivity.class);
        it.putExtra("path", filePath);
        context.startActivity(it);
    }

    @Override
    protected void initLayout() {
        imageView = findViewById(R.id.imageView);
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_image);
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("path");
        // With no path extra nothing is loaded and no progress indicator appears, so the screen
        // stays empty.
        if (path != null) {
            showProgress();
            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(this)
                    .load(path);
            // The listener is attached before into() starts the request, so it sees the result of
            // this load.
            requestBuilder.listener(new ImageLoadListener(this));
            requestBuilder.into(imageView);
        }
    }

    @Override
    protected void initEvents() {
        imageView.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View view) {
        // Only taps on the image close the screen.
        if (view == imageView) {
            finish();
        }
    }
}
