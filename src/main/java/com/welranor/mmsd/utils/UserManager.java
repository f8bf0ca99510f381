/*
 * One shared instance downloads an image by URL and puts it into an ImageView. The request runs on
 * OkHttp's threads, and only the view update is posted to the main thread's handler. The context
 * parameter is not read.
 */
package com.welranor.mmsd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UserManager {
    private static final UserManager instance = new UserManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * 下载图片，在主线程显示
     */
    public void setImage(Context context, String url, ImageView imageView) {
        // A failed request leaves the view as it was, since onFailure does nothing.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases the connection after the bitmap has been decoded
                // from the stream.
                try (response) {
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    // Views may only be touched on the main thread, hence the post.
                    main.post(() -> imageView.setImageBitmap(bitmap));
                }
            }
        });
    }
}
