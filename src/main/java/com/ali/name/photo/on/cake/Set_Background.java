package com.ali.name.photo.on.cake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Puts the user's cut-out (Utils.temp, left by the crop or eraser screen) on the 3D-frame item
 * picked in GetMainCat: its image comes from Utils.zipfile (an image, or a zip holding one), and
 * Utils.ratio is the share of the item the photo fills. A "frame" item is drawn over the photo;
 * "magic" and "pip" items lie under it. Save writes the result as the editors do and opens
 * SavenewActivity.
 */
public class Set_Background extends Activity {
    ImageView preview;
    Button save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        preview = new ImageView(this);
        root.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1));
        save = new Button(this);
        save.setText("Save");
        save.setEnabled(false);
        root.addView(save, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage(Utils.b);
                startActivity(new Intent(getApplicationContext(), SavenewActivity.class));
                finish();
            }
        });
        new LoadItem().execute(Utils.zipfile);
    }

    class LoadItem extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... url) {
            try (InputStream in = new URL(url[0]).openStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return decodeItem(bytes.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap item) {
            if (item == null) {
                Toast.makeText(getApplicationContext(), "Some Thing Went Wrong Please try again.. :)", Toast.LENGTH_SHORT).show();
                return;
            }
            Utils.b = compose(item, Utils.temp, Utils.itemType, Utils.ratio);
            preview.setImageBitmap(Utils.b);
            save.setEnabled(true);
        }
    }

    static Bitmap decodeItem(byte[] data) throws IOException {
        if (data.length < 2 || data[0] != 'P' || data[1] != 'K') {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Bitmap image = entry.isDirectory() ? null : BitmapFactory.decodeStream(zip);
                if (image != null) {
                    return image;
                }
            }
        }
        return null;
    }

    static Bitmap compose(Bitmap item, Bitmap photo, String itemType, String ratio) {
        Bitmap result = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        boolean frame = "frame".equals(itemType);
        if (!frame) {
            canvas.drawBitmap(item, 0, 0, null);
        }
        float share = 1f;
        try {
            share = Float.parseFloat(ratio);
        } catch (Exception e) {
            e.printStackTrace();
        }
        float scale = share * Math.min(item.getWidth() / (float) photo.getWidth(), item.getHeight() / (float) photo.getHeight());
        float w = photo.getWidth() * scale, h = photo.getHeight() * scale;
        float left = (item.getWidth() - w) / 2, top = (item.getHeight() - h) / 2;
        canvas.drawBitmap(photo, null, new RectF(left, top, left + w, top + h), null);
        if (frame) {
            canvas.drawBitmap(item, 0, 0, null);
        }
        return result;
    }

    void saveImage(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Photo On Birthdate Cake/Birthday Cake");
        dir.mkdirs();
        Utils.savefile = dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(Utils.savefile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{Utils.savefile}, null, null);
    }
}
