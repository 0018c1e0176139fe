package com.calnolor.bigbash.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnolor.bigbash.R;

/**
 * The game screen that the home menu opens.
 */
public class GameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
    }
}
