/*
 * Shows named options as check boxes in a dialog when tapped, and on confirm writes the checked
 * names into its own text, joined by ",". onClick reads the options, title and checked names at
 * tap time. The dialog edits a private copy of the checks, so only the positive button changes
 * checkedSet and the text.
 */
package com.velbedex.smartrockdatamanagementsystem.myview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A multi-select drop-down: a tap opens the options as check boxes, and the checked names are
 * shown joined by ",". The checked set holds option names.
 */
public class MultiSpinner extends TextView implements View.OnClickListener {

    private String title;
    private ArrayList<SimpleSpinnerOption> dataList = new ArrayList<SimpleSpinnerOption>();
    /**
     * Names of the checked options. A box starts checked when its option's name is in this set, so
     * two options with the same name are always checked together.
     */
    private Set<Object> checkedSet = new HashSet<Object>();

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public MultiSpinner(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDataList(ArrayList<SimpleSpinnerOption> dataList) {
        // A null list becomes an empty one, so onClick can always size its arrays. A non-null list
        // is kept as given, not copied.
        this.dataList = dataList != null ? dataList : new ArrayList<SimpleSpinnerOption>();
    }

    /**
     * null clears every check.
     */
    public void setCheckedSet(Set<Object> checkedSet) {
        // Copied, so later changes to the caller's set do not reach this view. The shown text is
        // not updated here.
        this.checkedSet = checkedSet != null ? new HashSet<Object>(checkedSet) : new HashSet<Object>();
    }

    @Override
    public void onClick(View v) {
        String[] names = new String[dataList.size()];
        // The listener below changes only this array, so Cancel leaves checkedSet and the text as
        // they were.
        final boolean[] checked = new boolean[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            names[i] = dataList.get(i).getName();
            checked[i] = checkedSet.contains(names[i]);
        }
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilt in list order. With options A, B, C and A and C checked, the set
                        // becomes {A, C} and the text "A,C". Nothing checked gives an empty text.
                        checkedSet.clear();
                        StringBuilder text = new StringBuilder();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                checkedSet.add(dataList.get(i).getName());
                                if (text.length() > 0) {
                                    text.append(",");
                                }
                                text.append(dataList.get(i).getName());
                            }
                        }
                        setText(text.toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
