/*
 * Shows one information page with a fixed layout and reads its item type from the arguments
 * Bundle.
 */
package com.norromex.chinalunar.adapter.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norromex.chinalunar.R;

public class InformationChildCommonFragment extends Fragment {

    private String itemType;

    public InformationChildCommonFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_information_child_common, container, false);
        Bundle bundle = this.getArguments();
        // Arguments must be set before the view is created, as addFragmentList does; a missing key
        // falls back to "0".
        itemType = bundle.getString("itemType", "0");
        return view;
    }
}
