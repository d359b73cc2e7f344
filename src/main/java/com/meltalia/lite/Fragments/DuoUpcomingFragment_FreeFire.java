/*
 * Lists upcoming duo matches from the database and switches between a progress bar, the list and a
 * not-found layout. onCreateView finds the views and gets the database. onViewCreated then adds a
 * value listener on the whole UpComingMatches_FreeFireLite node, which toggles visibility, and a
 * FirebaseUI adapter bound to its DuoMatches child, which fills the list. Both are detached in
 * onDestroyView, so their lifetime matches the view's. onStart and onResume each check
 * connectivity and open InternetErrorActivity when it is missing.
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

import com.meltalia.lite.Adapters.UpcomingMatchesListAdapter_freefire;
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

public class DuoUpcomingFragment_FreeFire extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    UpcomingMatchesListAdapter_freefire upcomingMatchesListAdapter;
    LinearLayout notFoundLayout;
    /**
     * Kept in a field so onDestroyView can remove this exact listener object. Removal matches by
     * instance.
     */
    ValueEventListener presenceListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_duo_upcoming__free_fire, container, false);

        recyclerView = view.findViewById(R.id.recyclerView_duoUpcomingFragment);
        progressBar = view.findViewById(R.id.progressBar_duoUpcomingFragment);
        notFoundLayout = view.findViewById(R.id.notFoundLayout_duoUpcomingFragment);

        // Assigned here rather than in onCreate, which is still before onViewCreated, the first
        // method that uses it.
        firebaseDatabase = FirebaseDatabase.getInstance();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Show the list or the "not found" layout depending on whether duo matches exist
        presenceListener = firebaseDatabase.getReference("UpComingMatches_FreeFireLite").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Both branches hide the progress bar, so it goes away on the first callback
                // either way. For example, if DuoMatches is absent, the list is hidden and the
                // not-found layout is shown. If a match is later added, the next callback swaps
                // them back.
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
                // Visibility is not touched on cancel, so the views keep whatever state they had.
                Toast.makeText(getActivity(), "Something went wrong -- Duo Upcoming Matches", Toast.LENGTH_SHORT).show();
            }
        });

        try {
            databaseReference = firebaseDatabase.getReference("UpComingMatches_FreeFireLite").child("DuoMatches");
            // Each child of DuoMatches becomes one UpComingMatchesDataHolder through that class's
            // no-argument constructor and setters.
            FirebaseRecyclerOptions<UpComingMatchesDataHolder> options =
                    new FirebaseRecyclerOptions.Builder<UpComingMatchesDataHolder>()
                            .setQuery(databaseReference, UpComingMatchesDataHolder.class)
                            .build();
            upcomingMatchesListAdapter = new UpcomingMatchesListAdapter_freefire(options,getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(upcomingMatchesListAdapter);
            // The adapter listens until the view is destroyed.
            upcomingMatchesListAdapter.startListening();
        }catch (Exception e){
            // Any exception while building or attaching the adapter is reported as a toast instead
            // of crashing the view.
            Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same path the listener was added on. Detaching here stops visibility callbacks
        // from reaching views that no longer exist.
        firebaseDatabase.getReference("UpComingMatches_FreeFireLite").removeEventListener(presenceListener);
        upcomingMatchesListAdapter.stopListening();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the boolean result is used. The fragment is not finished, so the error activity
        // opens on top of it.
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
        // Repeats the check each time the fragment comes back to the foreground, for example after
        // returning from the error screen.
        boolean isConnected = CheckInternetConnection.check(getActivity());
        if (!isConnected) {
            Toast.makeText(getActivity(), "Internet Error", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), InternetErrorActivity.class);
            startActivity(intent);
        }
    }


}
