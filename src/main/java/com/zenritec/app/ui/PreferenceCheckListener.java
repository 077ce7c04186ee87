/*
 * Links a CompoundButton to a two-state preference so that the preference's change listener can
 * accept or veto each toggle. Kind 0 treats the preference as a CheckBoxPreference, kind 1 as a
 * SwitchPreference, and any other value as a SwitchPreferenceCompat, and every branch follows the
 * same steps.
 */
package com.zenritec.app.ui;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TwoStatePreference preference;

    public PreferenceCheckListener(TwoStatePreference preference, int kind) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // CheckBoxPreference check change listener hook
                CheckBoxPreference checkboxPref = (CheckBoxPreference) this.preference;
                // callChangeListener runs before anything is stored. When it returns false, the
                // button is set back and the preference keeps its value; for example, a rejected
                // check leaves the button unchecked.
                if (!checkboxPref.callChangeListener(isChecked)) {
                    // If this call changes the button's state, it re-enters onCheckedChanged with
                    // the old state.
                    buttonView.setChecked(!isChecked);
                } else {
                    // Only an accepted change reaches the preference.
                    checkboxPref.setChecked(isChecked);
                }
                break;
            case 1:
                // SwitchPreference check change listener hook
                SwitchPreference switchPref = (SwitchPreference) this.preference;
                if (!switchPref.callChangeListener(isChecked)) {
                    buttonView.setChecked(!isChecked);
                } else {
                    switchPref.setChecked(isChecked);
                }
                break;
            default:
                // SwitchPreferenceCompat check change listener hook
                SwitchPreferenceCompat switchCompatPref = (SwitchPreferenceCompat) this.preference;
                if (!switchCompatPref.callChangeListener(isChecked)) {
                    buttonView.setChecked(!isChecked);
                } else {
                    switchCompatPref.setChecked(isChecked);
                }
                break;
        }
    }
}
