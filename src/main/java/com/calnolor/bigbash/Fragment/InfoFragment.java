/*
 * Inflates a fixed info layout and returns it; the fragment reads no arguments and fetches no
 * data.
 */
package com.calnolor.bigbash.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calnolor.bigbash.R;

public class InfoFragment extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_info, container, false);

        // All content comes from the fragment_info layout.
        return view;
    }
}
