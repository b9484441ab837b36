/*
 * Runs the text-sticker editing panel and opens one tool screen per text property (arrow,
 * rotation, zoom, colour, font, shadow, alignment, opacity, letter spacing, line spacing). The
 * sticker comes from the "text_sticker" argument in onCreate or later from restoreFragments.
 * applyStickerSettings then copies it into the static EditorToolState fields, and this must happen
 * before tool screens are built or refreshed. In portrait the tools are pages of a tabbed
 * ViewPager. In landscape a row of buttons sends each tool through onClick and showFragment into
 * R.id.layoutTextFragment of the activity's fragment manager. Every tool fragment gets the same
 * listener, which the cancel, edit-text and high-contrast paths cast to EditorFragment.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.businesscardmaker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.ui.view.MyViewPager;
import com.ui.view.sticker.StickerView;

import java.lang.reflect.Method;
import java.util.Objects;

public class TextMainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared with every tool fragment this class creates. When it is non-null it must be an
     * EditorFragment, because btnCancel, btnEditText and checkHighContrast cast it without a
     * check.
     */
    public StickerListener listener;
    /**
     * Set only in portrait. In landscape it stays null, so onViewCreated skips building the pager.
     */
    public MyViewPager viewPager;

    public TabLayout tabLayout;
    /**
     * Created in onAttach, before any view exists. onViewCreated fills it with pages, and
     * restoreFragments reads its currentFragment.
     */
    public TabFragmentAdapter pagerAdapter;
    public ImageView cancelButton;
    /**
     * Null means every tool starts from the defaults in applyStickerSettings (for example rotation
     * 360, opacity 100, underline false).
     */
    public TextJson sticker;
    /**
     * Landscape-only buttons. They stay null in portrait, which is why each listener assignment in
     * onViewCreated is null-checked.
     */
    public LinearLayoutCompat editTextButton,arrowButton,rotationButton,zoomButton,fontButton,colorButton,shadowButton,alignmentButton,opacityButton,letterSpacingButton,lineSpacingButton;
    public Activity activity;
    /**
     * Gates the high-contrast dialog in checkHighContrast. That method clears it once high
     * contrast is detected, so the dialog appears at most once for each time the flag is set true.
     */
    public boolean showHighContrastHint;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached so checkHighContrast has a context for the accessibility service and for
        // inflating the dialog.
        this.activity = hostActivity;
        // Bound to the child fragment manager, so the pager pages are children of this fragment
        // rather than of the activity.
        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), 2);
    }

    /**
     * Replaces what R.id.layoutTextFragment shows with the given tool. The class name is both the
     * back-stack name and the tag, which lets restoreFragments find the tool again with
     * findFragmentByTag. Because the entry goes on the back stack, Back or btnCancel's
     * popBackStack returns to the previous screen. commitAllowingStateLoss commits even after the
     * activity saved its state, but such a transaction can be lost if the activity is later
     * restored.
     */
    public final void showFragment(BaseFragment fragment){
        // If the activity is not usable, nothing is shown and the click has no effect.
        if (AppUtils.isContextValid(getActivity())) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.addToBackStack(fragment.getClass().getName());

            fragmentTransaction.replace(R.id.layoutTextFragment, fragment,fragment.getClass().getName());

            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            // Same key that restoreFragments reads, so both entry points accept the same bundle
            // layout.
            sticker =  (TextJson)getArguments().getSerializable("text_sticker");
            Objects.toString(sticker);
        }
    }

    @SuppressLint({"NonConstantResourceId", "RestrictedApi"})
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // One layout serves both orientations. The orientation check below decides which of its
        // views are looked up.
        View view = inflater.inflate(R.layout.text_fragment_main_new, viewGroup, false);
        
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewPager = view.findViewById(R.id.viewpager);
            cancelButton = view.findViewById(R.id.btnCancel);
            tabLayout = view.findViewById(R.id.tabLayout);
            TextView loadIndicator = view.findViewById(R.id.loadingIndicator);
            if (this.viewPager != null) {
                // Ten pages are added in onViewCreated, so the farthest page is at most 9 away
                // from the current one. A limit of 10 therefore keeps every tool page alive while
                // switching tabs.
                viewPager.setOffscreenPageLimit(10);
            }
        } else {
            cancelButton = view.findViewById(R.id.btnCancel);
            editTextButton = view.findViewById(R.id.btnEditText);
            arrowButton = view.findViewById(R.id.btnControlArrow);
            rotationButton = view.findViewById(R.id.btnControlRotation);
            zoomButton = view.findViewById(R.id.btnControlZoom);
            fontButton = view.findViewById(R.id.btnLandFont);
            colorButton = view.findViewById(R.id.btnLandColor);
            shadowButton = view.findViewById(R.id.btnLandShadow);
            alignmentButton = view.findViewById(R.id.btnLandAlignment);
            opacityButton = view.findViewById(R.id.btnLandOpacity);
            letterSpacingButton = view.findViewById(R.id.btnLandLatterSpacing);
            lineSpacingButton = view.findViewById(R.id.btnLandLineSpacing);
        }
        return view;
    }

    @SuppressLint({"NonConstantResourceId", "RestrictedApi"})
    @Override
    public final void onClick(View v) {
        // Sent as "font_path" when the sticker has no font name.
        String defaultFontPath = "";
        // Shared by the letter-spacing, line-spacing and shadow cases. Each case reads it only
        // once, so it is 0 whenever the sticker lacks that field.
        float floatSetting = 0.0f;
        switch (v.getId()){

            // Cancel clears the static font path, resets the editor's tool state, then pops the
            // top entry that showFragment pushed.
            case R.id.btnCancel:
                FontFragment.fontPath = "";
                if (listener != null) {
                    ((EditorFragment) listener).resetToolState();
                }
                try {
                    // getFragmentManager returns the manager that holds this fragment, not its
                    // child manager, whatever the variable name says.
                    FragmentManager childFragmentManager = getFragmentManager();
                    // A pop happens only when that manager has at least one back-stack entry.
                    // Otherwise nothing is popped.
                    if (childFragmentManager == null || childFragmentManager.getBackStackEntryCount() <= 0) {
                        getChildFragmentManager().getBackStackEntryCount();
                    } else {
                        childFragmentManager.popBackStack();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                break;
            case R.id.btnControlArrow:
                ArrowFragment arrowFragment = new ArrowFragment();
                arrowFragment.listener = listener;

                showFragment(arrowFragment);
                break;

            case R.id.btnControlRotation:
                RotationFragment rotationFragment = new RotationFragment();
                rotationFragment.listener = listener;

                Bundle rotationArgs = new Bundle();
                // Falls back to 360 when the sticker has no angle, the same default
                // applyStickerSettings writes.
                float rotationAngle = 360f;
                if (sticker!=null && sticker.getAngle()!=null){
                    rotationAngle = sticker.getAngle().floatValue();
                }
                rotationArgs.putFloat("rotation", rotationAngle);
                rotationFragment.setArguments(rotationArgs);
                showFragment(rotationFragment);
                break;

            case R.id.btnControlZoom:
                ZoomFragment zoomFragment = new ZoomFragment();
                zoomFragment.listener = listener;

                Bundle zoomArgs = new Bundle();
                // The zoom is always 15, whatever the sticker holds. This matches EditorToolState.zoom
                // in applyStickerSettings.
                float zoomValue = 15f;
                zoomArgs.putFloat("zoom", zoomValue);
                zoomFragment.setArguments(zoomArgs);
                showFragment(zoomFragment);
                break;

            // With a listener, three outcomes follow. A selected TextSticker opens the input
            // dialog with its text and true. A selected non-text sticker does nothing. No
            // selection opens an empty dialog with false. Each path returns, so the break is
            // reached only when listener is null.
            case R.id.btnEditText:
                if (this.listener != null) {
                    EditorFragment editorFragment = (EditorFragment) this.listener;
                    StickerView stickerView = editorFragment.textStickerView;
                    if (stickerView != null) {
                        Object currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker != null) {
                            if (currentSticker instanceof TextSticker) {
                                String text = ((TextSticker) currentSticker).getText();
                                editorFragment.showTextInputDialog(text, true);
                                return;
                            }
                            return;
                        }
                        editorFragment.showTextInputDialog("", false);
                    }
                    return;
                }
                break;

            case R.id.btnLandAlignment:
                AlignmentFragment alignmentFragment = new AlignmentFragment();
                alignmentFragment.listener = listener;

                Bundle alignmentArgs = new Bundle();
                // Defaults to false when the sticker or its underline flag is null.
                boolean underline = false;
                if (sticker!=null && sticker.getUnderline()!=null){
                    underline = sticker.getUnderline();
                }

                alignmentArgs.putBoolean("underline",underline);
                alignmentFragment.setArguments(alignmentArgs);
                showFragment(alignmentFragment);
                break;

            case R.id.btnLandColor:
                // Runs before the colour tool opens, so the high-contrast dialog, if shown,
                // appears over the panel as the tool is pushed.
                checkHighContrast();

                Bundle colorArgs = new Bundle();
                // The raw colour string is passed on unparsed, empty when missing. Only
                // applyStickerSettings turns it into an int.
                String color = "";

                if (sticker != null && sticker.getColor() != null) {
                    color = sticker.getColor();
                }
                colorArgs.putString("color", color);

                ColorFragment colorFragment = new ColorFragment();
                colorFragment.listener = listener;
                colorFragment.setArguments(colorArgs);

                showFragment(colorFragment);
                break;

            case R.id.btnLandFont:
                FontFragment fontFragment = new FontFragment();
                fontFragment.listener = listener;

                Bundle typefaceBundle = new Bundle();
                // The sticker's font name goes under the "font_path" key, with "" when absent.
                typefaceBundle.putString(
                        "font_path",
                        (sticker != null && sticker.getFontName() != null) ?
                                sticker.getFontName() :
                                defaultFontPath
                );

                fontFragment.setArguments(typefaceBundle);

                showFragment(fontFragment);
                break;

            case R.id.btnLandLatterSpacing:
                LetterSpacingFragment letterSpacingFragment = new LetterSpacingFragment();
                letterSpacingFragment.listener = listener;

                Bundle letterSpacingArgs = new Bundle();
                if (sticker != null && sticker.getLatter_spacing() != null) {
                    floatSetting = sticker.getLatter_spacing();
                }
                letterSpacingArgs.putFloat("latter_spacing", floatSetting);
                letterSpacingFragment.setArguments(letterSpacingArgs);

                showFragment(letterSpacingFragment);
                break;

            case R.id.btnLandLineSpacing:
                LineSpacingFragment lineSpacingFragment = new LineSpacingFragment();
                lineSpacingFragment.listener = listener;

                Bundle lineSpacingArgs = new Bundle();
                if (sticker != null && sticker.getLine_spacing() != null) {
                    floatSetting = sticker.getLine_spacing();
                }
                lineSpacingArgs.putFloat("line_spacing", floatSetting);
                lineSpacingFragment.setArguments(lineSpacingArgs);

                showFragment(lineSpacingFragment);
                break;

            case R.id.btnLandOpacity:
                OpacityControlFragment opacityControlFragment = new OpacityControlFragment();
                opacityControlFragment.listener = listener;

                Bundle opacityArgs = new Bundle();
                // Opacity defaults to 100 when the sticker has none. This is the same default as
                // EditorToolState.opacity.
                int opacity = 100;
                if (sticker != null && sticker.getOpacity() != null) {
                    opacity = sticker.getOpacity();
                }
                opacityArgs.putInt("opacity", opacity);
                opacityControlFragment.setArguments(opacityArgs);

                showFragment(opacityControlFragment);
                break;

            case R.id.btnLandShadow:
                ShadowFragment shadowFragment = new ShadowFragment();
                shadowFragment.listener = listener;

                Bundle shadowArgs = new Bundle();
                if (sticker != null && sticker.getShadowDistance() != null) {
                    floatSetting = sticker.getShadowDistance();
                }
                shadowArgs.putFloat("shadow", floatSetting);
                shadowFragment.setArguments(shadowArgs);
                showFragment(shadowFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cancel button is looked up in both orientations, so it works in either layout.
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
        }

        // Loads the sticker values into EditorToolState before any tool page is built, so each page
        // starts from this sticker.
        applyStickerSettings();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                // All three are non-null only in portrait, so this whole block is skipped in
                // landscape.
                if (this.pagerAdapter != null && this.viewPager != null && this.tabLayout != null) {
                    // The order of addFragment calls sets the tab order, with the arrow tool first
                    // under the btnEdit title. Unlike the landscape buttons, these pages get no
                    // argument bundle.
                    ArrowFragment arrowFragment = new ArrowFragment();
                    arrowFragment.listener = listener;
                    pagerAdapter.addFragment(arrowFragment, getString(R.string.btnEdit));
                    RotationFragment rotationFragment = new RotationFragment();
                    rotationFragment.listener = listener;
                    pagerAdapter.addFragment(rotationFragment, getString(R.string.btnControlRotation));
                    ZoomFragment zoomFragment = new ZoomFragment();
                    zoomFragment.listener = listener;
                    pagerAdapter.addFragment(zoomFragment, getString(R.string.btnControlZoom));
                    ColorFragment colorFragment = new ColorFragment();
                    colorFragment.listener = listener;
                    pagerAdapter.addFragment(colorFragment, getString(R.string.btnColor));

                    FontFragment fontFragment = new FontFragment();
                    fontFragment.listener = listener;
                    pagerAdapter.addFragment(fontFragment, getString(R.string.btnFontType));

                    ShadowFragment shadowFragment = new ShadowFragment();
                    shadowFragment.listener = listener;
                    pagerAdapter.addFragment(shadowFragment, getString(R.string.btnShadow));

                    AlignmentFragment alignmentFragment = new AlignmentFragment();
                    alignmentFragment.listener = listener;
                    pagerAdapter.addFragment(alignmentFragment, getString(R.string.btnAlignment));

                    OpacityControlFragment opacityControlFragment = new OpacityControlFragment();
                    opacityControlFragment.listener = listener;
                    pagerAdapter.addFragment(opacityControlFragment, getString(R.string.btnOpacity));

                    LetterSpacingFragment letterSpacingFragment = new LetterSpacingFragment();
                    letterSpacingFragment.listener = listener;
                    pagerAdapter.addFragment(letterSpacingFragment, getString(R.string.btnLatterSpacing));

                    LineSpacingFragment lineSpacingFragment = new LineSpacingFragment();
                    lineSpacingFragment.listener = listener;
                    pagerAdapter.addFragment(lineSpacingFragment, getString(R.string.btnLineSpacing));

                    // Set only after every page is added. setupWithViewPager then builds one tab
                    // for each page from the adapter's titles.
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (tabLayout != null) {
                // The listener receives this fragment so it can reach its fields when a tab
                // changes.
                tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
            }
        } else {
            // Every landscape button sends its click to onClick, which picks the tool by view id.
            if (editTextButton != null) {
                editTextButton.setOnClickListener(this);
            }
            if (arrowButton != null) {
                arrowButton.setOnClickListener(this);
            }
            if (rotationButton != null) {
                rotationButton.setOnClickListener(this);
            }
            if (zoomButton != null) {
                zoomButton.setOnClickListener(this);
            }
            if (fontButton != null) {
                fontButton.setOnClickListener(this);
            }
            if (colorButton != null) {
                colorButton.setOnClickListener(this);
            }
            if (shadowButton != null) {
                shadowButton.setOnClickListener(this);
            }
            if (alignmentButton != null) {
                alignmentButton.setOnClickListener(this);
            }
            if (opacityButton != null) {
                opacityButton.setOnClickListener(this);
            }
            if (letterSpacingButton != null) {
                letterSpacingButton.setOnClickListener(this);
            }
            if (lineSpacingButton != null) {
                lineSpacingButton.setOnClickListener(this);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Reloads the sticker, rewrites EditorToolState, then asks each open tool to refresh. Tools
     * are found in two ways: by class-name tag in the activity's fragment manager, which is where
     * showFragment puts landscape tools, and as the pager's current page in portrait. A null
     * bundle keeps the previous sticker.
     */
    public final void restoreFragments(Bundle args) {
        Fragment currentFragment = null;
        try {
            if (args != null) {
                sticker = (TextJson) args.getSerializable("text_sticker");
                // If the bundle holds no sticker, this throws NullPointerException. The catch at
                // the end then skips applyStickerSettings and every refresh below.
                sticker.toString();
            }
            // EditorToolState must be updated before the refresh calls below.
            applyStickerSettings();
            if (AppUtils.isContextValid(getActivity())) {
                // This is the activity's manager, the one showFragment commits to, so the
                // class-name tags match.
                FragmentManager childFragmentManager = this.getActivity().getSupportFragmentManager();
                if (pagerAdapter != null) {
                    // Stays null without an adapter, which makes every pager branch below false.
                    currentFragment = pagerAdapter.currentFragment;
                }
                AlignmentFragment alignmentFragment = (AlignmentFragment) childFragmentManager.findFragmentByTag(AlignmentFragment.class.getName());
                if (alignmentFragment != null) {
                    boolean underline = EditorToolState.underline;
                }
                if (pagerAdapter != null && (currentFragment) != null && currentFragment instanceof AlignmentFragment) {
                    AlignmentFragment pagerAlignmentFragment = (AlignmentFragment) currentFragment;
                    boolean underline = EditorToolState.underline;
                }
                // Each tool below follows the same pattern: refresh the tagged instance if
                // present, then refresh the pager's current page if it has that type. The same
                // object is never refreshed twice, because the two lookups use different managers.
                RotationFragment rotationFragment = (RotationFragment) childFragmentManager.findFragmentByTag(RotationFragment.class.getName());
                if (rotationFragment != null) {
                    rotationFragment.refreshRotation();
                }
                if (pagerAdapter != null && (currentFragment) != null && currentFragment instanceof RotationFragment) {
                    ((RotationFragment) currentFragment).refreshRotation();
                }

                ZoomFragment zoomFragment = (ZoomFragment) childFragmentManager.findFragmentByTag(ZoomFragment.class.getName());
                if (zoomFragment != null) {
                    zoomFragment.refreshZoom();
                }
                if (pagerAdapter != null && (currentFragment) != null && currentFragment instanceof ZoomFragment) {
                    ((ZoomFragment) currentFragment).refreshZoom();
                }

                ShadowFragment shadowFragment = (ShadowFragment) childFragmentManager.findFragmentByTag(ShadowFragment.class.getName());
                if (shadowFragment != null) {
                    shadowFragment.refreshShadow();
                }
                if (pagerAdapter != null && (currentFragment) != null && currentFragment instanceof ShadowFragment) {
                    ((ShadowFragment) currentFragment).refreshShadow();
                }


                // EffectFragment is never shown by this class, so it is refreshed only if other
                // code added it under its class name.
                EffectFragment effectFragment = (EffectFragment) childFragmentManager.findFragmentByTag(EffectFragment.class.getName());
                if (effectFragment != null) {
                    effectFragment.refreshEffect();
                }
                if (pagerAdapter != null && (currentFragment) != null && currentFragment instanceof EffectFragment) {
                    ((EffectFragment) currentFragment).refreshEffect();
                }

                FontFragment fontFragment = (FontFragment) childFragmentManager.findFragmentByTag(FontFragment.class.getName());
                if (fontFragment != null) {
                    fontFragment.refreshFont(false);
                }
                if (pagerAdapter != null && (currentFragment) != null && currentFragment instanceof FontFragment) {
                    ((FontFragment) currentFragment).refreshFont(false);
                }

                ColorFragment colorFragment = (ColorFragment) childFragmentManager.findFragmentByTag(ColorFragment.class.getName());
                if (colorFragment != null) {
                    colorFragment.refreshColor();
                }
                if (pagerAdapter != null && (currentFragment) != null && currentFragment instanceof ColorFragment) {
                    ((ColorFragment) currentFragment).refreshColor();
                }


                OpacityControlFragment opacityControlFragment = (OpacityControlFragment) childFragmentManager.findFragmentByTag(OpacityControlFragment.class.getName());
                if (opacityControlFragment != null) {
                    opacityControlFragment.refreshProgress();
                }
                if (pagerAdapter != null && (currentFragment) != null && currentFragment instanceof OpacityControlFragment) {
                    ((OpacityControlFragment) currentFragment).refreshProgress();
                }

                LetterSpacingFragment letterSpacingFragment = (LetterSpacingFragment) childFragmentManager.findFragmentByTag(LetterSpacingFragment.class.getName());
                if (letterSpacingFragment != null) {
                    letterSpacingFragment.refreshLetterSpacing();
                }
                if (pagerAdapter != null && (currentFragment) != null && currentFragment instanceof LetterSpacingFragment) {
                    ((LetterSpacingFragment) currentFragment).refreshLetterSpacing();
                }

                LineSpacingFragment lineSpacingFragment = (LineSpacingFragment) childFragmentManager.findFragmentByTag(LineSpacingFragment.class.getName());
                if (lineSpacingFragment != null) {
                    lineSpacingFragment.refreshLineSpacing();
                }
                if (pagerAdapter != null && (currentFragment) != null && currentFragment instanceof LineSpacingFragment) {
                    ((LineSpacingFragment) currentFragment).refreshLineSpacing();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the sticker into the static EditorToolState fields. A null sticker or a null field gives
     * the default written beside it.
     */
    public final void applyStickerSettings() {
        // Starts at 360 so a missing angle leaves the documented default.
        float rotationAngle = 360.0f;
        EditorToolState.shadowDistance = sticker != null && sticker.getShadowDistance() != null ? sticker.getShadowDistance() : 0.0f;
        EditorToolState.fontName = sticker != null && sticker.getFontName() != null ? sticker.getFontName() : "";
        // Only a non-empty string is formatted and parsed, and anything else gives -2.
        // Color.parseColor throws IllegalArgumentException for text it cannot read. This method
        // does not catch it, so the caller's handling applies: restoreFragments logs it, while
        // onViewCreated lets it propagate.
        EditorToolState.color = sticker != null && sticker.getColor() != null && !sticker.getColor().isEmpty() ? Color.parseColor(AppUtils.formatColor(sticker.getColor())) : -2;
        EditorToolState.opacity = sticker != null && sticker.getOpacity() != null ?sticker.getOpacity(): 100;
        EditorToolState.letterSpacing = sticker != null && sticker.getLatter_spacing() != null ? sticker.getLatter_spacing() : 0.0f;
        EditorToolState.lineSpacing = sticker != null && sticker.getLine_spacing() != null ? sticker.getLine_spacing() : 0.0f;
        if (sticker != null && sticker.getAngle() != null) {
            rotationAngle = sticker.getAngle().floatValue();
        }
        EditorToolState.rotationAngle = rotationAngle;
        // Fixed at 15 whatever the sticker holds.
        EditorToolState.zoom= 15;
        EditorToolState. underline =sticker != null && sticker.getUnderline() != null ? sticker.getUnderline() : false;
        if (sticker != null && sticker.getTextStyle() != null) {
            sticker.getTextStyle().intValue();
        }
    }

    /**
     * Shows a one-time dialog when the system's high-text-contrast setting is on, and is called
     * before the colour tool opens. The check needs SDK_INT above 26, so API 26 itself is skipped
     * and API 27 and later pass. Every failure while reading the setting (invalid context, no
     * service, no method, a non-Boolean result or a thrown exception) counts as off.
     */
    public final void checkHighContrast() {
        if (Build.VERSION.SDK_INT > 26 && showHighContrastHint) {
            Context context = activity;
            boolean highContrastEnabled;
            if (AppUtils.isContextValid(context)) {
                // "accessibility" is the value of Context.ACCESSIBILITY_SERVICE.
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
                // isHighTextContrastEnabled is a hidden API, so it is looked up by reflection
                Method method;
                if (accessibilityManager != null) {
                    try {
                        // getMethod finds only public methods, so if the method is absent the
                        // result is null and high contrast counts as off.
                        method = accessibilityManager.getClass().getMethod("isHighTextContrastEnabled");
                    } catch (NoSuchMethodException e) {
                        method = null;
                    }
                } else {
                    method = null;
                }
                if (method != null) {
                    try {
                        Object result = method.invoke(accessibilityManager);
                        // Only a real Boolean counts. A null or any other type is treated as off.
                        if (result instanceof Boolean) {
                            highContrastEnabled = (Boolean) result;
                        } else {
                            highContrastEnabled = false;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        highContrastEnabled = false;
                    }
                } else {
                    highContrastEnabled = false;
                }
            } else {
                highContrastEnabled = false;
            }
            if (highContrastEnabled) {
                if (AppUtils.isContextValid(activity)) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    final View dialogView = inflater.inflate(R.layout.high_contrast_dialog, null);


                    final TextView dialogCancelButton= dialogView.findViewById(R.id.btn_cancel);
                    final TextView openSettingsButton= dialogView.findViewById(R.id.btn_open_setting);

                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity,R.style.ThemeOverlay_App_MaterialAlertDialog);
                    materialAlertDialogBuilder.setView(dialogView);
                    // Back and outside taps do not close the dialog, so it closes only through its
                    // two buttons.
                    materialAlertDialogBuilder.setCancelable(false);
                    materialAlertDialogBuilder.create();
                    // show() builds and displays the dialog. This returned instance is the one the
                    // button listeners dismiss.
                    final AlertDialog dialog = materialAlertDialogBuilder.show();

                    dialogCancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 1));
                    openSettingsButton.setOnClickListener(new MultiClickListener(14, this, dialog));
                }
                // Cleared even when the context was invalid and no dialog appeared, so the hint is
                // not retried on the next colour click.
                showHighContrastHint = false;
                if (listener != null) {
                    ((EditorFragment) listener).hasAutoSaved = false;
                }
            }
        }
    }
}
