/*
 * Shows a full-screen settings page with share, more-apps, privacy-policy and rate rows, plus home
 * and back buttons that close it. onCreate applies one asset font to nine labels and wires each
 * row to a helper call or a new activity. It also builds an alarm helper and reads the person list
 * once, without keeping either result. The two private helpers work as a pair: one finds the next
 * yearly time for a person's date, and the other schedules an exact wake-up alarm for that time,
 * choosing the call by API level.
 */
package com.ixrera.birdays.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ali.name.photo.on.cake.PrivacyPloicy;
import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.stickerview.AppDataClass;
import com.ali.name.photo.on.stickerview.UtilsSticker;
import com.balysv.materialripple.MaterialRippleLayout;
import com.ixrera.birdays.alarm.AlarmHelper;
import com.ixrera.birdays.database.DbHelper;
import com.ixrera.birdays.models.Person;

import java.util.Calendar;

public class SettingActivity extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    private Calendar calendar;
    private AlarmManager alarmManager;
    ImageView back,home;
    ActionBar actionBar;
    MaterialRippleLayout RateUs,share,moreapps,privacypolice;
    TextView shareMain,shareSub,more,mores,privcy,privcys,rate,rateS,main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake and hides the status bar while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.setting_birthdateremider);
        actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and hide would then
        // throw, so this screen's theme must provide one.
        actionBar.hide();

        alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        calendar = Calendar.getInstance();

        shareMain=findViewById(R.id.shareMain);
        shareSub=findViewById(R.id.shareSub);
        more=findViewById(R.id.more);
        mores=findViewById(R.id.mores);
        privcy=findViewById(R.id.privcy);
        privcys=findViewById(R.id.privcys);
        rate=findViewById(R.id.rate);
        rateS=findViewById(R.id.rateS);
        main=findViewById(R.id.main);


        // The font is loaded once and shared by all nine labels. createFromAsset throws if the
        // asset file is missing.
        Typeface typefe = Typeface.createFromAsset(getAssets(), "tt0142m.ttf");

        shareMain.setTypeface(typefe);
        shareSub.setTypeface(typefe);
        more.setTypeface(typefe);
        mores.setTypeface(typefe);
        privcy.setTypeface(typefe);
        privcys.setTypeface(typefe);
        rate.setTypeface(typefe);
        rateS.setTypeface(typefe);
        main.setTypeface(typefe);
        // Home and back do the same thing: finish returns to whatever activity is below this one
        // in the back stack.
        home=findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Neither the helper nor the person list is stored. These two lines matter only for what
        // the constructors and the query do when called.
        new AlarmHelper(getApplicationContext());
        new DbHelper(getApplicationContext()).query().getPersons();

        share=findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataClass.doShare(getApplicationContext());
            }
        });

        moreapps=findViewById(R.id.moreapps);
        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataClass.OpenDevloperAccount(getApplicationContext());

            }
        });

        privacypolice=findViewById(R.id.privacypolice);
        privacypolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), PrivacyPloicy.class);
                startActivity(intent);
            }
        });

        RateUs=findViewById(R.id.RateUs);
        RateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataClass.doRate(getApplicationContext());
            }
        });

    }

    /**
     * Finds the next yearly time for the person's date, moved earlier by typeFestival
     * milliseconds, using only the hour and minute from date. For example, a date of 10 March
     * 1990, a one-day offset (86,400,000) and a time of 09:30 give 9 March of this year at 09:30.
     * If that moment has passed, it gives 9 March next year. Seconds come from the shifted date,
     * and only milliseconds are zeroed. Calendar is lenient, so 29 February set in a non-leap year
     * resolves to 1 March.
     */
    private long setupCalendarYear(Person person, long typeFestival, long date) {
        long calendarCurrent = Calendar.getInstance().getTimeInMillis();
        Calendar calendarDatabase = Calendar.getInstance();
        calendarDatabase.setTimeInMillis(date);
        int hour = calendarDatabase.get(Calendar.HOUR_OF_DAY);
        int minute = calendarDatabase.get(Calendar.MINUTE);
        long tampDate = person.getDate() - typeFestival;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(tampDate);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.MILLISECOND, 0);
        // The check is strict, so a time exactly equal to now stays in the current year.
        if (calendarCurrent > calendar.getTimeInMillis()) {
            calendar.set(Calendar.YEAR, year + 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * On API 23 and above, the alarm is exact and still fires in Doze. On API 19 to 22, setExact
     * is needed because set became inexact from 19. Earlier versions use set, which is exact
     * there. RTC_WAKEUP wakes the device at the given wall-clock time.
     */
    private void setAlarmDependingOnApi(AlarmManager alarm, long calendar, PendingIntent alarmIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar, alarmIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarm.setExact(AlarmManager.RTC_WAKEUP, calendar, alarmIntent);
        } else {
            alarm.set(AlarmManager.RTC_WAKEUP, calendar, alarmIntent);
        }
    }
}
