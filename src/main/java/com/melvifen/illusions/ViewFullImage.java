/*
 * Shows a single image full screen, taking its drawable resource ID from the int extra "illquery".
 * The image goes into a GifImageView, so animated GIF resources play as well as still ones.
 */
package com.melvifen.illusions;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ViewFullImage extends AppCompatActivity{

    TouchImageView offerImage;
    ImageView offerImage2;
    Bitmap showedImage;
    int currImage=0;
    private GifDrawable gifDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        // ViewImage sends an int resource ID under this key; without it the loading image is shown
        // instead.
        int imageId = getIntent().getIntExtra("illquery", R.mipmap.wloading);

        final GifImageView offerImage = findViewById(R.id.fullscreen_image);
        offerImage.setImageResource(imageId);

    }
}
