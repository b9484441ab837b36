package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the editor's layer panel when its slide-in starts (code 0) and hides it when its
 * slide-out ends (code 1).
 */
public class SlideAnimationListener extends AnimatorListenerAdapter {
    public final EditorFragment fragment;
    public final int code;

    public SlideAnimationListener(EditorFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (code == 0 && fragment.layersLayout != null) {
            fragment.layersLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (code == 1 && fragment.layersLayout != null) {
            fragment.layersLayout.setVisibility(View.GONE);
        }
    }
}
