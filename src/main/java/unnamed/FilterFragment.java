package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The editor's photo panel: take a photo with the camera or pick one from the gallery; the
 * picked image goes through the editor's crop and is added to the card.
 */
public class FilterFragment extends BaseFragment implements View.OnClickListener {
    public EditorFragment callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setGravity(Gravity.CENTER);
        String[] labels = {"Capture Image", "Choose Image"};
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(inflater.getContext());
            button.setText(labels[i]);
            button.setTag(i);
            button.setOnClickListener(this);
            root.addView(button);
        }
        return root;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            new EditorAction(callback, 2).onItemSelected((int) view.getTag());
        }
    }
}
