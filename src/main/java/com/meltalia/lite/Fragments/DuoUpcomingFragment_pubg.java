/*
 * Connects the duo PUBG upcoming list to MatchListFragment: the constructor sets the layout, views
 * and database path, and createAdapter sets the row adapter.
 */
package com.meltalia.lite.Fragments;

import com.meltalia.lite.Adapters.UpcomingMatchesListAdapter_pubg;
import com.meltalia.lite.DataHolder.UpComingMatchesDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * Lists the duo upcoming PUBG matches (UpComingMatches_PUBGLite/DuoMatches).
 */
public class DuoUpcomingFragment_pubg extends MatchListFragment<UpComingMatchesDataHolder> {

    /**
     * The public no-argument constructor lets Android recreate the fragment. Because listNode is
     * "DuoMatches", both the existence check and the list query use that child of
     * UpComingMatches_PUBGLite.
     */
    public DuoUpcomingFragment_pubg() {
        super(R.layout.fragment_duo_upcoming_pubg, R.id.recyclerView_duoUpcomingFragment, R.id.progressBar_duoUpcomingFragment,
                R.id.notFoundLayout_duoUpcomingFragment, "UpComingMatches_PUBGLite", "DuoMatches", UpComingMatchesDataHolder.class);
    }

    /**
     * Called from onViewCreated, after the fragment is attached, so getActivity() hands the
     * hosting activity to the adapter.
     */
    @Override
    FirebaseRecyclerAdapter<UpComingMatchesDataHolder, ?> createAdapter(FirebaseRecyclerOptions<UpComingMatchesDataHolder> options) {
        return new UpcomingMatchesListAdapter_pubg(options, getActivity());
    }
}
