/*
 * Holds only the Context it is given; it has no other members.
 */
package com.peltenor.unionpay.util;

import android.content.Context;

/**
 * 图片下载器（应用内只创建，不调用其方法）
 */
public class ImageDownLoader {
    private Context mContext;

    public ImageDownLoader(Context context) {
        mContext = context;
    }
}
