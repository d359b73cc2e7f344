package com.meltalia.lite;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltalia.lite.Util.CheckInternetConnection;

/**
 * A static policy page that checks the internet connection on start and resume.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 🔸 Creating the layout
        setContentView(R.layout.activity_privacy_policy);

        //  APP CONTROL SHARED PREFERENCE
        getSharedPreferences("appControlPref", MODE_PRIVATE);


    }


    //  🔸 To perform some action when this activity on resume stage.
    @Override
    protected void onResume() {
        super.onResume();

        //  == = == = == = == = == = == = == = == = =
        //  checking if the Internet is Connected Or Not
        if(!CheckInternetConnection.check(this)){
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
        //  == = == = == = == = == = == = == = == = =

    }

    //  🔸 To perform some action when this activity on start stage.
    @Override
    protected void onStart() {
        super.onStart();

        //  == = == = == = == = == = == = == = == = =
        //  checking if the Internet is Connected Or Not
        if(!CheckInternetConnection.check(this)){
            Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), InternetErrorActivity.class));
        }
        //  == = == = == = == = == = == = == = == = =

    }

    //  🔸 To perform some action when the user press back button on the device
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
