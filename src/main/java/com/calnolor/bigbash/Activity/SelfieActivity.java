/*
 * Shows one selfie frame picture, loaded by Picasso from the URL passed in the starting intent's
 * extras.
 */
package com.calnolor.bigbash.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnolor.bigbash.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the selfie frame whose image URL comes in the extra "team_Image".
 */
public class SelfieActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie);
        ImageView imgSelfie = findViewById(R.id.imgSelfie);
        // The no_image drawable shows while Picasso fetches the picture.
        Picasso.with(this).load(getIntent().getStringExtra("team_Image")).placeholder(R.drawable.no_image).into(imgSelfie);
    }
}
