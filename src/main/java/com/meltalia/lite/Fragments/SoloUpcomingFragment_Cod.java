/*
 * Connects the solo COD upcoming list to MatchListFragment: the constructor sets the layout, views
 * and database path, and createAdapter sets the row adapter.
 */
package com.meltalia.lite.Fragments;

import com.meltalia.lite.Adapters.UpcomingMatchesListAdapter_cod;
import com.meltalia.lite.DataHolder.UpComingMatchesDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * Lists the solo upcoming COD matches (UpComingMatches_CODLite/SoloMatches).
 */
public class SoloUpcomingFragment_Cod extends MatchListFragment<UpComingMatchesDataHolder> {

    /**
     * The public no-argument constructor lets Android recreate the fragment. Because listNode is
     * "SoloMatches", both the existence check and the list query use that child of
     * UpComingMatches_CODLite.
     */
    public SoloUpcomingFragment_Cod() {
        super(R.layout.fragment_solo_upcoming_cod, R.id.recyclerView_soloUpcomingFragment, R.id.progressBar_soloUpcomingFragment,
                R.id.notFoundLayout_soloUpcomingFragment, "UpComingMatches_CODLite", "SoloMatches", UpComingMatchesDataHolder.class);
    }

    /**
     * Called from onViewCreated, after the fragment is attached, so getActivity() hands the
     * hosting activity to the adapter.
     */
    @Override
    FirebaseRecyclerAdapter<UpComingMatchesDataHolder, ?> createAdapter(FirebaseRecyclerOptions<UpComingMatchesDataHolder> options) {
        return new UpcomingMatchesListAdapter_cod(options, getActivity());
    }
}
