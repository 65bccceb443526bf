/*
 * The point tab. It inflates its layout and places a LocPointListFra inside it as a child
 * fragment.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravenia.app.ptkuaid.R;

/**
 * Tab 网点: hosts the nearby express point list.
 */
public class AllPointFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_all_point, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every onViewCreated and replaces whatever is in all_point_fa with a new
        // LocPointListFra. Because the child manager is used, the nested fragment follows this
        // fragment's lifecycle.
        getChildFragmentManager().beginTransaction().replace(R.id.all_point_fa, new LocPointListFra()).commit();
    }
}
