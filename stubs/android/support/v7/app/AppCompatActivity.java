/*
 * Stand-in for the old support library's AppCompatActivity (com.android.support:appcompat-v7),
 * which uCrop 2.2.0's UCropActivity extends. The support library itself can't join this androidx
 * build (its resources clash with androidx appcompat's), so this gives UCropActivity the members it
 * calls, on the framework's own activity and action bar.
 */
package android.support.v7.app;

import android.support.v7.widget.Toolbar;

/** Activity base for uCrop's crop screen; its toolbar becomes the window's action bar. */
public class AppCompatActivity extends android.app.Activity {
    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = getActionBar() == null ? null : new ActionBar(getActionBar());
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
