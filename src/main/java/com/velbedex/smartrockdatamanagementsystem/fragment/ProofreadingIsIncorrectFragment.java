/*
 * Inflates the fragment_proofreading_is_incorrect layout and adds no behaviour of its own.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbedex.smartrockdatamanagementsystem.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProofreadingIsIncorrectFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to the container.
        return inflater.inflate(R.layout.fragment_proofreading_is_incorrect, container, false);
    }

}
