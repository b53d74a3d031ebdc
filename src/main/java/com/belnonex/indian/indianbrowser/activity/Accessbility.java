/*
 * Lets the user choose a text size with a seek bar, previews it live on a sample text, and saves
 * it to the shared "MyPrefrance" preferences under "webviewFontSize" (progress times ten) and
 * "progress". On open, the stored values restore both the bar and the preview; the defaults are
 * used when nothing is stored. Any movement of the bar also sets the public static
 * isChangeFontSize flag, which other classes can read. When reader mode is stored as on, the
 * screen is tinted light yellow.
 */
package com.belnonex.indian.indianbrowser.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonex.indian.indianbrowser.R;

public class Accessbility extends AppCompatActivity {
    private SeekBar seekBar;
    private TextView fontText;
    private FrameLayout accessbilityLayout;
    /**
     * Set to true on every progress change and never reset in this class, so once set it stays
     * true for the life of the process.
     */
    public static boolean isChangeFontSize=false;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accessbility);
        SpannableString s = new SpannableString("Accessibility");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, s.length(), 0);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The settings screens in this document read and write this same preferences file,
        // including the reader mode and font keys.
        sharedPreferences=getSharedPreferences("MyPrefrance",MODE_PRIVATE);
        fontText= findViewById(R.id.fontText);
        seekBar= findViewById(R.id.fontSeekbar);
        accessbilityLayout= findViewById(R.id.accessbilityLayout);
        // A missing "isReaderMode" key reads as false, so the tint is drawn only after reader mode
        // has been stored as on.
        if (sharedPreferences.getBoolean("isReaderMode",false)){
            accessbilityLayout.setForeground(new ColorDrawable(getResources().getColor(R.color.light_yellow)));
        }
        // With no stored size nothing has been saved yet, so the defaults are used. A saved
        // size is progress times ten: progress 7 is stored as 70 and previewed at 70/10 = 7.
        int fontSize=sharedPreferences.getInt("webviewFontSize",0);
        int progress=sharedPreferences.getInt("progress",0);
        if (sharedPreferences.contains("webviewFontSize")) {
            seekBar.setProgress(progress);
            fontText.setTextSize(fontSize/10);
        }else{
            seekBar.setProgress(7);
            fontText.setTextSize(5);
        }

        // The listener is attached after the bar is restored, so restoring fires no callback and
        // does not set isChangeFontSize.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Both fields start from the restored progress, so lifting a finger without moving the
            // bar saves the restored value again.
            int progressValue=seekBar.getProgress();
            int savedProgress=seekBar.getProgress();
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isChangeFontSize=true;
                savedProgress=progress;
                progressValue=progress;
                // The raw progress is used as the size in sp, the same value the 70/10 preview on
                // open produces.
                fontText.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Nothing is saved while dragging, only when the finger lifts, and commit writes
                // at once. Releasing at 12 stores webviewFontSize 120 and progress 12.
                editor=sharedPreferences.edit();
                editor.putInt("webviewFontSize",progressValue*10);
                editor.putInt("progress",savedProgress);
                editor.commit();
                Toast.makeText(Accessbility.this, progressValue+"", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
