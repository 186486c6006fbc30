/*
 * The banner calls displayImage for each slide; a path that is not a Roll fails the cast,
 * otherwise Glide loads its file path.
 */
package com.peltenor.unionpay.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltenor.unionpay.entity.Roll;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载，path 为 Roll
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((Roll) path).getFilePath()).into(imageView);
    }
}
