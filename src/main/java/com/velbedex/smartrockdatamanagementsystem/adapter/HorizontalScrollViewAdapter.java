/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

public class HorizontalScrollViewAdapter {
}
