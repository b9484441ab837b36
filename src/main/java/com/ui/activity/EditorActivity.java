/*
 * Hosts an EditorFragment, handing it the "bundle" extra of the starting intent as its arguments
 * and tagging it with the fragment's class name. Activity results and back presses look the
 * fragment up by that tag and pass it the result or the back press.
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

public class EditorActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent callingIntent = getIntent();
        Bundle bundle = callingIntent.getBundleExtra("bundle");

        setContentView(R.layout.activity_temp);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would put a second editor in the container.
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
        // This lookup needs the same tag used in replace above; with no fragment found, the result
        // is dropped.
        EditorFragment fragment = (EditorFragment) fragmentManager.findFragmentByTag(EditorFragment.class.getName());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * super.onBackPressed is not called, so the activity closes only if the fragment's handleBack
     * does so.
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
