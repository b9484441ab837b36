package com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPreferences;
import unnamed.CatalogItem;

/**
 * The start command: with the server replacement running, Splash is launched as the launcher
 * activity and the program runs until the home screen shows. Each screen is drawn to
 * target/screens/, and the activities passed through are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppStart.WithServer {

    @Test
    public void splashLeadsToHomeWithTheSeededCategories() throws Exception {
        AppStart app = new AppStart();
        Activity home = app.launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        RecyclerView categories = home.findViewById(R.id.listAllCategory);
        // The bundled catalogs show at once; the server's catalogs join them when its sync is in.
        AppStart.waitFor(() -> ((NEWBusinessCardMainActivity) home).categoryItems.stream()
                .anyMatch(c -> "Corporate".equals(((CatalogItem) c).getName())));
        int i = 1;
        for (Activity shown : app.shown) {
            System.out.println("Activity shown: " + shown.getClass().getName());
            AppStart.screenshot(shown, String.format("%02d-%s", i++, shown.getClass().getSimpleName()));
        }
        assertEquals(NEWBusinessCardMainActivity.class, home.getClass());
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertFalse(AppPreferences.getInstance().preferences.getString("app_use_date", "").isEmpty());
    }
}
