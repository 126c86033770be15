/*
 * Gallery screen that steps through one of two fixed image sets, chosen by whether the "illquery"
 * string extra contains "movingcolors" or "realillusions". Each branch builds a caption array and
 * a resource-ID array of equal length that share indexes, shows index 0, and wires next and
 * previous buttons that move the shared currImage field. The buttons hide themselves at the first
 * and last index, which keeps currImage inside the arrays. Tapping the image opens ViewFullImage
 * with the resource ID of the image on screen.
 */
package com.melvifen.illusions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ViewImage extends AppCompatActivity {

    TouchImageView offerImage;
    ImageView offerImage2;
    Bitmap showedImage;
    /**
     * Index into the active branch's arrays; every button and image listener reads and writes this
     * one field.
     */
    int currImage = 0;
    private GifDrawable gifDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        // MainActivity's performSearch always sets this extra; without it illquery is null and the
        // contains() call below throws.
        String illquery = getIntent().getStringExtra("illquery");

        if (illquery.contains("movingcolors")) {
            // Starts each set at its first image, which the button-visibility logic below assumes.
            currImage = 0;
            final String[] illcaptions = new String[10];
            illcaptions[0] = "Are all the intersecting dots white?";
            illcaptions[1] = "Focus at the centre and watch the moving dot become green.";
            illcaptions[2] = "Focus at the centre for 30 seconds and then look around you.";
            illcaptions[3] = "Focus at the dot and wait for the moving strip to become blue.";
            illcaptions[4] = "Focus at the dot in the centre and feel the remainining yellow dots disappear.";
            illcaptions[5] = "Penrose triangle. How is it possible?";
            illcaptions[6] = "Focus at the centre for 30 seconds and then look around you.";
            illcaptions[7] = "Which way is train moving??";
            illcaptions[8] = "Color illusion - Rainbow";
            illcaptions[9] = "Lost in the world";
            // Index i here pairs with illcaptions[i], so both arrays must keep the same length and
            // order; the resources are deliberately not in numeric name order.
            final int[] imageID = new int[10];
            imageID[0] = R.mipmap.m1;
            imageID[1] = R.mipmap.m3;
            imageID[2] = R.mipmap.m4;
            imageID[3] = R.mipmap.m5;
            imageID[4] = R.mipmap.m6;
            imageID[5] = R.mipmap.m8;
            imageID[6] = R.mipmap.m9;
            imageID[7] = R.mipmap.m10;
            imageID[8] = R.mipmap.m2;
            imageID[9] = R.mipmap.m7;
            final GifImageView offerImage = findViewById(R.id.fullscreen_image);
            offerImage.setImageResource(imageID[0]);
            // This first listener is fixed to index 0; each next or previous press replaces it
            // with one that reads currImage.
            offerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent fullIntent = new Intent(getApplicationContext(), ViewFullImage.class);
                    fullIntent.putExtra("illquery", imageID[0]);
                    startActivity(fullIntent);

                }
            });
            final TextView illcaption = findViewById(R.id.textView);
            illcaption.setText(illcaptions[0]);
            try {
                // The cast succeeds only when the resource is an animated GIF; for a still image
                // it throws, the catch ignores it, and the image just shows unanimated.
                this.gifDrawable = (GifDrawable) offerImage.getDrawable();
                // A loop count of 0 makes the GIF repeat without end.
                this.gifDrawable.setLoopCount(0);
            } catch (Exception e) {
            }
            final Button nextButton = findViewById(R.id.button8);
            final Button prevButton = findViewById(R.id.button7);
            // Always true right after the reset, so the previous button starts hidden on the first
            // image.
            if (currImage == 0)
                prevButton.setVisibility(View.INVISIBLE);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prevButton.setVisibility(View.VISIBLE);
                    // Trace with 10 images: a press at index 8 moves to 9, which equals length -
                    // 1, so next is hidden and index 10 can never be reached.
                    currImage++;
                    if (currImage == (imageID.length - 1))
                        nextButton.setVisibility(View.INVISIBLE);
                    offerImage.setImageResource(imageID[currImage]);
                    // The new listener reads currImage when tapped, not when created, so it always
                    // opens the image currently on screen.
                    offerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent fullIntent = new Intent(getApplicationContext(), ViewFullImage.class);
                            fullIntent.putExtra("illquery", imageID[currImage]);
                            startActivity(fullIntent);
                        }
                    });
                    illcaption.setText(illcaptions[currImage]);
                }
            });
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trace: a press at index 1 moves to 0 and hides the previous button, so the
                    // index never goes below 0.
                    currImage--;
                    nextButton.setVisibility(View.VISIBLE);
                    if (currImage == 0)
                        prevButton.setVisibility(View.INVISIBLE);
                    offerImage.setImageResource(imageID[currImage]);
                    offerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent fullIntent = new Intent(getApplicationContext(), ViewFullImage.class);
                            fullIntent.putExtra("illquery", imageID[currImage]);
                            startActivity(fullIntent);
                        }
                    });
                    illcaption.setText(illcaptions[currImage]);
                }
            });
        }
        // Second image set, with 9 entries instead of 10; the navigation logic is the same as in
        // the first branch.
        if (illquery.contains("realillusions")) {
            currImage = 0;
            // These captions are assigned but never seen, because the caption view is set to GONE
            // below.
            final String[] illcaptions = new String[9];
            illcaptions[0] = "Jordan please tell caption for this";
            illcaptions[1] = "Jordan please tell caption for this";
            illcaptions[2] = "Jordan please tell caption for this";
            illcaptions[3] = "Jordan please tell caption for this";
            illcaptions[4] = "Jordan please tell caption for this";
            illcaptions[5] = "Jordan please tell caption for this";
            illcaptions[6] = "Jordan please tell caption for this";
            illcaptions[7] = "Jordan please tell caption for this";
            illcaptions[8] = "Jordan please tell caption for this";
            final int[] imageID = new int[9];
            imageID[0] = R.mipmap.r1;
            imageID[1] = R.mipmap.r2;
            imageID[2] = R.mipmap.r3;
            imageID[3] = R.mipmap.r4;
            imageID[4] = R.mipmap.r5;
            imageID[5] = R.mipmap.r6;
            imageID[6] = R.mipmap.r7;
            imageID[7] = R.mipmap.r8;
            imageID[8] = R.mipmap.r9;
            final GifImageView offerImage = findViewById(R.id.fullscreen_image);
            offerImage.setImageResource(imageID[0]);
            final TextView illcaption = findViewById(R.id.textView);
            // GONE hides the caption and also frees its layout space, leaving more room for the
            // image.
            illcaption.setVisibility(View.GONE);
            illcaption.setText(illcaptions[0]);
            // Same GIF handling as the first branch: still images make the cast fail silently and
            // are shown as they are.
            try {
                this.gifDrawable = (GifDrawable) offerImage.getDrawable();
                this.gifDrawable.setLoopCount(0);
            } catch (Exception e) {
            }
            // Registered for index 0 at start; replaced by a listener that reads currImage after
            // the first next or previous press.
            offerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent fullIntent = new Intent(getApplicationContext(), ViewFullImage.class);
                    fullIntent.putExtra("illquery", imageID[0]);
                    startActivity(fullIntent);
                }
            });
            final Button nextButton = findViewById(R.id.button8);
            final Button prevButton = findViewById(R.id.button7);
            if (currImage == 0)
                prevButton.setVisibility(View.INVISIBLE);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prevButton.setVisibility(View.VISIBLE);
                    currImage++;
                    // With 9 images the next button disappears on reaching index 8, the last valid
                    // index.
                    if (currImage == (imageID.length - 1))
                        nextButton.setVisibility(View.INVISIBLE);
                    offerImage.setImageResource(imageID[currImage]);
                    offerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent fullIntent = new Intent(getApplicationContext(), ViewFullImage.class);
                            fullIntent.putExtra("illquery", imageID[currImage]);
                            startActivity(fullIntent);
                        }
                    });
                    // Updates the hidden caption so it would match the image if the view were made
                    // visible again.
                    illcaption.setText(illcaptions[currImage]);
                }
            });
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving the last image always makes a next step possible again.
                    nextButton.setVisibility(View.VISIBLE);
                    currImage--;
                    if (currImage == 0)
                        prevButton.setVisibility(View.INVISIBLE);
                    offerImage.setImageResource(imageID[currImage]);
                    offerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent fullIntent = new Intent(getApplicationContext(), ViewFullImage.class);
                            fullIntent.putExtra("illquery", imageID[currImage]);
                            startActivity(fullIntent);
                        }
                    });
                    illcaption.setText(illcaptions[currImage]);
                }
            });
        }
    }
}
