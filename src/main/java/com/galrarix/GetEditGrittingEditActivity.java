/*
 * Full-screen picker that downloads one list of quotes and shows it with QuoteAdapter. Tapping a
 * row breaks the quote into short lines, stores the result in UtilsSticker.text and
 * GrittingUtil.QuotesSet, and finishes with RESULT_OK, so the caller reads the text from those
 * statics. The back icon resets GrittingUtil.counter to 1 and gritingEdit to false before leaving.
 * The download runs in GetQuotesOnlineData, which fills the strings field in the background and
 * binds the adapter afterward.
 */
package com.galrarix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ali.name.photo.on.cake.R;
import com.ali.name.photo.on.stickerview.UtilsSticker;
import com.alvinex.HindiUtils;
import com.alvinex.HttpHandler;
import com.alvinex.QuoteAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetEditGrittingEditActivity extends AppCompatActivity {
    private ListView quotesList;
    private QuoteAdapter adapter;
    String[] strings;
   ActionBar actionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_get_edit_gritting_edit);
        actionBar = getSupportActionBar();
        actionBar.hide();
        quotesList = findViewById(R.id.quotelist);
        ImageView backbtn1 = findViewById(R.id.backpressedd);
        backbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These resets run only for the on-screen back icon, not for the system back key.
                GrittingUtil.counter=1;
                GrittingUtil.gritingEdit=false;
                onBackPressed();
            }
        });
          new GetQuotesOnlineData(GetEditGrittingEditActivity.this).execute();
        quotesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Break the quote into lines of at most 30 characters
                String s=" ";
                // Splits by character count and may cut through a word. For example, a
                // 70-character quote is cut at 0, 30 and 60, giving " \n" followed by 30 chars,
                // "\n" and 30 chars, then "\n" and the last 10.
                for (int i=0;i<strings[position].length();i+=30){
                    System.out.println( strings[position].substring(i, Math.min(i+30, strings[position].length())));
                    s=s +"\n"+ strings[position].substring(i, Math.min(i+30, strings[position].length()));
                }

                UtilsSticker.text=s;
                GrittingUtil.QuotesSet=s;
                // The result intent carries no extras, because the chosen text is passed through
                // static fields.
                Intent conv = new Intent();
                setResult(Activity.RESULT_OK,conv);
                finish();
            }
        });
    }

    public class GetQuotesOnlineData extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;
        Activity actobj;

        public GetQuotesOnlineData(Activity actobj) {
            this.actobj = actobj;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(actobj);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // This replaces the shared HindiUtils.arrayList with a new array whose slots are all
            // null, and this task never fills it.
            HindiUtils.arrayList = new List[HindiUtils.TabName.size()];

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall("http://quotes.example/app/assets/android/birthdaycake/birthdayquote.json");

            // A null response leaves strings null. A JSON error after the array is allocated
            // leaves the remaining entries null.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray quotes = jsonObject.getJSONArray("status");
                    // The array is sized to the "status" array, with one entry per quote object in
                    // the same order.
                    strings = new String[quotes.length()];

                    // looping through all quotes
                    for (int j = 0; j < quotes.length(); j++) {
                        JSONObject quote = quotes.getJSONObject(j);
                        String value = quote.getString("status");

                        strings[j] = value;


                    }


                } catch (final JSONException e) {
                }
            }


            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog != null) {
                pDialog.dismiss();
            }
            try {
                // When nothing was parsed, no adapter is set and the list stays empty.
                if (strings != null) {
                    adapter = new QuoteAdapter(GetEditGrittingEditActivity.this, getApplicationContext(), strings);
                    quotesList.setAdapter(adapter);

                }
            } catch (Exception ex) {

            }


        }

    }
}
