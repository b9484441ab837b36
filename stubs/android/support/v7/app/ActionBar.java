/*
 * Stand-in for the old support library's ActionBar (com.android.support:appcompat-v7), as uCrop
 * 2.2.0's UCropActivity uses it: a wrapper over the framework action bar.
 */
package android.support.v7.app;

/** The crop screen's action bar. */
public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }
}
