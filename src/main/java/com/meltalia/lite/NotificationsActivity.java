package com.meltalia.lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.Adapters.NotificationsListAdapter;
import com.meltalia.lite.DataHolder.NotificationsDataHolder;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;

/**
 * Shows the "Notifications" list, oldest at the bottom and newest at the top, or an empty layout
 * when the node has no children.
 */
public class NotificationsActivity extends AppCompatActivity {

    ProgressBar progressBar;
    LinearLayout emptyNotificatonLayout;

    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    RecyclerView notificationRecyclerView;

    NotificationsListAdapter notificationsListAdapter;
    ValueEventListener notificationsListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 🔹 Creating the layout
        setContentView(R.layout.activity_notifications);


        //  ===========================
        // ADS CODE STARTS HERE

        //  Initializng banner admob ad
        AdView admobBannerAd = findViewById(R.id.admobBannerAdView);
        //  Initializng banner startAPP ad
        Banner startappBannerAD = findViewById(R.id.startappBannerAd);

        //  showing ads firstly
        AdsControl.showBannerAds(NotificationsActivity.this, admobBannerAd, startappBannerAD);

        // ADS CODE ENDS HERE
        //  ===========================

        progressBar = findViewById(R.id.progressBar_notificationPage); //    Finding and initializing progressBar
        emptyNotificatonLayout = findViewById(R.id.notFoundLayout_notificationPage);


        // Notification Recycler View Code Starts Here
        firebaseDatabase = FirebaseDatabase.getInstance(); //    Initializing FirebaseDatabase

        notificationRecyclerView = findViewById(R.id.recyclerView_NotificationsPage);  //    Notification Recycler View
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotificationsActivity.this);
        // Reverse layout with stack-from-end shows the last item of the ascending notificationDate
        // order first, so the newest date sits at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        notificationRecyclerView.setLayoutManager(linearLayoutManager);  //    Setting Layout Manager To The RecyclerView

        // 🔸    Displaying Data On The Layout From FireBase
        notificationsListener = firebaseDatabase.getReference("Notifications")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // SHOWING THE EMPTY LAYOUT IF THERE ARE NO NOTIFICATIONS
                        if(!snapshot.exists()){
                            progressBar.setVisibility(View.GONE);
                            emptyNotificatonLayout.setVisibility(View.VISIBLE);
                            notificationRecyclerView.setVisibility(View.INVISIBLE);
                        }else {
                            emptyNotificatonLayout.setVisibility(View.GONE);
                            notificationRecyclerView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);

                            // 🔸    Getting The Notifications Ordered By Date
                            Query query = FirebaseDatabase.getInstance().getReference("Notifications").orderByChild("notificationDate");
                            FirebaseRecyclerOptions<NotificationsDataHolder> firebaseRecyclerOptions =
                                    new FirebaseRecyclerOptions.Builder<NotificationsDataHolder>().setQuery(query, NotificationsDataHolder.class).build();

                            //    Applying Value To The  Adapter, in place of the one an earlier change made
                            if (notificationsListAdapter != null) {
                                notificationsListAdapter.stopListening();
                            }
                            notificationsListAdapter = new NotificationsListAdapter(firebaseRecyclerOptions);

                            //    Setting The Adapter On The Recycler View
                            notificationRecyclerView.setAdapter(notificationsListAdapter);

                            // The adapter fills only after startListening; onDestroy stops it.
                            notificationsListAdapter.startListening();

                        }


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A failed read shows the same empty layout as having no notifications,
                        // plus a toast to tell the two apart.
                        progressBar.setVisibility(View.GONE);
                        emptyNotificatonLayout.setVisibility(View.VISIBLE);
                        notificationRecyclerView.setVisibility(View.INVISIBLE);
                        Toast.makeText(NotificationsActivity.this, "something went wrong with Notifications System", Toast.LENGTH_SHORT).show();
                    }
                });
        // Notification Recycler View Code Ends Here


    }//    onCreate() Ends Here

    @Override
    protected void onDestroy() {
        super.onDestroy();
        firebaseDatabase.getReference("Notifications").removeEventListener(notificationsListener);
        if (notificationsListAdapter != null) {
            notificationsListAdapter.stopListening();
        }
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

    }//    onStart() Ends Here


}
