/*
 * Connects the ongoing PUBG list to MatchListFragment: the constructor sets the layout, views and
 * database path, and createAdapter sets the row adapter.
 */
package com.meltalia.lite.Fragments;

import com.meltalia.lite.Adapters.OnGoingMatchesListAdapter_pubg;
import com.meltalia.lite.DataHolder.OnGoingMatchesDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * Lists the PUBG matches being played now (OnGoingMatches_PUBGLite); each row links to its stream.
 */
public class OngoingFragment_pubg extends MatchListFragment<OnGoingMatchesDataHolder> {

    /**
     * The public no-argument constructor lets Android recreate the fragment. Because listNode is
     * null, the rows are the direct children of OnGoingMatches_PUBGLite.
     */
    public OngoingFragment_pubg() {
        super(R.layout.fragment_ongoing_pubg, R.id.recyclerView_ongoingFragment, R.id.progressBar_ongoingFragment,
                R.id.notFoundLayout_ongoingFragment, "OnGoingMatches_PUBGLite", null, OnGoingMatchesDataHolder.class);
    }

    /**
     * This adapter takes only the query options, with no activity.
     */
    @Override
    FirebaseRecyclerAdapter<OnGoingMatchesDataHolder, ?> createAdapter(FirebaseRecyclerOptions<OnGoingMatchesDataHolder> options) {
        return new OnGoingMatchesListAdapter_pubg(options);
    }
}
