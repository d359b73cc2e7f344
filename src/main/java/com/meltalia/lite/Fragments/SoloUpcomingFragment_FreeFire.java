/*
 * Connects the solo Free Fire upcoming list to MatchListFragment: the constructor sets the layout,
 * views and database path, and createAdapter sets the row adapter.
 */
package com.meltalia.lite.Fragments;

import com.meltalia.lite.Adapters.UpcomingMatchesListAdapter_freefire;
import com.meltalia.lite.DataHolder.UpComingMatchesDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * Lists the solo upcoming Free Fire matches (UpComingMatches_FreeFireLite/SoloMatches).
 */
public class SoloUpcomingFragment_FreeFire extends MatchListFragment<UpComingMatchesDataHolder> {

    /**
     * The public no-argument constructor lets Android recreate the fragment. Because listNode is
     * "SoloMatches", both the existence check and the list query use that child of
     * UpComingMatches_FreeFireLite.
     */
    public SoloUpcomingFragment_FreeFire() {
        super(R.layout.fragment_solo_upcoming_freefire, R.id.recyclerView_soloUpcomingFragment, R.id.progressBar_soloUpcomingFragment,
                R.id.notFoundLayout_soloUpcomingFragment, "UpComingMatches_FreeFireLite", "SoloMatches", UpComingMatchesDataHolder.class);
    }

    /**
     * Called from onViewCreated, after the fragment is attached, so getActivity() hands the
     * hosting activity to the adapter.
     */
    @Override
    FirebaseRecyclerAdapter<UpComingMatchesDataHolder, ?> createAdapter(FirebaseRecyclerOptions<UpComingMatchesDataHolder> options) {
        return new UpcomingMatchesListAdapter_freefire(options, getActivity());
    }
}
