/*
 * Connects the Free Fire results list to MatchListFragment: the constructor sets the layout, views
 * and database path, and createAdapter sets the row adapter.
 */
package com.meltalia.lite.Fragments;

import com.meltalia.lite.Adapters.MatchResultListAdapter_freefire;
import com.meltalia.lite.DataHolder.MatchResultsListDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * Lists the finished Free Fire matches (MatchResults_FreeFireLite); each row opens its result records.
 */
public class ResultsFragment_freefire extends MatchListFragment<MatchResultsListDataHolder> {

    /**
     * The public no-argument constructor lets Android recreate the fragment. Because listNode is
     * null, each child of MatchResults_FreeFireLite becomes one row.
     */
    public ResultsFragment_freefire() {
        super(R.layout.fragment_results_freefire, R.id.recyclerView_resultFragment, R.id.progressBar_resultFragment,
                R.id.notFoundLayout_resultFragment, "MatchResults_FreeFireLite", null, MatchResultsListDataHolder.class);
    }

    /**
     * This adapter takes only the query options, with no activity.
     */
    @Override
    FirebaseRecyclerAdapter<MatchResultsListDataHolder, ?> createAdapter(FirebaseRecyclerOptions<MatchResultsListDataHolder> options) {
        return new MatchResultListAdapter_freefire(options);
    }
}
