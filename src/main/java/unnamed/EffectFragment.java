package unnamed;

/**
 * The text tool's effect tab: a list of styled previews that is redrawn when the selected
 * text changes.
 */
public class EffectFragment extends BaseFragment {
    public MixedCardAdapter adapter;

    /** Redraws the previews so they show the selected text's current effect. */
    public void refreshEffect() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
