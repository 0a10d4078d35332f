package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbedex.smartrockdatamanagementsystem.R;

/**
 * 待校核: the to-be-proofread tab of the local lab list, the twin of
 * ProofreadingIsIncorrectFragment (校核有误). Only inflates its layout.
 */
public class ToBeProofreadFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_to_be_proofread, container, false);
    }

}
