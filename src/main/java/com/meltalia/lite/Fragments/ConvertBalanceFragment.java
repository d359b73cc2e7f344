/*
 * Shows a screen with one button that opens a download link read from the database. onCreate gets
 * the database instance. onCreateView inflates the layout and starts a one-time read of
 * AppControl/ffvlProAppDownloadLink, which stores the result in a field. The click handler uses
 * whatever that field holds at the moment of the tap. Until the read returns, or if it fails or
 * finds nothing, the field stays empty and a tap only shows a toast.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meltalia.lite.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ConvertBalanceFragment extends Fragment {

    LinearLayout btnDownloadFFVL;
    FirebaseDatabase firebaseDatabase;
    /**
     * Empty until the read succeeds. An empty value sends a tap to the "not available" toast.
     */
    String ffvlProAppLink = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the instance is ready when fetchFFVLProLink is
        // called there.
        firebaseDatabase = FirebaseDatabase.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_convert_balance, container, false);

        btnDownloadFFVL = view.findViewById(R.id.btnDownloadFFVL);

        // Runs each time the view is created, so a recreated view fetches the link again.
        fetchFFVLProLink();

        btnDownloadFFVL.setOnClickListener(v -> openFFVLProAppLink());

        return view;
    }

    private void fetchFFVLProLink() {
        // A single-value read delivers the current value once and then detaches, so a link changed
        // later is not seen until the view is recreated.
        firebaseDatabase.getReference("AppControl").child("ffvlProAppDownloadLink")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists() && snapshot.getValue() != null) {
                            // toString turns any stored value type into text, so a non-string node
                            // still yields a link string.
                            ffvlProAppLink = snapshot.getValue().toString();
                            Log.d("FFVLProLink", "Fetched link: " + ffvlProAppLink);
                        } else {
                            Log.w("FFVLProLink", "No link found in AppControl bucket");
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.e("FFVLProLink", "Error fetching FFVL Pro link: " + error.getMessage());
                    }
                });
    }

    private void openFFVLProAppLink() {
        if (ffvlProAppLink != null && !ffvlProAppLink.isEmpty()) {
            try {
                // Uri.parse does no validation. If no app can handle the resulting intent,
                // startActivity throws and the catch shows a toast instead of crashing.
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
