/*
 * Glide request listener for ImageActivity that hides the progress dialog once loading ends,
 * whether the image failed or loaded.
 */
package com.renvaza.vehicle.ui.activity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<Drawable> {
    final ImageActivity activity;

    ImageLoadListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.dismissProgress();
        // Returning false lets Glide go on with its usual handling, so the target still gets the
        // error or the loaded image.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.dismissProgress();
        return false;
    }
}
