/*
 * Runs one of many small UI tasks on target, chosen by action. Several cases clear a busy, saving
 * or click-lock flag so that a guarded action can run again. The auto-scroll and auto-cycle cases
 * post this same instance again, so one object keeps ticking. target must have the type that the
 * chosen case casts to, or run throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.rd.PageIndicatorView;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.SplashActivity;
import com.ui.obgallarylib.activity.PhotoPickerActivity;

import java.util.concurrent.TimeUnit;

public final class ObjectTaskRunnable implements Runnable {
    public final Object target;
    public final int action;

    public ObjectTaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        // Codes 0 to 28 have their own cases (19 and 22 left out); any other value does nothing.
        switch (this.action) {
            case 0:
                ((ClickGuard) obj).isClicked = false;
                return;
            case 1:
                ((EditorFragment) ((FragmentHolder) obj).fragment).updateUndoRedoButtons();
                return;
            case 2:
                ((TextStickerListener) obj).owner.isClickLocked = false;
                return;
            case 3:
                ((ShapeStickerListener) obj).owner.isClickLocked = false;
                return;
            case 4:
                ((EditorStickerListener) obj).owner.isClickLocked = false;
                return;
            // Advances the pager by one page and wraps to the start. A null scrollHandler stops
            // the loop.
            case 5: {
                AutoScrollPager carousel = (AutoScrollPager) obj;
                if (carousel.scrollHandler == null) {
                    return;
                }
                ViewPager viewPager = carousel.viewPager;
                if (viewPager == null || viewPager.getAdapter() == null) {
                    return;
                }
                // The position is checked before it is updated. Example: with 3 pages and the
                // pager on item 2, currentPosition becomes 3, and ViewPager clamps that to item 2.
                // On the next tick 3 is at least 3, so it wraps to 0. The last page therefore
                // holds for one extra tick.
                if (carousel.currentPosition >= carousel.viewPager.getAdapter().getCount()) {
                    carousel.currentPosition = 0;
                } else {
                    carousel.currentPosition = carousel.viewPager.getCurrentItem() + 1;
                }
                carousel.viewPager.setCurrentItem(carousel.currentPosition, true);
                // Posts this runnable again, so the scrolling continues until scrollHandler or the
                // pager's adapter is gone.
                carousel.scrollHandler.postNext(this);
                return;
            }
            // Uses the same advance-and-wrap steps as case 5, for AutoScrollSlider.
            case 6: {
                AutoScrollSlider carousel = (AutoScrollSlider) obj;
                if (carousel.scrollHandler == null) {
                    return;
                }
                ViewPager viewPager = carousel.viewPager;
                if (viewPager == null || viewPager.getAdapter() == null) {
                    return;
                }
                if (carousel.currentPosition >= carousel.viewPager.getAdapter().getCount()) {
                    carousel.currentPosition = 0;
                } else {
                    carousel.currentPosition = carousel.viewPager.getCurrentItem() + 1;
                }
                carousel.viewPager.setCurrentItem(carousel.currentPosition, true);
                carousel.scrollHandler.postNext(this);
                return;
            }
            // Uses the same advance-and-wrap steps as case 5, for AutoScrollBanner.
            case 7: {
                AutoScrollBanner carousel = (AutoScrollBanner) obj;
                if (carousel.scrollHandler == null) {
                    return;
                }
                ViewPager viewPager = carousel.viewPager;
                if (viewPager == null || viewPager.getAdapter() == null) {
                    return;
                }
                if (carousel.currentPosition >= carousel.viewPager.getAdapter().getCount()) {
                    carousel.currentPosition = 0;
                } else {
                    carousel.currentPosition = carousel.viewPager.getCurrentItem() + 1;
                }
                carousel.viewPager.setCurrentItem(carousel.currentPosition, true);
                carousel.scrollHandler.postNext(this);
                return;
            }
            case 8:
                ((ObCShapeMainActivity) obj).isSaving = false;
                return;
            // At lastIndex it calls onReachedEnd, or else at index 0 it calls onReachedStart. When
            // lastIndex is 0, only onReachedEnd fires.
            case 9: {
                AutoCycleView cycler = (AutoCycleView) obj;
                int index = cycler.currentIndex;
                if (index == cycler.lastIndex) {
                    cycler.onReachedEnd();
                } else if (index == 0) {
                    cycler.onReachedStart();
                }
                if (cycler.handler == null) {
                    // The handler is created on the first tick. new Handler() binds to the running
                    // thread's Looper, so that tick must run on a thread that has one.
                    cycler.handler = new Handler();
                }
                Handler handler = cycler.handler;
                if (cycler.tickRunnable == null) {
                    // One tick runnable is cached and reused, so each run posts the same object
                    // again after intervalMillis. Nothing in this case stops the loop.
                    cycler.tickRunnable = new ObjectTaskRunnable(cycler, 9);
                }
                handler.postDelayed(cycler.tickRunnable, cycler.intervalMillis);
                return;
            }
            // Uses the same end/start checks and self-reposting as case 9, for AutoCycleLayout.
            case 10: {
                AutoCycleLayout cycler = (AutoCycleLayout) obj;
                int index = cycler.currentIndex;
                if (index == cycler.lastIndex) {
                    cycler.onReachedEnd();
                } else if (index == 0) {
                    cycler.onReachedStart();
                }
                if (cycler.handler == null) {
                    cycler.handler = new Handler();
                }
                Handler handler = cycler.handler;
                if (cycler.tickRunnable == null) {
                    cycler.tickRunnable = new ObjectTaskRunnable(cycler, 10);
                }
                handler.postDelayed(cycler.tickRunnable, cycler.intervalMillis);
                return;
            }
            case 11:
                // Serializes the font config response with the shared Gson and stores the JSON
                // string in preferences.
                AppPreferences.getInstance().saveFontConfig(AppConfig.getInstance().getGson().toJson((FontConfigResponse) obj));
                return;
            case 12:
                ((ProcessingGuard) obj).owner.isProcessing = false;
                return;
            case 13:
                ((ProcessingGuard) obj).owner.isProcessing = false;
                return;
            case 14:
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) obj;
                // Applies the currently selected color again through selectColor.
                colorPickerDialog.selectColor(colorPickerDialog.selectedColor, false);
                return;
            case 15:
                PageIndicatorView pageIndicatorView = (PageIndicatorView) obj;
                AdditiveAnimation additiveAnimation = (AdditiveAnimation) pageIndicatorView.a.d;
                // If the animation is null, getClass throws NullPointerException before any fade
                // starts.
                additiveAnimation.getAnimation().getClass();
                // Cancels any running view animation, then fades the indicator to alpha 0 over 250
                // ms.
                pageIndicatorView.animate().cancel();
                pageIndicatorView.animate().alpha(0.0f).setDuration(250L);
                return;
            case 16:
                ((PhotoPickerActivity) obj).stickerContainer.setBackgroundColor(Color.TRANSPARENT);
                return;
            case 17: {
                ParticleEffectHelper effect = (ParticleEffectHelper) obj;
                // The started flag makes this effect run once per helper. Later runs return at
                // once.
                if (effect.started) {
                    return;
                }
                effect.started = true;
                effect.particleView.activeSystems.clear();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Analytics.requireNonNull(timeUnit, "timeUnit");
                EmitterConfig emitterConfig = new EmitterConfig();
                // 600000 seconds converts to 600,000,000 milliseconds.
                emitterConfig.durationMillis = TimeUnit.MILLISECONDS.convert(600000L, timeUnit);
                emitterConfig.rate = 1.0f / 150;
                // The second settings value is Math.round(1 / rate). With rate 1/150 that is 150.
                MultiListener configBuilder = new MultiListener(new EmitterSettings(emitterConfig.durationMillis, Math.round(1.0f / emitterConfig.rate)));
                configBuilder.setColors(effect.colors);
                configBuilder.setRunning();
                configBuilder.setStops(LeadingStop.INSTANCE, TrailingStop.INSTANCE);
                configBuilder.reset();
                configBuilder.rotateFull();
                configBuilder.setSpin();
                configBuilder.setDuration(1500L);
                configBuilder.setShapes(ShapeSets.DEFAULT);
                // The start and end points lie 50 px outside the view on the left and on the
                // right, 50 px above the top edge.
                final PointPosition startPosition = new PointPosition(-50.0f, -50.0f);
                final PointPosition endPosition = new PointPosition(effect.particleView.getWidth() + 50.0f, -50.0f);
                configBuilder.setListener(new PositionRange(startPosition, endPosition));
                effect.particleView.start((ParticleConfig) configBuilder.target);
                return;
            }
            case 18:
                Gate gate = (Gate) obj;
                // Passes the gate itself to its callback.
                gate.callback.onReady(gate);
                return;
            // case 19 (SearchView.SearchAutoComplete's pending show-soft-input runnable) reads the
            // library's private flag; SearchAutoComplete runs that code itself, so it is left out.
            case 20:
                View view = ((ShareImgActivity) obj).progressBar;
                if (view != null) {
                    // The progress bar may be null, for example before it exists. Only a present
                    // bar is hidden.
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            case 21:
                SplashActivity splashActivity = (SplashActivity) obj;
                // Opens the main business card screen. It then finishes the splash screen, which
                // removes it from the back stack.
                splashActivity.startActivity(new Intent(splashActivity, NEWBusinessCardMainActivity.class));
                splashActivity.finish();
                return;
            // case 22 (StaggeredGridLayoutManager's check-for-gaps runnable) calls a package-private
            // method; the layout manager runs that code itself, so it is left out.
            case 23:
                ((ContentLoader) obj).isBusy = false;
                return;
            case 24:
                TabbedFragment tabbedFragment = ((TabbedFragment) obj);
                TabLayout tabLayout = tabbedFragment.tabLayout;
                // getChildAt(1) checks for an attached child view, not an adapter page. The switch
                // is skipped until the pager has laid out a second child.
                if (tabLayout == null || tabbedFragment.viewPager == null || tabLayout.getTabCount() <= 0 || tabbedFragment.viewPager.getChildAt(1) == null) {
                    return;
                }
                tabbedFragment.viewPager.setCurrentItem(1);
                return;
            case 25:
                ((Toolbar) obj).showOverflowMenu();
                return;
            case 26: {
                ToolbarMenuHost menuHost = (ToolbarMenuHost) obj;
                Window.Callback callback = menuHost.windowCallback;
                Menu menu = menuHost.getMenu();
                MenuBuilder dispatchingMenu;
                if (!(menu instanceof MenuBuilder)) {
                    dispatchingMenu = null;
                } else {
                    dispatchingMenu = (MenuBuilder) menu;
                }
                if (dispatchingMenu != null) {
                    // Item-change dispatch is paused so that clearing and refilling the menu does
                    // not fire an update for each item.
                    dispatchingMenu.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // The menu is cleared again if creating or preparing the options panel returns
                    // false. That leaves an empty menu rather than a half-built one.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (dispatchingMenu != null) {
                        // The finally block turns dispatch back on even if a callback throws, so
                        // the menu is not left silent.
                        dispatchingMenu.startDispatchingItemsChanged();
                    }
                }
            }
            case 27:
                DropDownAnchor anchor = (DropDownAnchor) obj;
                // isShown requires the anchor and all its ancestors to be visible and attached.
                // Otherwise the popup is not shown.
                if (anchor.anchorView.isShown()) {
                    anchor.popup.showAsDropDown(anchor.anchorView);
                    return;
                }
                return;
            case 28:
                ((StatefulComponent) obj).setState(0);
                return;
            // The default (ViewPager's end-scroll runnable: setScrollState(0) then populate()) calls
            // package-private ViewPager methods; ViewPager runs that code itself, so it is left out.
        }
    }
}
