package com.ui.fragment.background.new_ui;

/**
 * Background picker for a landscape card; hosts the same fragment as the portrait one.
 */
public class BackgroundActivityLandscape extends BackgroundActivityPortrait {
}
