/*
 * Shows the vehicle-operation tab as the shared fragment_tab layout with only its title set.
 */
package com.fendatix.daole.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.daole.R;

/**
 * 车辆操作
 */
public class OperationFragment extends Fragment {

    public static OperationFragment newInstance() {
        return new OperationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        ((TextView) view.findViewById(R.id.fragment_title)).setText("车辆操作");
        return view;
    }
}
