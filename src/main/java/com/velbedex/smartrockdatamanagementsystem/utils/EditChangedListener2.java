package com.velbedex.smartrockdatamanagementsystem.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.velbedex.smartrockdatamanagementsystem.interfaces.OnImputCompleteListener2;

/**
 * Hands the live Editable of the changed field to onImputComplete(Editable) after each change;
 * one instance may watch several fields.
 */
public class EditChangedListener2 implements TextWatcher {

    private OnImputCompleteListener2 onImputCompleteListener;

    public void setOnImputCompleteListener(OnImputCompleteListener2 onImputCompleteListener) {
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
        if (onImputCompleteListener != null) {
            onImputCompleteListener.onImputComplete(s);
        }
    }
}
