/*
 * Hosts an EditorFragment for this activity, handing it the "bundle" extra of the starting intent
 * as its arguments under the fragment's class-name tag. Activity results and back presses find the
 * fragment by that tag and pass it the result or the back press.
 */
package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.businesscardmaker.R;

import unnamed.BaseActivity;
import unnamed.EditorFragment;

public class LandScapEditorActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent callingIntent = getIntent();
        Bundle bundle = callingIntent.getBundleExtra("bundle");

        setContentView(R.layout.activity_temp);

        // After recreation the fragment manager brings back the earlier fragment, so returning
        // here avoids stacking a second editor in the container.
        if (savedInstanceState != null) {
            return;
        }

        Fragment fragment = new EditorFragment();
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layoutFHostFragment, fragment, EditorFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag must match the one given to replace; when no fragment is found, the result goes
        // nowhere.
        EditorFragment fragment = (EditorFragment) fragmentManager.findFragmentByTag(EditorFragment.class.getName());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Without a call to super.onBackPressed, leaving the screen depends entirely on the fragment's
     * handleBack.
     */
    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        EditorFragment fragment = (EditorFragment) fragmentManager.findFragmentByTag(EditorFragment.class.getName());
        if (fragment != null) {
            fragment.handleBack();
        }

        return;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
