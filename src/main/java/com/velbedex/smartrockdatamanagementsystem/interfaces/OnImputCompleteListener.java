/*
 * Callback with no arguments, to be invoked once input is complete.
 */
package com.velbedex.smartrockdatamanagementsystem.interfaces;

//输入完成回调
public interface OnImputCompleteListener {

public void onImputComplete();
}
