// Stand-in for the image picker library: lists the images in the Pictures folder, picks up to "limit"
// of them and returns their paths as "photos".
package com.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PhotoSelectorActivity extends Activity {
    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int limit = getIntent().getIntExtra("limit", 1);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        ArrayList<String> names = new ArrayList<>();
        if (files != null) {
            // newest first
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : files) {
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                    paths.add(f.getAbsolutePath());
                    names.add(f.getName());
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片（最多" + limit + "张）");
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        root.addView(title);

        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > limit) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + limit + "张", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView empty = new TextView(this);
        empty.setText("图片文件夹里没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        list.setEmptyView(empty);

        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            ArrayList<String> photos = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < paths.size(); i++) {
                if (checked.get(i)) {
                    photos.add(paths.get(i));
                }
            }
            if (photos.isEmpty()) {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("photos", photos));
            finish();
        });
        root.addView(ok);
        setContentView(root);
    }
}
