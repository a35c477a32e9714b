/*
 * List adapter over an array of quote strings. Each row shows one quote in the tt0142m font, with
 * copy and share buttons. Rows reuse inflated views through a ViewHolder stored in the view's tag.
 * Button listeners are set again on every getView call, so they always act on the quote currently
 * shown in that row.
 */
package com.alvinex;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.name.photo.on.cake.R;

public class QuoteAdapter extends BaseAdapter {


    Context context;

    private LayoutInflater inflater;
    String[] list;
    Typeface fontstyle;
    Typeface tfTop;

    Activity activity;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    public QuoteAdapter(Context context) {

    }

    public QuoteAdapter(Activity activity, Context context, String[] list) {
        this.context = context;
        this.list = list;
        this.activity = activity;

        // The typeface is loaded once per adapter instead of once per row.
        tfTop = Typeface.createFromAsset(context.getAssets(),
                "tt0142m.ttf");

        inflater = (LayoutInflater) this.context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return this.list.length;
    }

    @Override
    public String getItem(int position) {
        return this.list[position];
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they are stable only while the array itself does not
        // change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new view is inflated only when there is no recycled view. Its holder is stored as the
        // tag so later binds skip the findViewById lookups.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.rv_quotes_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.quoteText = convertView
                    .findViewById(R.id.quote_item);
            viewHolder.copy = convertView
                    .findViewById(R.id.btnCopy);
            viewHolder.share = convertView
                    .findViewById(R.id.btnShare);
            convertView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Concatenating with "" turns a null entry into the text "null" instead of throwing. The
        // final copy is captured by both click listeners.
        final String quote = "" + list[position];


        holder.quoteText.setText("" + list[position]);
        holder.quoteText.setTypeface(tfTop);

        // Replacing the listener on each bind keeps a recycled row from sharing the quote it
        // showed at an earlier position.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = quote;
                String shareSub = "Happy Birthday";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick a target app. The quote is the message body, with
                // a fixed "Happy Birthday" subject.
                context.startActivity(Intent.createChooser(sharingIntent, "Choose App:"));
            }
        });

        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quote is put on the clipboard as plain text labelled "text", and a short
                // toast confirms the copy.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", quote);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();

            }
        });
        return convertView;
    }

    /**
     * Holds a row's child views so they are found once per inflated row.
     */
    static class ViewHolder {

        protected TextView quoteText;
        ImageView copy, share;


    }


}
