// Stand-in for the host app's image loader (the app that loads this plug-in is absent): it fetches
// the image on a worker thread and shows it, or keeps the placeholder when it can't be had.
package com.selmero.reader.global.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.selmero.reader.global.pool.ThreadPool;
import com.selmero.reader.global.rely.PluginRely;

import java.io.InputStream;
import java.net.URL;

public final class GlideLoader {
    private static final int COVER_PLACEHOLDER = 0xFFD6DCE4;
    private static final int AVATAR_PLACEHOLDER = 0xFFB0BEC5;

    private GlideLoader() {
    }

    public static void setBookCover(ImageView view, String url) {
        load(view, url, COVER_PLACEHOLDER, false);
    }

    public static void setCover(ImageView view, String url) {
        load(view, url, COVER_PLACEHOLDER, false);
    }

    /** A round avatar; with no url, the default one. */
    public static void setCoverCircle(ImageView view, String url) {
        load(view, url, AVATAR_PLACEHOLDER, true);
    }

    /** Shows the plug-in's own (animated) image {@code res}. */
    public static void setCoverPluginGif(ImageView view, int res) {
        view.setImageResource(res);
    }

    private static void load(ImageView view, String url, int placeholder, boolean circle) {
        view.setImageDrawable(new ColorDrawable(placeholder));
        view.setTag(url);
        if (url == null || url.isEmpty()) return;
        ThreadPool.submit(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return;
            }
            if (bitmap == null) return;
            PluginRely.runOnUiThread(() -> {
                if (!url.equals(view.getTag())) return; // the view shows another image by now
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
                drawable.setCircular(circle);
                view.setImageDrawable(drawable);
            });
        });
    }
}
