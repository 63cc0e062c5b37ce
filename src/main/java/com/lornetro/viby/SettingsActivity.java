/*
 * Settings screen whose two switches read and write the preference file shared with ThemeUtils and
 * Preferences. The theme is stored as 1 for dark and 0 for light, next to the usage-data flag.
 */
package com.lornetro.viby;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Switch;

import base.BaseActivity;
import util.Preferences;
import util.ThemeUtils;

public class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SharedPreferences prefs = Preferences.file(this);
        Switch dark = findViewById(R.id.dark_theme);
        Switch usage = findViewById(R.id.usage_data);
        // Initial states are set before the listeners are attached, so showing the current values
        // writes nothing back.
        dark.setChecked(ThemeUtils.getThemeMode(this) == 1);
        usage.setChecked(getPrefs().getPrefUsage());
        dark.setOnCheckedChangeListener((view, on) -> prefs.edit().putInt("theme", on ? 1 : 0).apply());
        usage.setOnCheckedChangeListener((view, on) -> prefs.edit().putBoolean("usage", on).apply());
    }

    @Override
    public void citrus() {
    }
}
