/*
 * Shows the terms and conditions layout and, whenever the activity starts or returns to the front,
 * opens InternetErrorActivity if CheckInternetConnection reports no connection, showing an
 * "Internet Error" toast.
 */
package com.meltalia.lite;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltalia.lite.Util.CheckInternetConnection;

public class TermsConditionsActivity extends AppCompatActivity {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);


        getSharedPreferences("appControlPref",MODE_PRIVATE) ;
    }

    /**
     * This activity stays open underneath, so returning from the error screen runs this check
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Checking Internet Connection
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
    }

    /**
     * Runs just before onResume on each start, so the same check is made twice in a row.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Checking Internet Connection
        if (!CheckInternetConnection.check(this)) {
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
    }

    /**
     * Only delegates to the default Back handling, which closes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
