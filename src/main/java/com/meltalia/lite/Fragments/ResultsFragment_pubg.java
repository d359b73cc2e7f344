/*
 * Connects the PUBG results list to MatchListFragment: the constructor sets the layout, views and
 * database path, and createAdapter sets the row adapter.
 */
package com.meltalia.lite.Fragments;

import com.meltalia.lite.Adapters.MatchResultListAdapter_pubg;
import com.meltalia.lite.DataHolder.MatchResultsListDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * Lists the finished PUBG matches (MatchResults_PUBGLite); each row opens its result records.
 */
public class ResultsFragment_pubg extends MatchListFragment<MatchResultsListDataHolder> {

    /**
     * The public no-argument constructor lets Android recreate the fragment. Because listNode is
     * null, each child of MatchResults_PUBGLite becomes one row.
     */
    public ResultsFragment_pubg() {
        super(R.layout.fragment_results_pubg, R.id.recyclerView_resultFragment, R.id.progressBar_resultFragment,
                R.id.notFoundLayout_resultFragment, "MatchResults_PUBGLite", null, MatchResultsListDataHolder.class);
    }

    /**
     * This adapter takes only the query options, with no activity.
     */
    @Override
    FirebaseRecyclerAdapter<MatchResultsListDataHolder, ?> createAdapter(FirebaseRecyclerOptions<MatchResultsListDataHolder> options) {
        return new MatchResultListAdapter_pubg(options);
    }
}
