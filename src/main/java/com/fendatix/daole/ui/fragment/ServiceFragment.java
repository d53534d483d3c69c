/*
 * Shows the car-service tab: the shared fragment_tab layout with its title text set and nothing
 * else bound.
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
 * 用车服务（已选择城市）
 */
public class ServiceFragment extends Fragment {

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout params; the view is not attached here.
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        ((TextView) view.findViewById(R.id.fragment_title)).setText("用车服务");
        return view;
    }
}
