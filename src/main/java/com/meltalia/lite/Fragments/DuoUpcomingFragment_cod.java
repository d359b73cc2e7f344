/*
 * Shows the list of upcoming duo matches stored under UpComingMatches_CODLite/DuoMatches, with a
 * progress bar and a not-found layout as alternatives. onCreateView looks up the three views and
 * the database. onViewCreated attaches a value listener on the parent node, which decides which
 * view is visible, and a FirebaseUI adapter on the DuoMatches child, which supplies the rows as
 * UpComingMatchesDataHolder objects. onDestroyView detaches both. Every onStart and onResume
 * checks connectivity and starts InternetErrorActivity when the check fails.
 */
package com.meltalia.lite.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.Adapters.UpcomingMatchesListAdapter_cod;
import com.meltalia.lite.DataHolder.UpComingMatchesDataHolder;
import com.meltalia.lite.InternetErrorActivity;
import com.meltalia.lite.R;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class DuoUpcomingFragment_cod extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    UpcomingMatchesListAdapter_cod upcomingMatchesListAdapter;
    LinearLayout notFoundLayout;
    /**
     * Held so the identical listener instance can be passed to removeEventListener later.
     */
    ValueEventListener presenceListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_duo_upcoming_cod, container, false);

        recyclerView = view.findViewById(R.id.recyclerView_duoUpcomingFragment);
        progressBar = view.findViewById(R.id.progressBar_duoUpcomingFragment);
        notFoundLayout = view.findViewById(R.id.notFoundLayout_duoUpcomingFragment);

        // Must be assigned before onViewCreated, which reads it right away.
        firebaseDatabase = FirebaseDatabase.getInstance();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Show the list or the "not found" layout depending on whether duo matches exist
        presenceListener = firebaseDatabase.getReference("UpComingMatches_CODLite").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The progress bar is hidden in both branches, so only the list and the not-found
                // layout trade places. For example, when the last duo match is removed, the next
                // callback hides the list and shows not-found.
                if (snapshot.child("DuoMatches").exists()){
                    progressBar.setVisibility(View.GONE);
                    notFoundLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    notFoundLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // No visibility change happens here, so the progress bar keeps its current state.
                Toast.makeText(getActivity(), "Something went wrong -- Duo Upcoming Matches", Toast.LENGTH_SHORT).show();
            }
        });

        try {
            databaseReference = firebaseDatabase.getReference("UpComingMatches_CODLite").child("DuoMatches");
            // FirebaseUI maps every child under DuoMatches to UpComingMatchesDataHolder using its
            // no-argument constructor and setters.
            FirebaseRecyclerOptions<UpComingMatchesDataHolder> options =
                    new FirebaseRecyclerOptions.Builder<UpComingMatchesDataHolder>()
                            .setQuery(databaseReference, UpComingMatchesDataHolder.class)
                            .build();
            upcomingMatchesListAdapter = new UpcomingMatchesListAdapter_cod(options,getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(upcomingMatchesListAdapter);
            // Listening starts here and stops when the view is destroyed.
            upcomingMatchesListAdapter.startListening();
        }catch (Exception e){
            // Failure while setting up the adapter shows its message in a toast and leaves the
            // view in place.
            Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener from the same path it was added on, so no callback runs against
        // views after they are destroyed.
        firebaseDatabase.getReference("UpComingMatches_CODLite").removeEventListener(presenceListener);
        upcomingMatchesListAdapter.stopListening();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the result decides anything. The fragment stays alive beneath the error activity.
        boolean isConnected = CheckInternetConnection.check(getActivity());
        if (!isConnected) {
            Toast.makeText(getActivity(), "Internet Error", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), InternetErrorActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again whenever the fragment resumes, for example after the user returns from the
        // error screen.
        boolean isConnected = CheckInternetConnection.check(getActivity());
        if (!isConnected) {
            Toast.makeText(getActivity(), "Internet Error", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), InternetErrorActivity.class);
            startActivity(intent);
        }
    }


}
