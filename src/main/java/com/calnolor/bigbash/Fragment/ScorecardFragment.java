/*
 * Inflates a fixed scorecard layout and loads no data.
 */
package com.calnolor.bigbash.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calnolor.bigbash.R;

public class ScorecardFragment extends Fragment {

    public ScorecardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_scorecard, container, false);

        return v;
    }
}
