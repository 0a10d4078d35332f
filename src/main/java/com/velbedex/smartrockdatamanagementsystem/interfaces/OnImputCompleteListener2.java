/*
 * Input-complete callback that also receives the Editable holding the entered text.
 */
package com.velbedex.smartrockdatamanagementsystem.interfaces;

import android.text.Editable;

//输入完成回调，带输入内容
public interface OnImputCompleteListener2 {
    void onImputComplete(Editable editable);
}
