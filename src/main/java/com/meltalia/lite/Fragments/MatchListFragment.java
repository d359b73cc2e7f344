/*
 * Each fragment view runs two Firebase listeners. A value listener on rootNode switches between
 * the list and the "not found" layout. A FirebaseUI adapter binds the children of rootNode, or of
 * rootNode/listNode, to the RecyclerView. onCreateView must run first because it finds the views
 * and gets the database instance that both listeners use, and onDestroyView detaches both. A
 * connection check on start and on resume opens InternetErrorActivity when the device is offline.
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

import com.meltalia.lite.InternetErrorActivity;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * The flow of DuoUpcomingFragment_cod for any list of matches: a live existence check of the node
 * shows the list or the "not found" layout, and the adapter lists the node's children, both
 * until the view is destroyed. Each
 * subclass names its layout, views, database node and adapter.
 */
public abstract class MatchListFragment<T> extends Fragment {

    /**
     * These resource ids and paths are fixed per subclass when it is constructed, and they are
     * read again each time the view is built.
     */
    private final int layoutId;
    private final int recyclerViewId;
    private final int progressBarId;
    private final int notFoundLayoutId;
    private final String rootNode;
    /** The listed child of rootNode, or null when rootNode itself is the list. */
    private final String listNode;
    /**
     * The type FirebaseUI converts each listed child into before the adapter binds a row.
     */
    private final Class<T> modelClass;

    RecyclerView recyclerView;
    ProgressBar progressBar;
    LinearLayout notFoundLayout;
    FirebaseDatabase firebaseDatabase;
    /**
     * Stored so that onDestroyView can remove this exact listener from rootNode.
     */
    ValueEventListener presenceListener;
    FirebaseRecyclerAdapter<T, ?> adapter;

    /**
     * Package-private, so only subclasses in this package pass their settings. Each subclass
     * offers the public no-argument constructor that Android needs to recreate a fragment.
     */
    MatchListFragment(int layoutId, int recyclerViewId, int progressBarId, int notFoundLayoutId,
                      String rootNode, String listNode, Class<T> modelClass) {
        this.layoutId = layoutId;
        this.recyclerViewId = recyclerViewId;
        this.progressBarId = progressBarId;
        this.notFoundLayoutId = notFoundLayoutId;
        this.rootNode = rootNode;
        this.listNode = listNode;
        this.modelClass = modelClass;
    }

    /**
     * Supplies the subclass's row adapter for the prepared query options. It is called once each
     * time the view is created.
     */
    abstract FirebaseRecyclerAdapter<T, ?> createAdapter(FirebaseRecyclerOptions<T> options);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);

        recyclerView = view.findViewById(recyclerViewId);
        progressBar = view.findViewById(progressBarId);
        notFoundLayout = view.findViewById(notFoundLayoutId);

        firebaseDatabase = FirebaseDatabase.getInstance();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Show the list or the "not found" layout depending on whether the listed node exists
        presenceListener = firebaseDatabase.getReference(rootNode).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The listener watches rootNode even when a child is listed, so the child is
                // tested on the snapshot. For example, with listNode "SoloMatches",
                // snapshot.child("SoloMatches").exists() decides. Every later change runs this
                // again, so the views follow the node as it appears or vanishes.
                if (listNode == null ? snapshot.exists() : snapshot.child(listNode).exists()){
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
                // A cancelled read leaves the views as they are and only shows a toast that names
                // rootNode.
                Toast.makeText(getActivity(), "Something went wrong -- " + rootNode, Toast.LENGTH_SHORT).show();
            }
        });

        try {
            DatabaseReference databaseReference = firebaseDatabase.getReference(rootNode);
            // A null listNode makes the rows the direct children of rootNode.
            if (listNode != null) {
                databaseReference = databaseReference.child(listNode);
            }
            FirebaseRecyclerOptions<T> options = new FirebaseRecyclerOptions.Builder<T>()
                    .setQuery(databaseReference, modelClass)
                    .build();
            adapter = createAdapter(options);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            // The adapter fills rows only after startListening; the stopListening call in
            // onDestroyView ends that.
            adapter.startListening();
        }catch (Exception e){
            Toast.makeText(getActivity(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This builds a new reference to the same path. Removal is matched by the listener object,
        // which is why the one stored at setup is used here.
        firebaseDatabase.getReference(rootNode).removeEventListener(presenceListener);
        adapter.stopListening();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checking here and again in onResume catches a lost connection on first display and on
        // return from another screen, such as InternetErrorActivity.
        checkConnection();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkConnection();
    }

    private void checkConnection() {
        if (!CheckInternetConnection.check(getActivity())) {
            Toast.makeText(getActivity(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), InternetErrorActivity.class));
        }
    }
}
