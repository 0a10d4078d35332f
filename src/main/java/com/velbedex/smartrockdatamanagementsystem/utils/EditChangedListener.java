/*
 * Calls one OnImputCompleteListener after every change to the watched text, without checking the
 * text.
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener;

/**
 * Calls onImputComplete() after each change of the text it watches.
 */
public class EditChangedListener implements TextWatcher {

    private OnImputCompleteListener onImputCompleteListener;

    public void setOnImputCompleteListener(OnImputCompleteListener onImputCompleteListener) {
        this.onImputCompleteListener = onImputCompleteListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, edits are ignored. Text set from code triggers it too.
        if (onImputCompleteListener != null) {
            onImputCompleteListener.onImputComplete();
        }
    }
}
