package com.norlanix.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

/**
 * Shows the image at the "url" extra on the whole screen; a tap closes it.
 */
public class ImageDisplayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        NetworkImageView image = findViewById(R.id.imageDisplayView);
        image.setImageUrl(getIntent().getStringExtra("url"), SMEAppController.getInstance().getcImageLoader());
        image.setOnClickListener(v -> finish());
    }
}
