/*
 * Runs the app's screens under Robolectric and checks what a user sees and starts from each of
 * them. start builds the main screen from the package's launch intent. click returns the intent a
 * click started, and open builds the activity that intent names after checking its target. picture
 * reads which resource the fullscreen image was loaded from. Each test chains these helpers, from
 * MainActivity through the gallery into the full view, and also covers sharing, closing, the
 * rating prompt and unknown or absent extras.
 */
package com.melvifen.illusions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IllusionsTest {

    private static MainActivity start() {
        // Resolving the launch intent as the home screen would makes every test fail if the
        // launcher entry stops naming MainActivity; setup() then runs create, start and resume.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melvifen.illusions");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Clicks a view of the activity and returns the intent that the click started. */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The shadow records each started intent and hands back the oldest not yet read, or null
        // if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checking the target first makes a wrong destination fail here rather than build an
        // activity the intent never named.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int picture(Activity activity) {
        ImageView image = activity.findViewById(R.id.fullscreen_image);
        // Comparing the resource id the drawable was created from lets the tests match R.mipmap
        // ids without comparing bitmaps.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static void tap(Activity activity, int button, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(button).performClick();
        }
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startShowsFourButtonsAndMenu() {
        MainActivity main = start();
        assertEquals("Real illusions", ((Button) main.findViewById(R.id.button)).getText());
        assertEquals("Moving colors", ((Button) main.findViewById(R.id.button2)).getText());
        assertEquals("Share", ((Button) main.findViewById(R.id.button4)).getText());
        assertEquals("Close", ((Button) main.findViewById(R.id.button5)).getText());
        assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));
    }

    @Test
    public void movingColorsStepsThroughPicturesAndCaptions() {
        Intent intent = click(start(), R.id.button2);
        assertEquals("movingcolors", intent.getStringExtra("illquery"));
        ViewImage gallery = open(ViewImage.class, intent);
        TextView caption = gallery.findViewById(R.id.textView);
        // The moving-colors gallery opens on m1 with its back button hidden.
        assertEquals(R.mipmap.m1, picture(gallery));
        assertEquals("Are all the intersecting dots white?", caption.getText());
        assertEquals(View.INVISIBLE, visibility(gallery, R.id.button7));

        // The order is not numeric: one forward tap goes from m1 straight to m3, and back becomes
        // visible.
        tap(gallery, R.id.button8, 1);
        assertEquals(R.mipmap.m3, picture(gallery));
        assertEquals("Focus at the centre and watch the moving dot become green.", caption.getText());
        assertEquals(View.VISIBLE, visibility(gallery, R.id.button7));

        // Nine forward taps in all reach m7, where the forward button is hidden; nine back taps
        // then return to m1 with back hidden and forward shown again.
        tap(gallery, R.id.button8, 8);
        assertEquals(R.mipmap.m7, picture(gallery));
        assertEquals("Lost in the world", caption.getText());
        assertEquals(View.INVISIBLE, visibility(gallery, R.id.button8));
        tap(gallery, R.id.button7, 9);
        assertEquals(R.mipmap.m1, picture(gallery));
        assertEquals(View.INVISIBLE, visibility(gallery, R.id.button7));
        assertEquals(View.VISIBLE, visibility(gallery, R.id.button8));
    }

    @Test
    public void realIllusionsHidesCaptionAndEndsAtNinth() {
        Intent intent = click(start(), R.id.button);
        assertEquals("realillusions", intent.getStringExtra("illquery"));
        ViewImage gallery = open(ViewImage.class, intent);
        assertEquals(R.mipmap.r1, picture(gallery));
        // The caption is GONE here, taking no space, while the arrow buttons only turn INVISIBLE.
        assertEquals(View.GONE, visibility(gallery, R.id.textView));
        // Eight taps go from r1 to r9, the last picture, so forward is hidden.
        tap(gallery, R.id.button8, 8);
        assertEquals(R.mipmap.r9, picture(gallery));
        assertEquals(View.INVISIBLE, visibility(gallery, R.id.button8));
    }

    @Test
    public void tappingPictureOpensItInFullView() {
        ViewImage gallery = open(ViewImage.class, click(start(), R.id.button));
        // Three taps forward and one back leave r3 on screen; its resource id goes to the full
        // view as an int extra under the same illquery key that carries a string to the gallery.
        tap(gallery, R.id.button8, 3);
        tap(gallery, R.id.button7, 1);
        Intent full = click(gallery, R.id.fullscreen_image);
        assertEquals(R.mipmap.r3, full.getIntExtra("illquery", 0));
        assertEquals(R.mipmap.r3, picture(open(ViewFullImage.class, full)));
    }

    @Test
    public void shareOffersTextThroughChooser() {
        Intent chooser = click(start(), R.id.button4);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("details?id=com.melvifen.illusions"));
        assertEquals("See this cool app!", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void closeFinishesAndExits() {
        MainActivity main = start();
        // An array lets the anonymous manager write the exit code; -1 marks that exit was never
        // asked for.
        final int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // The empty checkPermission lets every other check pass, while checkExit records the
        // status and throws so that System.exit cannot stop the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // The exception rising out of performClick proves the click itself asked to exit.
            assertThrows(SecurityException.class, () -> main.findViewById(R.id.button5).performClick());
        } finally {
            // Restoring the previous manager in finally keeps later tests from having their exits
            // intercepted.
            System.setSecurityManager(before);
        }
        // isFinishing shows finish() ran before the exit call.
        assertTrue(main.isFinishing());
        assertEquals(0, status[0]);
    }

    @Test
    public void ratingPromptShowsOnTenthStartAndOpensStore() {
        start();
        // After the first start no prompt has been shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity main = null;
        // Starts two through ten reuse one application, so the launch count builds up and the
        // tenth start shows the prompt.
        for (int i = 2; i <= 10; i++) {
            main = start();
        }
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button click queued before the started intent
        // is read from the last activity, the one that showed the prompt.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.melvifen.illusions", store.getDataString());
    }

    @Test
    public void missingInputsShowNoGalleryOrTheLoadingPicture() {
        // A query naming neither gallery leaves the image with no drawable.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), ViewImage.class)
                .putExtra("illquery", "other");
        ImageView image = open(ViewImage.class, other).findViewById(R.id.fullscreen_image);
        assertNull(image.getDrawable());

        Intent none = new Intent(RuntimeEnvironment.getApplication(), ViewFullImage.class);
        // Without an extra the full view falls back to wloading.
        assertEquals(R.mipmap.wloading, picture(open(ViewFullImage.class, none)));
    }
}
