// Stand-in for an obfuscated material date-picker class (datepicker.m_2) as the merged click
// handler reads it: c0() switches the picker's input mode.
package com.google.android.material.datepicker;

public class m_2 {
    public void c0() {
    }
}
