/*
 * Shows the user's referral code, a share button that sends a referral message, banner ads, and a
 * dialog listing the account's referral history. The code and the account's mobile number come
 * from accountPref; the share text and app link come from appControlPref. The history dialog
 * watches the Accounts node for the stored mobile number. When a ReferListHistory child exists, it
 * shows a Firebase-backed list ordered by referralDate; otherwise it shows a not-found layout. It
 * drops its listeners when dismissed.
 */
package com.meltalia.lite.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.Adapters.ReferListAdapter;
import com.meltalia.lite.AdsControl;
import com.meltalia.lite.DataHolder.ReferListDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;

public class ReferFragment extends Fragment {
    Button referBtn , referListBtn;
    TextView referralCodeTv;
    /**
     * Read once in onCreateView; a code changed later in preferences shows only after the view is
     * rebuilt.
     */
    String referralCodeTxt;
    SharedPreferences accountPref , appControlPref;

    public ReferFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_refer, container, false);

        AdView admobBannerAd = rootView.findViewById(R.id.admobBannerAdView);
        Banner startappBannerAD = rootView.findViewById(R.id.startappBannerAd);

        AdsControl.showBannerAds(getActivity() , admobBannerAd , startappBannerAD);

        referBtn = rootView.findViewById(R.id.referBtn_referFragment);
        referralCodeTv = rootView.findViewById(R.id.referralCodeTv_referFragment);
        appControlPref = getActivity().getSharedPreferences("appControlPref", Context.MODE_PRIVATE);
        accountPref = getActivity().getSharedPreferences("accountPref", Context.MODE_PRIVATE);
        referralCodeTxt = accountPref.getString("myReferCode", null);
        referListBtn = rootView.findViewById(R.id.checkReferListBtn_referFragment);

        //now set referral code
        referralCodeTv.setText(referralCodeTxt);
        getActivity().getSharedPreferences("appControlPref", Context.MODE_PRIVATE);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        referralCodeTv.setText(referralCodeTxt);
        // The share text uses the same layout as the profile screen's Share App entry: message,
        // referral code and download link, each separated by a blank line.
        referBtn.setOnClickListener(v -> {
            String appLink = appControlPref.getString("appLink", "");

            // An empty or missing appLink switches to a store listing address that ends in "?id="
            // followed by this app's package name.
            if (!appLink.equals("")) {
                String referMessageTxt = appControlPref.getString("referMessage", "Download App : ");
                String referMessage = referMessageTxt + "\n\nReferral Code: " + referralCodeTxt + "\n\nDownload Link: " + appLink;
                Intent referIntent = new Intent(Intent.ACTION_SEND);
                referIntent.setType("text/plain");
                referIntent.putExtra(Intent.EXTRA_TEXT, referMessage);
                startActivity(Intent.createChooser(referIntent, "Refer Now"));
            } else {
                appLink = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                String referMessageTxt = appControlPref.getString("referMessage", "Download App : ");
                String referMessage = referMessageTxt + "\n\nReferral Code: " + referralCodeTxt + "\n\nDownload Link: " + appLink;
                Intent referIntent = new Intent(Intent.ACTION_SEND);
                referIntent.setType("text/plain");
                referIntent.putExtra(Intent.EXTRA_TEXT, referMessage);
                startActivity(Intent.createChooser(referIntent, "Refer Now"));
            }

        });




        referListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show refer list dialog
                Dialog referListDialog = new Dialog(getActivity());
                // The window changes come before setContentView; a no-title request made after the
                // content is set would be rejected.
                referListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                referListDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                referListDialog.setCancelable(true);
                referListDialog.setContentView(R.layout.refer_list_layout);


                // now set Refer List History From (Firebase => Accounts => ReferListHistory)
                Query query = FirebaseDatabase.getInstance()
                        .getReference("Accounts")
                        .child(accountPref.getString("mobileNumber", null))
                        .child("ReferListHistory")
                        .orderByChild("referralDate");

                FirebaseRecyclerOptions<ReferListDataHolder> firebaseRecyclerOptions =
                        new FirebaseRecyclerOptions.Builder<ReferListDataHolder>()
                                .setQuery(query, ReferListDataHolder.class)
                                .build();

                // These three views are switched between the loading, list and not-found states by
                // the account listener below.
                RecyclerView referListRecyclerView = referListDialog.findViewById(R.id.recyclerView_referList);
                ProgressBar progressBar = referListDialog.findViewById(R.id.progressbar_referList);
                LinearLayout notFoundLayout = referListDialog.findViewById(R.id.referListNotFoundLayout);


                //first check if refer list history exists or not
                FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
                // A persistent listener on the whole account node while the dialog shows, so any
                // change to the account reruns this and builds a fresh adapter in place of the last.
                ReferListAdapter[] shownAdapter = {null};
                // The one-element array lets this anonymous listener and the dismiss lambda share
                // and replace the current adapter, since Java only lets them capture effectively
                // final locals.
                ValueEventListener accountListener = firebaseDatabase.getReference("Accounts").child(accountPref.getString("mobileNumber", null)).addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Whether the child exists decides the state: present shows the list,
                        // absent shows the not-found layout.
                        if (snapshot.child("ReferListHistory").exists()) {
                            progressBar.setVisibility(View.GONE);
                            notFoundLayout.setVisibility(View.GONE);
                            referListRecyclerView.setVisibility(View.VISIBLE);

                            Query query = FirebaseDatabase.getInstance()
                                    .getReference("Accounts")
                                    .child(accountPref.getString("mobileNumber", null))
                                    .child("ReferListHistory")
                                    .orderByChild("referralDate");

                            FirebaseRecyclerOptions<ReferListDataHolder> firebaseRecyclerOptions =
                                    new FirebaseRecyclerOptions.Builder<ReferListDataHolder>()
                                            .setQuery(query, ReferListDataHolder.class)
                                            .build();

                            RecyclerView referListRecyclerView = referListDialog.findViewById(R.id.recyclerView_referList);
                            // The previous adapter stops listening before a new one replaces it,
                            // so only the newest adapter keeps a live query.
                            if (shownAdapter[0] != null) {
                                shownAdapter[0].stopListening();
                            }
                            ReferListAdapter referListAdapter = new ReferListAdapter(firebaseRecyclerOptions);
                            shownAdapter[0] = referListAdapter;

                            referListRecyclerView.setAdapter(referListAdapter);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            // Reverse layout with stack-from-end puts the last item of the
                            // ascending referralDate order at the top; with dates d1 < d2 < d3,
                            // the rows read d3, d2, d1 from top to bottom.
                            linearLayoutManager.setReverseLayout(true);
                            linearLayoutManager.setStackFromEnd(true);
                            referListRecyclerView.setLayoutManager(linearLayoutManager);
                            // The adapter loads and tracks rows only after startListening, so it
                            // is attached and given its layout manager first.
                            referListAdapter.startListening();

                        } else {
                            progressBar.setVisibility(View.GONE);
                            referListRecyclerView.setVisibility(View.GONE);
                            notFoundLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled read ends on the not-found layout and leaves the list view's
                        // visibility as it was.
                        progressBar.setVisibility(View.GONE);
                        notFoundLayout.setVisibility(View.VISIBLE);
                    }
                });

                referListDialog.setOnDismissListener(dialog -> {
                    // Removes accountListener from a reference to the same account path and stops
                    // the current adapter, so neither keeps updating after the dialog closes.
                    firebaseDatabase.getReference("Accounts").child(accountPref.getString("mobileNumber", null)).removeEventListener(accountListener);
                    if (shownAdapter[0] != null) {
                        shownAdapter[0].stopListening();
                    }
                });

                referListDialog.show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
