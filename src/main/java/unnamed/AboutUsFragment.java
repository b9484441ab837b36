/*
 * Builds the About screen in code rather than from a layout: a vertical, horizontally centred
 * column with the app name and a version line. onCreateView asks versionName for that text, and
 * versionName reads it from the package manager.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.businesscardmaker.R;

/**
 * About screen from Settings: the app's name and version.
 */
public class AboutUsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Turns 16 dp into pixels, e.g. 32 px at density 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(inflater.getContext());
        name.setText(R.string.app_name);
        name.setTextSize(22);
        root.addView(name);
        TextView version = new TextView(inflater.getContext());
        version.setText("Version " + versionName());
        root.addView(version);
        return root;
    }

    public String versionName() {
        try {
            PackageInfo info = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            // A null versionName gives "", and so does any lookup failure caught below, so the
            // line then reads just "Version ".
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }
}
