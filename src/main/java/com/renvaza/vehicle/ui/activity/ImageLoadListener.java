package com.renvaza.vehicle.ui.activity;

import android.graphics.drawable.Drawable;

/**
 * Both callbacks close the progress dialog and return false, so a failed load and a successful one
 * end the same way for the screen.
 */
class ImageLoadListener implements b.b.a.g.c_2<Drawable> {
    final ImageActivity activity;

    ImageLoadListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(b.b.a.c.b.w e, Object model, b.b.a.g.a.h<Drawable> target, boolean isFirstResource) {
        activity.dismissProgress();
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean isFirstResource) {
        activity.dismissProgress();
        return false;
    }
}
