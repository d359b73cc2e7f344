/*
 * Connects the ongoing COD list to MatchListFragment: the constructor sets the layout, views and
 * database path, and createAdapter sets the row adapter.
 */
package com.meltalia.lite.Fragments;

import com.meltalia.lite.Adapters.OnGoingMatchesListAdapter_cod;
import com.meltalia.lite.DataHolder.OnGoingMatchesDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * Lists the COD matches being played now (OnGoingMatches_CODLite); each row links to its stream.
 */
public class OngoingFragment_cod extends MatchListFragment<OnGoingMatchesDataHolder> {

    /**
     * The public no-argument constructor lets Android recreate the fragment. Because listNode is
     * null, the existence check uses snapshot.exists() on the root node itself.
     */
    public OngoingFragment_cod() {
        super(R.layout.fragment_ongoing_cod, R.id.recyclerView_ongoingFragment, R.id.progressBar_ongoingFragment,
                R.id.notFoundLayout_ongoingFragment, "OnGoingMatches_CODLite", null, OnGoingMatchesDataHolder.class);
    }

    /**
     * This adapter takes only the query options, with no activity.
     */
    @Override
    FirebaseRecyclerAdapter<OnGoingMatchesDataHolder, ?> createAdapter(FirebaseRecyclerOptions<OnGoingMatchesDataHolder> options) {
        return new OnGoingMatchesListAdapter_cod(options);
    }
}
