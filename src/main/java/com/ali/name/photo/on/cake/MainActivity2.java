/*
 * Computes a person's age from a day, month and year typed into three fields, and shows it in a
 * dialog with totals, the time left until the next birthday, and the next four birthday dates with
 * their weekdays. Today's date is captured once in onCreate as zero-padded strings, and
 * calculateAge and isValidDate read those strings and the shared input fields rather than taking
 * arguments. calculateAge must call isValidDate before calculateUpcomingBirthdays, because
 * isValidDate sets isLeapYear and calculateUpcomingBirthdays reads it to handle a 29 February
 * birthday. Text watchers clamp each field as it is typed and move focus to the next field. The
 * calculate and back actions run either directly or from an interstitial callback, depending on a
 * flag in Utils, and the result dialog can save its content as an image and share it.
 */
package com.ali.name.photo.on.cake;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MainActivity2 extends AppCompatActivity {
    ImageView home;
    ImageView back, calulate, clear, share, back11;
    EditText day, month, year;
    Context context;
    TextView todayDayText, todayMonthText, todayYearText, statusText;
    private UnifiedNativeAd nativeAd, nativeAd11;
    public float ratio;
    public boolean adloaded = true, adloaded11 = true;
    TextView yearsValue, monthsValue, daysValue, totalDays, totalMonths, totalYears, totalWeeks, remainingMonths, remainingDays, totalHours, tnext1, tnext2, tnext3, tnext4;
    TextView t1, t2, t30, t32;

    /**
     * Raw field text read by calculateAge on each run. For a 29 February birthday,
     * calculateUpcomingBirthdays may overwrite inputDay with "28" or "29", and the next run reads
     * it from the field again.
     */
    public String inputDay, inputYear, inputMonth;
    /**
     * maxDay is the value DayTextWatcher clamps the day to. yearValue, dayValue and monthValue
     * hold the last number each watcher parsed.
     */
    public int yearValue = 0, maxDay = 31, dayValue = 0;
    /**
     * todayDay, todayMonth and todayYear are zero-padded strings set once in onCreate, such as
     * "03" for March. The upcomingBirthday labels are filled by calculateUpcomingBirthdays.
     */
    public String todayDay, todayMonth, todayYear, upcomingBirthday1, upcomingBirthday2, upcomingBirthday3, upcomingBirthday4, extraText1, extraText2, extraText3, extraText4, extraText5;
    /**
     * birthMonth and birthDay start 1-based in calculateAge. birthMonth becomes 0-based inside
     * calculateUpcomingBirthdays. dayOfWeekIndex runs from 1 to 7, with Sunday as 1.
     */
    public int birthMonth, birthDay, dayOfWeekIndex, nextBirthdayYear;
    /**
     * Set by isValidDate, and true only when the entered month is February in a leap year.
     */
    public boolean isLeapYear = false;
    public int monthValue = 0;
    FrameLayout frameLayout,native_adcontainer,native_adcontainer11;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so the order must start at Sunday.
     */
    public ArrayList<String> weekdayNames;
/**
 * Path of the most recent image from getFilename, which the share listener reads right after
 * saving.
 */
String uriSting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because the framework rejects
        // them once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main2);
        context = this;


        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the on-screen back button gets the same ad
                // handling as the hardware key.
                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here keeps this screen off the back stack once the home screen opens.
                Intent resultIntent = new Intent(MainActivity2.this, HomeActivity.class);
                startActivity(resultIntent);
                finish();
            }
        });


        todayDayText = findViewById(R.id.t1);
        todayMonthText = findViewById(R.id.t2);
        todayYearText = findViewById(R.id.t3);
        statusText = findViewById(R.id.text);
        calulate = findViewById(R.id.ivcalculate);
        clear = findViewById(R.id.ivclear);
        day = findViewById(R.id.t4);
        month = findViewById(R.id.t5);
        year = findViewById(R.id.t6);


        weekdayNames = new ArrayList<>();
        weekdayNames.add("Sunday");
        weekdayNames.add("Monday");
        weekdayNames.add("Tuesday");
        weekdayNames.add("Wednesday");
        weekdayNames.add("Thursday");
        weekdayNames.add("Friday");
        weekdayNames.add("Saturday");


        // Each watcher clamps its own field and moves focus forward when the field is full.
        day.addTextChangedListener(new DayTextWatcher());
        month.addTextChangedListener(new MonthTextWatcher());
        year.addTextChangedListener(new YearTextWatcher());


        // The "dd" and "MM" patterns give two digits, such as "05", and the strings are parsed
        // back to ints in calculateAge and isValidDate.
        Date date = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        todayDay = dayFormat.format(date);
        todayMonth = monthFormat.format(date);
        todayYear = yearFormat.format(date);

        todayDayText.setText(todayDay);
        todayMonthText.setText(todayMonth);
        todayYearText.setText(todayYear);


        calulate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call's callback is empty, so the calculation below runs whether or not the
                // network is available.
                if (Utils.isNetworkAvailable(MainActivity2.this)) {
                    AllInterAdsClass.AdShowdialogFirstActivityQue(MainActivity2.this, new AllInterAdsClass.MyLoadListener() {
                        @Override
                        public void callbackload() {
                        }

                    });
                }

                // When the flag is "1", calculateAge runs only from the showinter callback.
                // Otherwise it runs at once.
                if (Utils.age_calculate_btn.equals("1")) {
                    AllInterAdsClass.showinter(MainActivity2.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                        @Override
                        public void callback() {
                            calculateAge();
                        }
                    });
                } else {
                    calculateAge();
                }

            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Setting empty text fires the watchers, which skip parsing because each one
                // checks for an empty string first.
                day.setText("");
                month.setText("");
                year.setText("");
                statusText.setVisibility(View.GONE);
                day.requestFocus();
            }
        });

    }

    private String getFilename() {
        // Images go to a subfolder of the public Downloads directory, which is created on first
        // use.
        String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/images";
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // A millisecond timestamp gives each save at a different moment its own name. The path is
        // also stored in uriSting for the share intent.
        uriSting = (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        return uriSting;

    }

    public String saveImageFile(Bitmap bitmap) {
        String filename = getFilename();
        try {
            FileOutputStream outputStream = new FileOutputStream(filename);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // Scanning registers the new file with the media store so gallery apps can see it. The
            // callback only logs the result.
            MediaScannerConnection.scanFile(this.getApplicationContext(), new String[]{filename}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String s, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + s + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        } catch (FileNotFoundException e) {
            // On failure, only the stack trace is printed, and the path is still returned to the
            // caller.
            e.printStackTrace();
        }
        return filename;
    }

    @SuppressLint({"SimpleDateFormat", "ResourceAsColor", "CutPasteId"})
    public final void calculateAge() {
        inputDay = day.getText().toString();
        inputMonth = month.getText().toString();
        inputYear = year.getText().toString();

        // This must come before isValidDate, which calls Integer.parseInt on every field and would
        // throw on an empty string.
        if (inputDay.equals("") || inputMonth.equals("") || inputYear.equals("")) {

            statusText.setText("All Fields Required");
            statusText.setVisibility(View.VISIBLE);
            return;
        }
        // Besides validating, this sets isLeapYear, which calculateUpcomingBirthdays reads later.
        if (!isValidDate()) {
            statusText.setText("Invalid Date");
            statusText.setVisibility(View.VISIBLE);

            return;
        }

        // Both values are 1-based. They are set afresh on every run because
        // calculateUpcomingBirthdays decrements birthMonth and can change birthDay.
        birthMonth = Integer.parseInt(inputMonth);
        birthDay = Integer.parseInt(inputDay);

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Integer.parseInt(inputYear), Integer.parseInt(inputMonth), Integer.parseInt(inputDay));
        Calendar today = Calendar.getInstance();
        today.set(Integer.parseInt(todayYear), Integer.parseInt(todayMonth), Integer.parseInt(todayDay));

        int birthYear = Integer.parseInt(inputYear);
        int btmonth = Integer.parseInt(inputMonth);
        int btday = Integer.parseInt(inputDay);

        int currentYear = Integer.parseInt(todayYear);
        int nowMonth = Integer.parseInt(todayMonth);
        int nowDay = Integer.parseInt(todayDay);

        // The Date constructor takes the year minus 1900 and a 0-based month, so 15 Aug 1990
        // becomes Date(90, 7, 15) at local midnight.
        Date birthDate = new Date(birthYear - 1900, btmonth - 1, btday);
        Date present = new Date(currentYear - 1900, nowMonth - 1, nowDay);

        // Calendar.add rolls across years, so in January this refers to December of the previous
        // year.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // This is the length of the month before the current one (at least the birth day), used
        // below to borrow days when today's day is before the birth day.
        int maximumDayCount = Math.max(lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH), btday);

        int age_year = 0, age_month = 0, age_day = 0;

        // A new dialog is built on each run, and the TextView fields below are reassigned to point
        // at its views.
        final Dialog dialog = new Dialog(MainActivity2.this);

        int displaywidth = getResources().getDisplayMetrics().widthPixels;//max 100% width
        int displayheight = getResources().getDisplayMetrics().heightPixels;//max100% height

        dialog.setContentView(R.layout.dialogcalculator);
        yearsValue = dialog.findViewById(R.id.textView3);
        monthsValue = dialog.findViewById(R.id.textView4);
        daysValue = dialog.findViewById(R.id.textView5);
        totalDays = dialog.findViewById(R.id.textView6);
        totalMonths = dialog.findViewById(R.id.textView7);
        totalYears = dialog.findViewById(R.id.textView8);
        totalWeeks = dialog.findViewById(R.id.textView9);
        remainingMonths = dialog.findViewById(R.id.textView10);
        remainingDays = dialog.findViewById(R.id.textView11);
        totalHours = dialog.findViewById(R.id.textView28);
        tnext1 = dialog.findViewById(R.id.tn1);
        tnext2 = dialog.findViewById(R.id.tn2);
        tnext3 = dialog.findViewById(R.id.tn3);
        tnext4 = dialog.findViewById(R.id.tn4);
        back11 = dialog.findViewById(R.id.back);
        share = dialog.findViewById(R.id.share11);
        // This frame is the area the share button captures as an image.
        frameLayout = dialog.findViewById(R.id.frame);


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache renders the frame. createBitmap copies it, so the cache can be
                // destroyed before the bitmap is used.
                frameLayout.setDrawingCacheEnabled(true);
                frameLayout.buildDrawingCache();

                Bitmap bitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
                frameLayout.destroyDrawingCache();
                saveImageFile(bitmap);

                // This relies on saveImageFile just above having set uriSting. A file Uri leaves the
                // app only with the VM policy cleared, as the other share screens do.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Uri imageUri = Uri.fromFile(new File(uriSting));
                Intent intent_share = new Intent();
                intent_share.setAction(Intent.ACTION_SEND);
                intent_share.setType("image/png");
                intent_share.putExtra(Intent.EXTRA_STREAM, imageUri);

                // The chooser lets the user pick any app that accepts an image/png stream.
                startActivity(Intent.createChooser(intent_share, "Share"));

            }
        });


        back11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        // Birthday later this year, with today's day before the birth day. Born 20 Mar 1990, today
        // 10 Mar 2024: years 33, months 12-3+3-1=11, days max(29,20)-20+10=19, giving 33y 11m 19d.
        if (nowMonth <= btmonth && nowDay < btday) {
            age_year = currentYear - birthYear - 1;
            age_month = (12 - btmonth) + nowMonth - 1;
            age_day = (maximumDayCount - btday) + nowDay;

            if (age_month == 12) {
                age_month = 0;
                age_year++;
            }
        } else if (nowMonth > btmonth && nowDay < btday) {
            age_year = currentYear - birthYear;
            age_month = (nowMonth - btmonth) - 1;
            age_day = (maximumDayCount - btday) + nowDay;
        } else if (nowMonth > btmonth && nowDay >= btday) {
            age_year = currentYear - birthYear;
            age_month = nowMonth - btmonth;
            age_day = nowDay - btday;
        } else if (nowMonth <= btmonth && nowDay >= btday) {
            age_year = currentYear - birthYear - 1;
            age_month = (12 - btmonth) + nowMonth;
            age_day = nowDay - btday;

            if (age_month == 12) {
                age_month = 0;
                age_year = age_year + 1;
            }
        }
        // The leading space separates the number from the label in the layout.
        yearsValue.setText(" " + age_year);
        monthsValue.setText(" " + age_month);
        daysValue.setText(" " + age_day);

        // age_month is at most 11 in every branch above, so this count is at least 1.
        int remMonthsCount = (12 - age_month);
        if (remMonthsCount > 0) {
            // if age is like 1-year 10-month, then remaining months are 1
            // i.e. if age is like year 1 - month 10, we can not count 1 year and 1 month as remaining months
            // so, we subtracting 1 from remaining months
            remMonthsCount = remMonthsCount - 1;

            // The length of the month before the next birthday's month; when days were borrowed
            // above, the same month length.
            GregorianCalendar gCalendar = new GregorianCalendar(btmonth > nowMonth ? currentYear : currentYear + 1, btmonth - 2, 1);
            // When days were borrowed, the same borrowed month length is used, so remaining days
            // plus age days fill exactly that month.
            int daysInBirthMonth = nowDay < btday ? maximumDayCount : gCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // if age is like 1-year 10-month 12-days for month having 31 days, then remaining days are 19
            // so, we will calculate remaining days only when remaining months are >0
            int remDaysCount = (daysInBirthMonth - age_day);
            // a 29 February birthday is shown on the 28th in a common year, so it comes a day sooner
            int nextYear = btmonth > nowMonth || (btmonth == nowMonth && btday > nowDay) ? currentYear : currentYear + 1;
            // Born 29 Feb 2000, today 1 Mar 2025: age is 25y 0m 1d, remaining is 11 months and
            // 29-1=28 days, and 2026 is not leap, so 27 days, landing on 28 Feb 2026.
            if (btmonth == 2 && btday == 29 && !gCalendar.isLeapYear(nextYear)) remDaysCount--;

            // An age_day of 0 gives a whole month. Born 10 Jan 1990, today 10 Mar 2024: remaining
            // is 9 months and 31 days (December), which becomes 10 months and 0 days.
            if (remDaysCount == daysInBirthMonth) {
                remMonthsCount++;
                remDaysCount = 0;
            }

            remainingMonths.setText(" " + remMonthsCount);
            remainingDays.setText(" " + remDaysCount);

            // total days 24 hours
            // Rounded, so a daylight-saving hour between the two dates does not drop a day.
            int dayDiff = (int) Math.round((present.getTime() - birthDate.getTime()) / (1000.0 * 60 * 60 * 24));
            // These locals shadow the TextView fields of the same names, which is why the setText
            // calls below use this.
            int totalDays = dayDiff;
            int totalMonths = 0;
            int totalYears = 0;
            int totalWeeks = 0;

            // Integer division drops a partial week, so 100 days gives 14 weeks.
            totalWeeks = totalDays / 7;

            Calendar calendar = new GregorianCalendar();
            // Set initial date
            calendar.setTime(birthDate);
            Calendar presentCalendar = new GregorianCalendar();
            presentCalendar.setTime(present);
            int differenceInYears = presentCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);

            // Whole months and whole years, as in the age above.
            totalMonths = age_year * 12 + age_month;

            totalYears = age_year;

            // set tabs values
            this.totalDays.setText(" " + totalDays);
            this.totalMonths.setText(" " + totalMonths);
            this.totalYears.setText(" " + totalYears);
            this.totalWeeks.setText(" " + totalWeeks);
            // Whole days only. The hours of today's partial day are not counted.
            this.totalHours.setText(" " + (totalDays * 24));

            // This must run after birthMonth and birthDay are set at the top of calculateAge,
            // because it modifies both.
            calculateUpcomingBirthdays();
            tnext1.setText(upcomingBirthday1);
            tnext2.setText(upcomingBirthday2);
            tnext3.setText(upcomingBirthday3);
            tnext4.setText(upcomingBirthday4);
            // The dialog is shown only from inside this branch, after every value has been filled.
            dialog.show();

        }


    }

    /**
     * Expects calculateAge to have checked that all three fields are non-empty. Returns false for
     * zero parts, out-of-range or overlong day and month, short years, impossible month lengths,
     * and dates later in the current year than today.
     */
    public boolean isValidDate() {
        // Reset first so a leap flag from an earlier February entry does not carry over to this
        // one.
        isLeapYear = false;
        String day = inputDay;
        String month = inputMonth;
        int year = Integer.parseInt(inputYear);

        // A year with fewer than four digits, such as "990", is rejected. A day such as "031"
        // fails the two-character length limit.
        if (((Integer.parseInt(day) == 0) || (Integer.parseInt(month) == 0) || (year == 0)
                || (day.length() == 0) || (day.length() > 2) || (Integer.parseInt(day) > 31) || (Integer.parseInt(month) > 12)
                || (month.length() == 0) || (month.length() > 2) || (inputYear.length() == 0) || (inputYear.length() < 4))) {
            return false;
        }
        // The month is compared as text because it may be typed with or without a leading zero.
        // "11" has only one form.
        if (day.equals("31") && (month.equals("4") || month.equals("6") || month.equals("9") || month.equals("11") || month.equals("04") || month.equals("06") || month.equals("09"))) {
            return false; // 31 days is invalid for these months
        } else if (month.equals("2") || month.equals("02")) {
            // Gregorian rule: years divisible by 400 are leap, and other century years are not. So
            // 2000 allows the 29th, but 1900 rejects it.
            if ((year % 400) == 0) {
                isLeapYear = true;
                if (day.equals("30") || day.equals("31")) return false;
            } else if ((year % 4) == 0 && (year % 100) != 0) {
                isLeapYear = true;
                if (day.equals("30") || day.equals("31")) return false;
            } else {
                if (day.equals("29") || day.equals("30") || day.equals("31")) return false;
            }
        }
        // In the current year, the date must be at or before today's.
        return (year != Integer.parseInt(todayYear)) || (Integer.parseInt(inputMonth) < Integer.parseInt(todayMonth)) || ((Integer.parseInt(inputMonth) == Integer.parseInt(todayMonth)) &&
                (Integer.parseInt(inputDay) <= Integer.parseInt(todayDay))); // valid dates from the past
    }

    /**
     * Finds the year of the next birthday, then builds four labels for that year and the three
     * after it, each showing the day, a three-letter month, the year and the weekday.
     */
    public final void calculateUpcomingBirthdays() {
        Calendar today = Calendar.getInstance();
        nextBirthdayYear = today.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, hence the +1. A birthday falling on today counts toward next
        // year, the same as the nextYear rule in calculateAge.
        if (birthMonth < today.get(Calendar.MONTH) + 1) {
            nextBirthdayYear = nextBirthdayYear + 1;
        } else if (birthMonth == today.get(Calendar.MONTH) + 1) {
            if (birthDay <= today.get(Calendar.DATE)) {
                nextBirthdayYear = nextBirthdayYear + 1;
            }
        }

        // decrement birth month, because Calendar.MONTH gives month from 0 to 11
        birthMonth = birthMonth - 1;
        // a 29 February birthday falls on the 29th in a leap year and on the 28th in the others
        boolean feb29 = isLeapYear && birthMonth == 1 && birthDay == 29;
        // Used only for isLeapYear(int), which works from the year alone.
        GregorianCalendar leap = new GregorianCalendar();
        // inputDay is changed too, because the labels print inputDay rather than birthDay.
        if (feb29 && !leap.isLeapYear(nextBirthdayYear)) { birthDay = 28; inputDay = "28"; }
        // set changes only the date fields and keeps the current time of day, which does not
        // affect the weekday.
        today.set(nextBirthdayYear, birthMonth, birthDay);

        // The name depends on the device locale. Only its first three characters are used, or
        // fewer if the name is shorter.
        String monthName = today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        // this gives day of week, starting from day 1 with value of Week Sunday
        dayOfWeekIndex = today.get(Calendar.DAY_OF_WEEK);

        // getDisplayName returns null when the locale has no name for the month. In that case none
        // of the four labels are rebuilt, and they keep their earlier values.
        if (null != monthName) {
            // The day is printed as typed, so "05" keeps its zero. For a 5 March birthday in 2025,
            // the result reads "5  Mar  2025  Wednesday".
            upcomingBirthday1 = inputDay + "  " + (monthName.substring(0, Math.min(3, monthName.length())) + "  " + today.get(Calendar.YEAR) + "  " + weekdayNames.get(dayOfWeekIndex - 1));

            // The next three birthdays reuse the same Calendar, each one year later. calculateAge
            // re-reads inputDay from the field and resets birthDay on every run.
            if (feb29) { birthDay = leap.isLeapYear(nextBirthdayYear + 1) ? 29 : 28; inputDay = String.valueOf(birthDay); }
            today.set(nextBirthdayYear + 1, birthMonth, birthDay);
            // this gives day of week, starting from day 1 with value of week Sunday
            String monthName2 = today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            dayOfWeekIndex = today.get(Calendar.DAY_OF_WEEK);
            upcomingBirthday2 = inputDay + "  " + (monthName2.substring(0, Math.min(3, monthName2.length())) + "  " + today.get(Calendar.YEAR) + "  " + weekdayNames.get(dayOfWeekIndex - 1));


            if (feb29) { birthDay = leap.isLeapYear(nextBirthdayYear + 2) ? 29 : 28; inputDay = String.valueOf(birthDay); }
            today.set(nextBirthdayYear + 2, birthMonth, birthDay);
            // this gives day of week, starting from day 1 with value of week Sunday
            String monthName3 = today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());

            dayOfWeekIndex = today.get(Calendar.DAY_OF_WEEK);
            upcomingBirthday3 = inputDay + "  " + (monthName3.substring(0, Math.min(3, monthName3.length())) + "  " + today.get(Calendar.YEAR) + "  " + weekdayNames.get(dayOfWeekIndex - 1));


            // Each step redoes the 29 February check for its own year before setting the date, so
            // a leap year in the sequence shows the 29th.
            if (feb29) { birthDay = leap.isLeapYear(nextBirthdayYear + 3) ? 29 : 28; inputDay = String.valueOf(birthDay); }
            today.set(nextBirthdayYear + 3, birthMonth, birthDay);
            // this gives day of week, starting from day 1 with value of week Sunday
            String monthName4 = today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            dayOfWeekIndex = today.get(Calendar.DAY_OF_WEEK);
            upcomingBirthday4 = inputDay + "  " + (monthName4.substring(0, Math.min(3, monthName4.length())) + "  " + today.get(Calendar.YEAR) + "  " + weekdayNames.get(dayOfWeekIndex - 1));
        }

    }


    /**
     * The framework's default back handling is not called. The activity finishes itself, either at
     * once or after the interstitial callback.
     */
    @Override
    //Hardware back button
    public void onBackPressed() {
        if (Utils.isNetworkAvailable(MainActivity2.this)) {
            AllInterAdsClass.AdShowdialogFirstActivityQue(MainActivity2.this, new AllInterAdsClass.MyLoadListener() {
                @Override
                public void callbackload() {
                }
            });
        }

        // Same flag pattern as the calculate button, with a separate flag for the back action.
        if (Utils.back_home_age_calculator_btn.equals("1")) {
            AllInterAdsClass.showinter(MainActivity2.this, getApplicationContext(), new AllInterAdsClass.MyListener() {
                @Override
                public void callback() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }


    /**
     * Shows a bottom-sheet choice between staying and leaving. Touching outside the sheet does not
     * close it, so one of the two buttons must be used.
     */
    public void showdialog() {

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog.setContentView(R.layout.addialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout lin_back = dialog.findViewById(R.id.lin_back);
        LinearLayout lin_exit = dialog.findViewById(R.id.lin_exit);
        // The same animation instance is started on both rows, so they slide up together.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_anim);
        lin_back.startAnimation(animation);
        lin_exit.startAnimation(animation);
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        lin_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the whole task to the background instead of finishing the activity.
                moveTaskToBack(true);
            }
        });
        dialog.show();
    }


    /**
     * Clamps the day to maxDay and moves focus to the month field once two digits are entered.
     */
    public class DayTextWatcher implements TextWatcher {

        public void afterTextChanged(Editable s) {
            if (!day.getText().toString().equals("")) {
                dayValue = Integer.parseInt(day.getText().toString());
                if (dayValue > maxDay) {
                    // setText re-enters afterTextChanged, which then stops because 31 no longer
                    // exceeds maxDay. Typing "45" therefore leaves "31".
                    day.setText(String.valueOf(maxDay));
                }
            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            statusText.setVisibility(View.GONE);

            // A single-digit day such as "5" keeps focus, and the user moves on manually.
            if (day.getText().toString().length() == 2) {
                month.requestFocus();
            }



        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }
    }

    public class MonthTextWatcher implements TextWatcher {

        public void afterTextChanged(Editable s) {

            if (!month.getText().toString().equals("")) {
                monthValue = Integer.parseInt(month.getText().toString());

                // Typing "13" is replaced with "12". Zero is left for isValidDate to reject.
                if (monthValue > 12) {
                    month.setText("12");
                }

            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            statusText.setVisibility(View.GONE);
            if (month.getText().toString().length() == 2) {
                year.requestFocus();
            }
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }
    }

    public class YearTextWatcher implements TextWatcher {

        public void afterTextChanged(Editable s) {
            if (!year.getText().toString().equals("")) {
                yearValue = Integer.parseInt(year.getText().toString());
                // A year beyond the current one is replaced with todayYear. This is why
                // isValidDate only needs a special case for the current year.
                if (yearValue > Integer.parseInt(todayYear)) {

                    year.setText(todayYear);

                }

            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            statusText.setVisibility(View.GONE);

            // Four digits complete the year, so focus moves to the calculate button.
            if (year.getText().toString().length() == 4) {
                calulate.requestFocus();
            }


        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }


    // For Navigation
    class GenericTextWatcher implements TextWatcher {
        /**
         * The field this watcher serves, whose id selects the focus rule in afterTextChanged.
         */
        private View view;


        /**
         * Private, but still reachable from MainActivity2 because the class is nested inside it.
         */
        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {
            String text = editable.toString();

            // Moves focus forward when a field reaches its full length, and back to the previous
            // field when a field is emptied.
            switch (view.getId()) {
                case R.id.t4:
                    if (text.length() == 2) {
                        month.requestFocus();


                    }
                    break;
                case R.id.t5:
                    if (text.length() == 2) {
                        year.requestFocus();

                    } else if (text.length() == 0) {
                        day.requestFocus();

                    }
                    break;
                case R.id.t6:
                    if (text.length() == 0) {
                        month.requestFocus();

                    }
                    break;
            }
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }


}
