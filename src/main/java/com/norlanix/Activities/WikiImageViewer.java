package com.norlanix.Activities;

import android.os.Bundle;

/**
 * The wiki's image screen: the app's image screen fed with the "imageURL" extra the wiki passes.
 */
public class WikiImageViewer extends ImageDisplayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("imageURL"));
        super.onCreate(savedInstanceState);
    }
}
