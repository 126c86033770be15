/*
 * Main menu screen whose buttons close the app, share a store link through the system chooser, or
 * open the illusion gallery for one category. Both gallery buttons go through performSearch, which
 * puts a keyword in the "illquery" extra that ViewImage checks to pick its image set. On every
 * creation the rating prompt is configured and then asked to show itself, so it appears only when
 * the library's install, launch and event conditions hold.
 */
package com.melvifen.illusions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.morsebyte.shailesh.twostagerating.TwoStageRate;

public class MainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newd_maing);
        final Button movingbt = findViewById(R.id.button2);
        Button closebt = findViewById(R.id.button5);
        closebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes only this activity; System.exit(0) then ends the whole process,
                // so no other activity in the back stack survives.
                finish();
                System.exit(0);
            }
        });
        Button sharebutton = findViewById(R.id.button4);
        sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, "\nHey!\n Check this app: https://play.google.com/store/apps/details?id=com.melvifen.illusions . It has awesome illusions! :D ");
                i.putExtra(Intent.EXTRA_SUBJECT, "See this cool app!");
                // Wrapping the intent in a chooser makes the app picker appear every time instead
                // of reusing a remembered default.
                startActivity(Intent.createChooser(i, "Share with Friends"));
            }
        });
        movingbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword must stay a substring ViewImage tests with contains(), or the
                // gallery opens with no image set loaded.
                performSearch("movingcolors");
            }
        });
        final Button realillusions = findViewById(R.id.button);
        realillusions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch("realillusions");
            }
        });
        TwoStageRate twoStageRate = TwoStageRate.with(this);
        // Thresholds for the rating prompt: 5 days since install, 10 launches and 5 recorded
        // events.
        twoStageRate.setInstallDays(5).setLaunchTimes(10).setEventsTimes(5);
        twoStageRate.showIfMeetsConditions();
    }

    /**
     * Opens ViewImage with the category keyword under "illquery"; the application context is
     * enough here because only an explicit class intent is started.
     */
    public void performSearch (String illquery) {
        Intent performSearchIntent = new Intent(getApplicationContext(), ViewImage.class);
        performSearchIntent.putExtra("illquery", illquery);
        startActivity(performSearchIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true tells Android to display the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here, so every selection falls through to the default behaviour.
        return super.onOptionsItemSelected(item);
    }
}
