/*
 * Base activity that wraps every layout set through setContentView(int) in a frame with a back
 * button that finishes the activity and a title line. The title text follows the activity title
 * both at setup and whenever it changes later.
 */
package com.pelnenia.beidaotrip.uis.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnenia.beidaotrip.R;

/**
 * 带导航栏的界面: the content goes under a top bar (top_bar_layout) that shows the title and goes
 * back.
 */
public class TntNavigatorActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_tnt_navigator);
        // The subclass layout is inflated straight into the navigator_content container.
        getLayoutInflater().inflate(layoutResID, findViewById(R.id.navigator_content), true);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_tv)).setText(getTitle());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        TextView tvTitle = findViewById(R.id.title_tv);
        // setTitle may be called before setContentView, when title_tv does not exist yet.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showMessage(String message) {
        // Null or empty messages are skipped.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
