/*
 * Lays out each entry of STEPS as a title and a body text in a padded vertical list inside a
 * ScrollView. It then stores is_first_time as false with a synchronous commit(), on every creation
 * including recreations.
 */
package com.ui.user_guide;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppPreferences;

/**
 * User guide: the steps of making a card, one short paragraph each.
 */
public class UserGuideActivity extends AppCompatActivity {
    /**
     * Each entry is {title, body}; onCreate reads only indexes 0 and 1.
     */
    public static final String[][] STEPS = {
            {"1. Pick a card", "Open a category on the home screen, or \"Create your own\" for a blank card."},
            {"2. Preview", "Check the card, replace its photos from your gallery, then tap Edit."},
            {"3. Edit text", "Tap a text to change it; the text tools set font, colour, size, spacing and shadow."},
            {"4. Add images", "Add photos, stickers, graphics or your own art; drag, zoom, flip or lock them."},
            {"5. Background", "Choose a colour or an image for the background."},
            {"6. Save and share", "Save the card as an image, then share, print or view it full screen."},
            {"7. My designs", "Saved cards stay in My Designs, where you can edit, copy or delete them."}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("User guide");
        ScrollView scrollView = new ScrollView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, e.g. 48 px at density 3; it pads the list and sets the gap above each
        // title.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        for (String[] step : STEPS) {
            TextView title = new TextView(this);
            title.setText(step[0]);
            // setTextSize with one argument takes scaled pixels (sp), so the titles follow the
            // user's font size setting.
            title.setTextSize(18);
            title.setPadding(0, pad, 0, 0);
            list.addView(title);
            TextView body = new TextView(this);
            body.setText(step[1]);
            list.addView(body);
        }
        scrollView.addView(list);
        setContentView(scrollView);
        // The editor opens this guide while is_first_time is true; once shown, it is cleared.
        AppPreferences.getInstance().editor.putBoolean("is_first_time", false).commit();
    }
}
