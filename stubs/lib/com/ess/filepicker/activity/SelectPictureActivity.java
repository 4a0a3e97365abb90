/* Stand-in for FilePicker (com.github.imLibo:FilePicker), which no registry serves. */
package com.ess.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker: a grid of the device's images and/or videos, newest first (from MediaStore). A tap selects or
 * unselects (up to the maximum); with a maximum of one it returns at once; "Done" returns the selection.
 */
public class SelectPictureActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "ess_max_count";
    public static final String EXTRA_THEME = "ess_theme";
    public static final String EXTRA_IMAGES = "ess_images";
    public static final String EXTRA_VIDEOS = "ess_videos";

    private final List<EssFile> files = new ArrayList<>();
    private final ArrayList<EssFile> selected = new ArrayList<>();
    private int maxCount;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 9));
        if (getIntent().getBooleanExtra(EXTRA_IMAGES, true)) load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (getIntent().getBooleanExtra(EXTRA_VIDEOS, true)) load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(v -> finishWith(selected));
        root.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(new Adapter());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(files.get(position), grid));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
    }

    @SuppressWarnings("deprecation") // the DATA column is the file path the picked files carry
    private void load(Uri uri, String fallbackType) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String type = cursor.getString(1);
                if (path != null && new File(path).isFile()) files.add(new EssFile(path, type != null ? type : fallbackType));
            }
        } catch (RuntimeException e) {
            // no media store here: the grid stays empty
        }
    }

    private void toggle(EssFile file, GridView grid) {
        if (maxCount == 1) {
            ArrayList<EssFile> one = new ArrayList<>();
            one.add(file);
            finishWith(one);
            return;
        }
        if (!selected.remove(file) && selected.size() < maxCount) selected.add(file);
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("Done (" + selected.size() + "/" + maxCount + ")");
    }

    private void finishWith(ArrayList<EssFile> result) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FilePicker.RESULT_EXTRA, result));
        finish();
    }

    /** The image scaled down to about 256 px, for the grid. */
    private static android.graphics.Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 256) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(SelectPictureActivity.this);
                int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(SelectPictureActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            EssFile file = files.get(position);
            ((ImageView) cell.getChildAt(0)).setImageBitmap(file.isImage() ? thumbnail(file.getAbsolutePath()) : null);
            cell.setForeground(selected.contains(file) ? new android.graphics.drawable.ColorDrawable(Color.argb(96, 0, 120, 255)) : null);
            return cell;
        }
    }
}
