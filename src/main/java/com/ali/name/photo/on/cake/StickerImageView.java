package com.ali.name.photo.on.cake;

import android.content.Context;

public class StickerImageView extends StickerView {
    public StickerImageView(Context context) {
        super(context);
    }
}
