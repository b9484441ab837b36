/*
 * Shows one fragment, chosen from an int extra by createFragment, in a FrameLayout whose view id
 * is generated once and kept in the saved state. On a fresh start it builds the fragment, gives it
 * the "bundle" extra as arguments and puts it in the container. On recreation it only rebuilds the
 * container and leaves the fragment manager to restore the fragment into the same id.
 */
package com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.AboutUsFragment;
import unnamed.CreateCardFragment;
import unnamed.FeedbackFragment;
import unnamed.MyDesignFragment;
import unnamed.PurchaseFragment;
import unnamed.SettingFragment;

/**
 * Hosts one full-screen fragment chosen by the EXTRA_FRAGMENT_SIGNUP extra: 1 settings, 2 create a
 * new card, 3 purchase (the "bundle" extra, e.g. come_from, becomes its arguments), 4 feedback,
 * 5 about, 10 my designs.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT_SIGNUP = "EXTRA_FRAGMENT_SIGNUP";

    /**
     * The extra's value; it is 0 when the extra is missing, which createFragment maps to null.
     */
    public int fragmentType;

    private static final String STATE_CONTAINER_ID = "state_container_id";

    /**
     * Restored fragments are re-attached to a container by the id they had, so the generated id
     * must survive recreation.
     */
    private int containerId = View.NO_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(STATE_CONTAINER_ID, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        setContentView(container);
        fragmentType = getIntent().getIntExtra(EXTRA_FRAGMENT_SIGNUP, 0);
        if (savedInstanceState != null) {
            // The fragment manager restores the existing fragment; adding a new one here would
            // stack a second copy.
            return;
        }
        Fragment fragment = createFragment(fragmentType);
        if (fragment == null) {
            // An unknown type closes the screen rather than showing an empty one.
            finish();
            return;
        }
        // Null when the caller sent no bundle, which leaves the fragment without arguments.
        fragment.setArguments(getIntent().getBundleExtra("bundle"));
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), fragment, fragment.getClass().getName())
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }

    /** The fragment for one EXTRA_FRAGMENT_SIGNUP value, or null for an unknown one. */
    public static Fragment createFragment(int type) {
        switch (type) {
            case 1:
                return new SettingFragment();
            case 2:
                return new CreateCardFragment();
            case 3:
                return new PurchaseFragment();
            case 4:
                return new FeedbackFragment();
            case 5:
                return new AboutUsFragment();
            case 10:
                return new MyDesignFragment();
            default:
                return null;
        }
    }
}
