package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A panel whose view is one centred row of buttons (the arrow, alignment and photo panels):
 * each button's tag is its index, and its clicks go to the panel's onClick.
 */
public abstract class ButtonRowFragment extends BaseFragment implements View.OnClickListener {
    /** The buttons' texts, in order. */
    protected abstract String[] getButtonLabels();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setGravity(Gravity.CENTER);
        String[] labels = getButtonLabels();
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(inflater.getContext());
            button.setText(labels[i]);
            button.setTag(i);
            button.setOnClickListener(this);
            root.addView(button);
        }
        return root;
    }
}
