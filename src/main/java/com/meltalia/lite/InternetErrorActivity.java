package com.meltalia.lite;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown on top of a screen that found no internet connection. Back returns to that screen, which
 * checks the connection again when it resumes.
 */
public class InternetErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no retry or finish here, so the screen stays until the user leaves it.
        setContentView(R.layout.activity_internet_error);
    }
}
