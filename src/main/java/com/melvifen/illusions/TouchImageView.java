package com.melvifen.illusions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view type that ViewImage and ViewFullImage declare fields of; no member of it is
 * called, so it adds nothing to ImageView.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
