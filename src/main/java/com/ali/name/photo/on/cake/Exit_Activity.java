/*
 * Shows the exit prompt and wires its three image buttons. One opens this app's store page, one
 * goes back to HomeActivity and closes the prompt, and one closes every activity in the task
 * affinity and sets the shared Utils.openadshow flag.
 */
package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class Exit_Activity extends Activity {
    ImageView rate_btn;
    ImageView no_btn;
    ImageView yes_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_);
        rate_btn = findViewById(R.id.rate_us);
        no_btn = findViewById(R.id.no_btn);
        yes_btn = findViewById(R.id.exit_btn);
        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store address is built from getPackageName(), so it always points at this
                // build's own package id.
                Uri intentUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());

                Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no app can handle the view intent, startActivity throws
                // ActivityNotFoundException, and the catch shows a toast instead.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Exit_Activity.this, HomeActivity.class);
                startActivity(i);
                // finish() removes the prompt, so pressing Back from HomeActivity does not reopen
                // it.
                finish();
            }
        });
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ////// exit
                finishAffinity();
                // finishAffinity() only asks the activities to finish, so this line still runs and
                // sets the static flag.
                Utils.openadshow = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
