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

/**
 * Lists the solo upcoming COD matches (UpComingMatches_CODLite/SoloMatches), as DuoUpcomingFragment_cod does for COD duos.
 */
public class SoloUpcomingFragment_Cod extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    UpcomingMatchesListAdapter_cod upcomingMatchesListAdapter;
    LinearLayout notFoundLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_solo_upcoming_cod, container, false);

        recyclerView = view.findViewById(R.id.recyclerView_soloUpcomingFragment);
        progressBar = view.findViewById(R.id.progressBar_soloUpcomingFragment);
        notFoundLayout = view.findViewById(R.id.notFoundLayout_soloUpcomingFragment);

        firebaseDatabase = FirebaseDatabase.getInstance();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Show the list or the "not found" layout depending on whether solo matches exist
        firebaseDatabase.getReference("UpComingMatches_CODLite").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.child("SoloMatches").exists()){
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
                Toast.makeText(getActivity(), "Something went wrong -- Solo Upcoming Matches", Toast.LENGTH_SHORT).show();
            }
        });

        try {
            databaseReference = firebaseDatabase.getReference("UpComingMatches_CODLite").child("SoloMatches");
            FirebaseRecyclerOptions<UpComingMatchesDataHolder> options =
                    new FirebaseRecyclerOptions.Builder<UpComingMatchesDataHolder>()
                            .setQuery(databaseReference, UpComingMatchesDataHolder.class)
                            .build();
            upcomingMatchesListAdapter = new UpcomingMatchesListAdapter_cod(options,getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(upcomingMatchesListAdapter);
            upcomingMatchesListAdapter.startListening();
        }catch (Exception e){
            Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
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
        boolean isConnected = CheckInternetConnection.check(getActivity());
        if (!isConnected) {
            Toast.makeText(getActivity(), "Internet Error", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), InternetErrorActivity.class);
            startActivity(intent);
        }
    }
}
