// Stand-in for com.morsebyte.shailesh.twostagerating.TwoStageRate, a rating-prompt library that no
// registry here serves. It keeps the first launch's time and the launch count in the app's
// SharedPreferences and asks the user to rate the app once one threshold is met.
package com.morsebyte.shailesh.twostagerating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class TwoStageRate {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Context context;
    private int installDays;
    private int launchTimes;
    private int eventsTimes;

    private TwoStageRate(Context context) {
        this.context = context;
    }

    public static TwoStageRate with(Context context) {
        return new TwoStageRate(context);
    }

    public TwoStageRate setInstallDays(int installDays) {
        this.installDays = installDays;
        return this;
    }

    public TwoStageRate setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public TwoStageRate setEventsTimes(int eventsTimes) {
        this.eventsTimes = eventsTimes;
        return this;
    }

    /** Counts this launch, then shows the prompt when any threshold is reached. */
    public void showIfMeetsConditions() {
        SharedPreferences prefs = context.getSharedPreferences("twostagerating", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long firstLaunch = prefs.getLong("firstLaunch", now);
        int launches = prefs.getInt("launches", 0) + 1;
        int events = 0; // the app records no events
        prefs.edit().putLong("firstLaunch", firstLaunch).putInt("launches", launches).apply();
        if ((now - firstLaunch) / DAY_MILLIS >= installDays || launches >= launchTimes
                || events >= eventsTimes) {
            showPrompt();
        }
    }

    private void showPrompt() {
        new AlertDialog.Builder(context)
                .setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton("Not now", null)
                .show();
    }
}
