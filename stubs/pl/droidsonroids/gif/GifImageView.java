// Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable). The real library decodes
// through a native library built for Android devices, which cannot load in the JVM where
// Robolectric hosts the app. This view shows its picture as ImageView does, which is what the
// real view does with a picture that is not a GIF.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
