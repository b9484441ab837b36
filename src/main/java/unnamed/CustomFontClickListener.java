package unnamed;

import android.view.View;

/** Click on the "add custom font" button (0) or its layout (1): goes through the pro gate. */
public class CustomFontClickListener implements View.OnClickListener {
    public final CustomFontFragment fragment;
    public final int type;

    public CustomFontClickListener(CustomFontFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        CustomFontFragment.onAddClicked(fragment);
    }
}
