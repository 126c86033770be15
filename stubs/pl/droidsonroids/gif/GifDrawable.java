// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable), whose native GIF decoder
// cannot load in the JVM. This stand-in decodes nothing, so nothing creates one: the app's cast of
// a view's drawable to it fails as it does in the real library for a picture that is not a GIF.
package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;

public abstract class GifDrawable extends Drawable {

    private int loopCount;

    /** Sets how often the animation repeats; 0 repeats without end. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }
}
