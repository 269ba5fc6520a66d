/*
 * Loads images over the network through the shared NetAccess queue and puts each bitmap either
 * into an ImageView or onto a View's background. Both entry points go through load, and each
 * callback runs when Volley delivers the decoded bitmap.
 */
package net.zenriro.www.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import net.zenriro.www.network.NetAccess;

/**
 * @description 网络图片加载
 */
public class ImageUtils {

    public static void setImage(Context context, String url, final ImageView imageView) {
        load(context, url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    public static void loadLayoutBg(Context context, String url, final View view) {
        load(context, url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            }
        });
    }

    private static void load(Context context, String url, Response.Listener<Bitmap> listener) {
        // Maximum width and height of 0 decode at full size, and RGB_565 uses two bytes per pixel
        // with no alpha. With no error listener, a failed load leaves the view unchanged.
        NetAccess.getQueue(context).add(new ImageRequest(url, listener, 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, null));
    }
}
