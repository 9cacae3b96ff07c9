/*
 * Stand-in for PictureSelector's picker screens (com.luck.picture.lib), not the real one. There is
 * no gallery or camera here. Picking (gallery or camera) lists the image files in the app's
 * pictures folder, Context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), newest first;
 * earlier picks (or else the first files, up to the maximum) start checked. "确定" answers
 * RESULT_OK with the checked files as LocalMedia, each cropped to the asked aspect ratio and/or
 * compressed when the request asked for it (see PictureSelectionModel); Back answers
 * RESULT_CANCELED. The preview modes show one picked image, or the path of a video/audio file.
 * Must be declared in the app's manifest.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * onCreate applies any theme before super.onCreate, then switches on the mode extra: the two
 * preview modes build their view and stop there, and any other value, a missing one included,
 * builds the picker list. In the picker, a tap that goes past the maximum is undone, and
 * confirming hands the checked files to finishWith. When there is no external pictures folder, the
 * Pictures folder under getFilesDir is listed instead. A crop or compress failure (IOException)
 * shows a toast and leaves the screen open with no result set.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static final String EXTRA_MODE = "picture_mode";
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_THEME = "picture_theme";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MIN = "picture_min";
    static final String EXTRA_SINGLE = "picture_single";
    static final String EXTRA_CROP = "picture_crop";
    static final String EXTRA_ASPECT_X = "picture_aspect_x";
    static final String EXTRA_ASPECT_Y = "picture_aspect_y";
    static final String EXTRA_CROP_QUALITY = "picture_crop_quality";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_COMPRESS_MIN_KB = "picture_compress_min_kb";
    static final String EXTRA_GIF = "picture_gif";
    static final String EXTRA_SELECTED = "picture_selected";
    static final String EXTRA_PREVIEW_MEDIA = "picture_preview_media";
    static final String EXTRA_PREVIEW_POSITION = "picture_preview_position";
    static final String EXTRA_PREVIEW_PATH = "picture_preview_path";

    static final int MODE_GALLERY = 0;
    static final int MODE_CAMERA = 1;
    static final int MODE_PREVIEW = 2;
    static final int MODE_PREVIEW_PATH = 3;

    private final List<File> images = new ArrayList<>();
    private ListView listView;
    private int maxSelectNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        switch (intent.getIntExtra(EXTRA_MODE, MODE_GALLERY)) {
            case MODE_PREVIEW:
                showPreview(intent.<LocalMedia>getParcelableArrayListExtra(EXTRA_PREVIEW_MEDIA),
                        intent.getIntExtra(EXTRA_PREVIEW_POSITION, 0));
                break;
            case MODE_PREVIEW_PATH:
                showPathPreview(intent.getStringExtra(EXTRA_PREVIEW_PATH));
                break;
            default:
                showPicker(intent);
                break;
        }
    }

    // ---- picking ----

    private void showPicker(Intent intent) {
        boolean camera = intent.getIntExtra(EXTRA_MODE, MODE_GALLERY) == MODE_CAMERA;
        boolean single = intent.getBooleanExtra(EXTRA_SINGLE, false);
        maxSelectNum = Math.max(1, intent.getIntExtra(EXTRA_MAX, 9));
        listImages(intent.getBooleanExtra(EXTRA_GIF, false));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setPadding(24, 24, 24, 24);
        if (images.isEmpty()) {
            titleView.setText("没有图片：" + picturesDir().getAbsolutePath());
        } else {
            titleView.setText((camera ? "拍照" : "相册") + "：最多选择" + maxSelectNum + "张");
        }
        root.addView(titleView);

        listView = new ListView(this);
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        List<String> names = new ArrayList<>();
        for (File file : images) {
            names.add(file.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, single
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        checkInitialSelection(intent.<LocalMedia>getParcelableArrayListExtra(EXTRA_SELECTED));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE
                        && listView.getCheckedItemCount() > maxSelectNum) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this,
                            "你最多可以选择" + maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button okButton = new Button(this);
        okButton.setText("确定");
        final int minSelectNum = intent.getIntExtra(EXTRA_MIN, 0);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<File> chosen = checkedImages();
                if (chosen.isEmpty() || chosen.size() < minSelectNum) {
                    Toast.makeText(PictureSelectorActivity.this,
                            "请至少选择" + Math.max(1, minSelectNum) + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                finishWith(chosen);
            }
        });
        root.addView(okButton);
        setContentView(root);
    }

    /** The folder the stand-in picks from. */
    private File picturesDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
    }

    private void listImages(boolean gif) {
        File[] files = picturesDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && isImage(file.getName(), gif)) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
    }

    private static boolean isImage(String name, boolean gif) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".bmp") || (gif && lower.endsWith(".gif"));
    }

    /** Checks the earlier picks that are still listed, or else the first files up to the maximum. */
    private void checkInitialSelection(List<LocalMedia> selected) {
        Set<String> paths = new HashSet<>();
        if (selected != null) {
            for (LocalMedia media : selected) {
                paths.add(media.getPath());
            }
        }
        int checked = 0;
        for (int i = 0; i < images.size() && checked < maxSelectNum; i++) {
            if (paths.contains(images.get(i).getAbsolutePath())) {
                listView.setItemChecked(i, true);
                checked++;
            }
        }
        for (int i = 0; checked == 0 && i < Math.min(maxSelectNum, images.size()); i++) {
            listView.setItemChecked(i, true);
        }
    }

    private List<File> checkedImages() {
        List<File> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked != null && checked.get(i)) {
                chosen.add(images.get(i));
            }
        }
        return chosen;
    }

    private void finishWith(List<File> chosen) {
        Intent intent = getIntent();
        boolean crop = intent.getBooleanExtra(EXTRA_CROP, false);
        boolean compress = intent.getBooleanExtra(EXTRA_COMPRESS, false);
        ArrayList<LocalMedia> result = new ArrayList<>();
        try {
            for (File file : chosen) {
                LocalMedia media = new LocalMedia(file.getAbsolutePath(), mimeTypeOf(file.getName()));
                File source = file;
                if (crop) {
                    File cut = BitmapUtils.crop(this, file, intent.getIntExtra(EXTRA_ASPECT_X, 0),
                            intent.getIntExtra(EXTRA_ASPECT_Y, 0), intent.getIntExtra(EXTRA_CROP_QUALITY, 90));
                    if (cut != null) {
                        media.setCutPath(cut.getAbsolutePath());
                        media.setCut(true);
                        source = cut;
                    }
                }
                if (compress) {
                    File compressed = BitmapUtils.compress(this, source,
                            intent.getIntExtra(EXTRA_COMPRESS_MIN_KB, 100));
                    media.setCompressPath(compressed.getAbsolutePath());
                    media.setCompressed(true);
                }
                result.add(media);
            }
        } catch (IOException e) {
            Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private static String mimeTypeOf(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        if (type != null) {
            return type;
        }
        int dot = name.lastIndexOf('.');
        return "image/" + (dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "jpeg");
    }

    // ---- previews ----

    /** Shows the picked image at position; a tap moves to the next one. */
    private void showPreview(final List<LocalMedia> medias, int position) {
        if (medias == null || medias.isEmpty()) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView indexView = new TextView(this);
        indexView.setPadding(24, 24, 24, 24);
        root.addView(indexView);
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        final int[] current = {Math.max(0, Math.min(position, medias.size() - 1))};
        showPreviewItem(medias, current[0], indexView, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the last image a tap wraps to the first (with 3 images, index 2 becomes
                // 0), while the real preview pages by swiping.
                current[0] = (current[0] + 1) % medias.size();
                showPreviewItem(medias, current[0], indexView, imageView);
            }
        });
    }

    private static void showPreviewItem(List<LocalMedia> medias, int index, TextView indexView,
                                        ImageView imageView) {
        LocalMedia media = medias.get(index);
        String path = media.isCompressed() ? media.getCompressPath()
                : media.isCut() ? media.getCutPath() : media.getPath();
        indexView.setText((index + 1) + "/" + medias.size());
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        imageView.setImageBitmap(bitmap);
    }

    /** No player here: shows which video or audio file was asked for. */
    private void showPathPreview(String path) {
        TextView textView = new TextView(this);
        textView.setPadding(24, 24, 24, 24);
        textView.setText(path);
        setContentView(textView);
    }
}
