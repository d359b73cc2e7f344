/*
 * Reads a download link once from Firebase Realtime Database at AppControl/ffvlProAppDownloadLink
 * when its view is built, and opens that link with a view intent when the button is tapped. The
 * value arrives asynchronously into ffvlProAppLink, and the click handler only reads that field. A
 * tap before the read completes, or after it finds nothing, shows the not-available toast instead.
 */
package com.meltalia.lite.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.meltalia.lite.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class WithdrawCoinsFragment extends Fragment {

    private LinearLayout btnDownloadFFVL;
    private FirebaseDatabase firebaseDatabase;
    /**
     * Empty until onDataChange stores a value, and openFFVLProAppLink treats empty as unavailable.
     * It stays empty if the node is missing or the read is cancelled.
     */
    private String ffvlProAppLink = "";

    public WithdrawCoinsFragment() {
        // Required empty public constructor
    }

    /**
     * Passes no arguments, so it is equivalent to the public no-argument constructor, which the
     * framework also calls when it recreates the fragment.
     */
    public static WithdrawCoinsFragment newInstance() {
        return new WithdrawCoinsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so it is ready before onCreateView starts the fetch.
        firebaseDatabase = FirebaseDatabase.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_withdraw_coins, container, false);
        btnDownloadFFVL = view.findViewById(R.id.btnDownloadFFVL);

        // Starts the read without waiting for it; the click listener reads the field whenever the
        // button is tapped.
        fetchFFVLProLink();

        btnDownloadFFVL.setOnClickListener(v -> openFFVLProAppLink());

        return view;
    }

    private void fetchFFVLProLink() {
        firebaseDatabase.getReference("AppControl")
                .child("ffvlProAppDownloadLink")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A missing node or a null value keeps the earlier value, which is empty
                        // the first time.
                        if (snapshot.exists() && snapshot.getValue() != null) {
                            // toString turns any stored type into text, so a number or boolean
                            // stored there is also used as the link.
                            ffvlProAppLink = snapshot.getValue().toString();
                            Log.d("FFVLProLink", "Fetched link: " + ffvlProAppLink);
                        } else {
                            Log.w("FFVLProLink", "No link found in AppControl bucket");
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        Log.e("FFVLProLink", "Error fetching FFVL Pro link: " + error.getMessage());
                    }
                });
    }

    private void openFFVLProAppLink() {
        if (ffvlProAppLink != null && !ffvlProAppLink.isEmpty()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ffvlProAppLink));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Unable to open link.", Toast.LENGTH_SHORT).show();
                Log.e("FFVLProLink", "Intent error: " + e.getMessage());
            }
        } else {
            Toast.makeText(getActivity(), "Download link not available. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
