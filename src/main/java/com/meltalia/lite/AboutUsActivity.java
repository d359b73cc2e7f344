package com.meltalia.lite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the about text and lets the user contact the admin on WhatsApp or by e-mail. The three
 * values are the ones SplashActivity caches in appControlPref.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // The about text is read once here. The contact values are read on each tap, so later
        // writes to the pref still reach the links.
        SharedPreferences appControlPref = getSharedPreferences("appControlPref", MODE_PRIVATE);

        TextView aboutDetailsTv = findViewById(R.id.about_detailsTv);
        // Falls back to the bundled about text when nothing is stored.
        aboutDetailsTv.setText(appControlPref.getString("appAboutText", getString(R.string.about_details)));

        // Same link as the Customer Support row of the profile menu.
        findViewById(R.id.WhatsappBtnAbout).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://wa.me/" + appControlPref.getString("adminContact", "null")))));

        // ACTION_SENDTO with a mailto URI offers only apps that handle e-mail addresses.
        findViewById(R.id.emailDevBtn).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + appControlPref.getString("adminEmail", "")))));
    }
}
