/*
 * When a tab of the text panel is selected, records the tab's position in shared editor state and
 * has the panel rebuild its pages from a bundle. That bundle is the fragment's own arguments
 * unless the editor has a text sticker selected; then a fresh bundle carries that sticker's
 * current TextJson.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the text panel: a newly selected tab's page is refreshed from the settings
 * the selected text has now.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final TextMainFragment fragment;

    public TabSelectionListener(TextMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A static field, so the chosen tab is kept beyond this listener.
        EditorToolState.selectedTab = tab.getPosition();
        Bundle bundle = fragment.getArguments();
        if (fragment.listener instanceof EditorFragment && ((EditorFragment) fragment.listener).textStickerView != null
                && ((EditorFragment) fragment.listener).textStickerView.getCurrentSticker() instanceof TextSticker) {
            bundle = new Bundle();
            bundle.putSerializable("text_sticker", ((TextSticker) ((EditorFragment) fragment.listener).textStickerView.getCurrentSticker()).toTextJson());
        }
        // Without a selected text sticker the pages get the fragment's arguments, which may be
        // null.
        fragment.restoreFragments(bundle);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
