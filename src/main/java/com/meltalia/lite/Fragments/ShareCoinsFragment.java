/*
 * Reads a single link from AppControl/ffvlProAppDownloadLink once each time the view is built,
 * then opens it in a viewer when the button is tapped. The link field is shared by the two steps:
 * the read fills it in the background, and each tap reads whatever it holds at that moment.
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

/**
 * Same flow as DepositCoinsFragment: reads the download link once and opens it on tap. Only the
 * inflated layout differs.
 */
public class ShareCoinsFragment extends Fragment {

    LinearLayout btnDownloadFFVL;
    FirebaseDatabase firebaseDatabase;
    /**
     * Starts empty, so a tap before the read returns, or after a failed read, shows the "not
     * available" toast instead of opening anything.
     */
    String ffvlProAppLink = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs before onCreateView, so the database instance exists when
        // fetchFFVLProLink runs.
        firebaseDatabase = FirebaseDatabase.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_coins, container, false);

        btnDownloadFFVL = view.findViewById(R.id.btnDownloadFFVL);

        // The read is asynchronous, so the button becomes useful only after onDataChange has
        // stored the link.
        fetchFFVLProLink();

        btnDownloadFFVL.setOnClickListener(v -> openFFVLProAppLink());

        return view;
    }

    private void fetchFFVLProLink() {
        firebaseDatabase.getReference("AppControl").child("ffvlProAppDownloadLink")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists() && snapshot.getValue() != null) {
                            // Any stored value becomes text through toString, so a non-string
                            // value is still kept as the link.
                            ffvlProAppLink = snapshot.getValue().toString();
                            Log.d("FFVLProLink", "Fetched link: " + ffvlProAppLink);
                        } else {
                            // On a missing value the field keeps its earlier contents, which is
                            // empty on a first fetch.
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
                // Uri.parse accepts any text, so a bad link fails only at startActivity. For
                // example, when no installed app handles the link, the exception is caught below.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ffvlProAppLink));
                startActivity(intent);
            } catch (Exception e) {
                // The failure is shown to the user and logged, and the fragment stays usable.
                Toast.makeText(getActivity(), "Unable to open link.", Toast.LENGTH_SHORT).show();
                Log.e("FFVLProLink", "Intent error: " + e.getMessage());
            }
        } else {
            Toast.makeText(getActivity(), "Download link not available. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
