/*
 * Lets the user set text opacity with a seek bar whose value lives in the static
 * EditorToolState.opacity. The layout gives a horizontal seek bar in portrait and a vertical one
 * with a cancel button in landscape, and each method checks the current orientation to pick which
 * fields to use. Dragging updates the label, the shared value and the current text sticker through
 * the EditorFragment held in listener; releasing the thumb calls the editor's onStickerEdited.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentManager;

import com.businesscardmaker.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.ui.view.sticker.StickerView;

public class OpacityControlFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Only the seek bar for the current orientation is set; the other stays null.
     */
    public VerticalSeekBar landscapeSeekBar;
    public AppCompatSeekBar portraitSeekBar;
    public TextView valueText;
    public ImageView cancelButton;
    /**
     * Used only as EditorFragment; any other implementation fails the casts below with
     * ClassCastException.
     */
    public ActionListener listener;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            // Opacity lives in the static EditorToolState.opacity and is shared with the editor. If the
            // key is absent, Bundle.getInt gives 0.
            EditorToolState.opacity = args.getInt("opacity");
        }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.text_control_fragment, container, false);
        try {
            this.valueText = (TextView) root.findViewById(R.id.txtValue);
            // Both orientations look up R.id.sbControl, so each layout must give that id the
            // matching seek bar class, or the cast throws and is caught with the fields partly
            // set.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.portraitSeekBar = (AppCompatSeekBar) root.findViewById(R.id.sbControl);
                this.portraitSeekBar.setProgress((int) EditorToolState.opacity);
            } else {
                this.cancelButton = (ImageView) root.findViewById(R.id.btnCancel);
                this.landscapeSeekBar = (VerticalSeekBar) root.findViewById(R.id.sbControl);
                this.landscapeSeekBar.setProgress((int) EditorToolState.opacity);
            }
            // The float opacity is truncated to int for display, so 37.0 shows as 37.
            this.valueText.setText(String.valueOf((int) EditorToolState.opacity));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return root;
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the views found in onCreateView for the same orientation to be non-null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.portraitSeekBar.setOnSeekBarChangeListener(this);
        } else {
            this.cancelButton.setOnClickListener(this);
            this.landscapeSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    /**
     * Pushes the shared opacity back into whichever seek bar exists and into the label, so a value
     * changed elsewhere shows when the page becomes visible again.
     */
    public final void refreshProgress() {
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (this.portraitSeekBar != null) {
                    this.portraitSeekBar.setProgress((int) EditorToolState.opacity);
                }
            } else if (this.landscapeSeekBar != null) {
                this.landscapeSeekBar.setProgress((int) EditorToolState.opacity);
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf((int) EditorToolState.opacity));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            try {
                FragmentManager fragmentManager = getFragmentManager();

                // Cancel pops the parent back stack immediately only when it holds at least one
                // entry; otherwise nothing is popped.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label updates even when no listener is set.
        if (this.valueText != null) {
            this.valueText.setText(String.valueOf(seekBar.getProgress()));
        }
        if (this.listener != null) {
            // The value is stored as float in the shared state and cast to int for the sticker;
            // fromUser is not checked, so a setProgress call from refreshProgress also stores the
            // value and raises the editor's backgroundChanged flag.
            float opacity = seekBar.getProgress();
            EditorFragment editor = (EditorFragment) this.listener;
            EditorToolState.opacity = opacity;
            editor.backgroundChanged = true;
            StickerView stickerView = editor.textStickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                // Only a selected TextSticker is updated; with any other sticker or none selected,
                // only the shared value and flag change.
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    textSticker.setOpacity((int) opacity);
                    textSticker.refresh();
                    editor.textStickerView.postInvalidate();
                }
            }
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The edit is reported once per drag, when the thumb is released, not on each progress step.
     */
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.listener != null) {
            ((EditorFragment) this.listener).onStickerEdited();
        }
    }

    public final void onDestroy() {
        super.onDestroy();
    }

    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Listeners are cleared before the views are dropped so they stop calling back into this
     * fragment; refreshProgress then skips them through its null checks.
     */
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.portraitSeekBar != null) {
            this.portraitSeekBar.setOnSeekBarChangeListener(null);
            this.portraitSeekBar = null;
        }
        if (this.landscapeSeekBar != null) {
            this.landscapeSeekBar.setOnSeekBarChangeListener(null);
            this.landscapeSeekBar = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    /**
     * Becoming visible re-reads the shared opacity; becoming hidden does nothing here.
     */
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshProgress();
        }
    }
}
