package com.ui.fragment.my_art;

/**
 * "My Art" for a landscape card; the same list as the portrait one.
 */
public class MyArtActivityLandscape extends MyArtActivityPortrait {
}
