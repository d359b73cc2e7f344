/*
 * Lists finished matches from the caller's FirebaseUI query and opens a results dialog when a
 * card's button is tapped. onCreateViewHolder inflates a card, the nested holder caches its views,
 * and onBindViewHolder fills them from the model and wires the button. A tap builds a dialog and
 * reads the match's "MatchResult" children under "MatchResults_FreeFireLite" once to count them.
 * It then hands an ordered query and that count to MatchResultRecordListAdapter_freefire, and
 * attaches a live listener that switches between the list and the not-found layout. Once the count
 * has arrived, dismissing the dialog stops the inner adapter and detaches that listener, so those
 * calls stay paired.
 */
package com.meltalia.lite.Adapters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.DataHolder.MatchResultsListDataHolder;
import com.meltalia.lite.DataHolder.MatchResultsRecordDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

/**
 * FirebaseRecyclerAdapter keeps its rows in step with the query in the options, but only while
 * listening, so the owner of this adapter must call startListening and stopListening.
 */
public class MatchResultListAdapter_freefire extends FirebaseRecyclerAdapter<MatchResultsListDataHolder,MatchResultListAdapter_freefire.MatchResultsListViewHolder> {

    /**
     * The options carry the query and the MatchResultsListDataHolder class each snapshot is parsed
     * into.
     */
    public MatchResultListAdapter_freefire(@NonNull FirebaseRecyclerOptions<MatchResultsListDataHolder> options) {
        super(options);
    }

    int cardCount=0;

    /**
     * Runs for every row that comes into view, including recycled holders, so all texts and the
     * click listener are set again here instead of being left from an earlier match.
     */
    @Override
    protected void onBindViewHolder(@NonNull MatchResultListAdapter_freefire.MatchResultsListViewHolder holder, int position, @NonNull MatchResultsListDataHolder model) {

        holder.matchTitleTv.setText(model.getMatchTitle());
        holder.matchDateTv.setText(model.getMatchDate());
        holder.matchPrizePoolTv.setText(model.getMatchPrizePool());
        holder.matchPerKillTv.setText(model.getMatchPerKill());
        holder.matchEntryFeeTv.setText(model.getMatchEntryFee());
        holder.matchMapTv.setText(model.getMatchMap());
        holder.matchTypeTv.setText(model.getMatchType());
        holder.matchVersionTv.setText(model.getMatchVersion());

        // Started on every bind, so a card slides in again whenever it is rebound during
        // scrolling.
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.bottom_to_top_anim));

        // The listener captures this holder and model; a rebind installs a new one and replaces
        // the listener for the previous match.
        holder.showResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built on the card's context, so the dialog belongs to the screen hosting this
                // list.
                final Dialog ResultDialog = new Dialog(holder.itemView.getContext());
                // Android accepts requestFeature only before content is set, so this must stay
                // ahead of setContentView.
                ResultDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                ResultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ResultDialog.setCancelable(true);
                ResultDialog.setContentView(R.layout.match_result_page_layout);


                // Looked up once and captured by both database callbacks, which show or hide it.
                LinearLayout noResultRecordFoundLayout = ResultDialog.findViewById(R.id.notFoundLayout_ResultRecordLayout);

                // Only exceptions thrown while building the reference and registering the read
                // reach the catch below; the callbacks run later, outside this try.
                try {

                    // A one-element array lets the anonymous listener write the count into a final
                    // local; onDataChange overwrites the initial value before anything reads it.
                    final int[] totalResultCount = {100};

                    // A single read of MatchResults_FreeFireLite/<match number>/MatchResult; match
                    // number 7 gives MatchResults_FreeFireLite/7/MatchResult.
                    FirebaseDatabase.getInstance().getReference("MatchResults_FreeFireLite").child(String.valueOf(model.getMatchNumber())).child("MatchResult")
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // The long from getChildrenCount is narrowed to int; twelve
                                    // result entries give 12, a missing node gives 0.
                                    totalResultCount[0] = (int) snapshot.getChildrenCount();

                                        // Sorted ascending by playerWinnings: entries with 50, 200
                                        // and 120 arrive as 50, 120, 200, and the reversed layout
                                        // shows 200, 120, 50.
                                        final Query query = FirebaseDatabase.getInstance().getReference("MatchResults_FreeFireLite").child(String.valueOf(model.getMatchNumber())).child("MatchResult").orderByChild("playerWinnings");

                                        final FirebaseRecyclerOptions<MatchResultsRecordDataHolder> firebaseRecyclerOptions = new FirebaseRecyclerOptions.Builder<MatchResultsRecordDataHolder>()
                                                .setQuery(query, MatchResultsRecordDataHolder.class).build();

                                        // Built only inside this callback, so the record adapter
                                        // gets the child count just read.
                                        final MatchResultRecordListAdapter_freefire matchResultRecordListAdapterFreefire = new MatchResultRecordListAdapter_freefire(firebaseRecyclerOptions, totalResultCount[0]);
                                        final RecyclerView recyclerView = ResultDialog.findViewById(R.id.recyclerView_matchResults);
                                        // Reverse the ascending winnings order so the top winners are listed first
                                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
                                        linearLayoutManager.setReverseLayout(true);
                                        linearLayoutManager.setStackFromEnd(true);
                                        recyclerView.setLayoutManager(linearLayoutManager);
                                        recyclerView.setAdapter(matchResultRecordListAdapterFreefire);
                                        // Without startListening the record adapter shows nothing;
                                        // the matching stopListening sits in the dismiss listener
                                        // below.
                                        matchResultRecordListAdapterFreefire.startListening();

                                    // Unlike the single read above, this listener stays attached
                                    // and fires on every change to the match node until the dialog
                                    // is dismissed. It shows the list or the not-found layout
                                    // depending on whether "MatchResult" exists.
                                    ValueEventListener resultListener = FirebaseDatabase.getInstance().getReference("MatchResults_FreeFireLite").child(model.getMatchNumber()).addValueEventListener(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                                            // Tested on the parent match node, so the dialog
                                            // switches views if MatchResult appears or is removed
                                            // while it is open.
                                            if (snapshot.child("MatchResult").exists()) {
                                                noResultRecordFoundLayout.setVisibility(View.GONE);
                                                recyclerView.setVisibility(View.VISIBLE);
                                            } else {
                                                noResultRecordFoundLayout.setVisibility(View.VISIBLE);
                                                recyclerView.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }
                                    });

                                    // Installed only after the count has arrived; it stops the
                                    // record adapter and removes resultListener via the same path
                                    // it was added on, so neither keeps updating a closed dialog.
                                    ResultDialog.setOnDismissListener(dialog -> {
                                        matchResultRecordListAdapterFreefire.stopListening();
                                        FirebaseDatabase.getInstance().getReference("MatchResults_FreeFireLite").child(model.getMatchNumber()).removeEventListener(resultListener);
                                    });
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    // A failed or refused read builds no record list and only
                                    // reveals the not-found layout.
                                    noResultRecordFoundLayout.setVisibility(View.VISIBLE);
                                }
                            });
                }
                catch (Exception e){

                    // The trace is logged and a toast informs the user; the dialog is still shown
                    // below.
                    e.printStackTrace();

                    Toast.makeText(holder.itemView.getContext(), "Something Went Wrong -- Match Results", Toast.LENGTH_SHORT).show();
                }
                // Shown immediately, before the asynchronous read returns; its content fills in as
                // the callbacks run.
                ResultDialog.show();
            }
        });
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself; every
     * viewType uses the same card layout.
     */
    @NonNull
    @Override
    public MatchResultsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_result_item_layout,parent,false);
        return new MatchResultsListViewHolder(view);
    }

    /**
     * Inner, non-static class, so each holder references its adapter; it finds the card's views
     * once so binding skips a view-tree search per row.
     */
    public class MatchResultsListViewHolder extends RecyclerView.ViewHolder {

        TextView matchTitleTv, matchDateTv, matchPerKillTv, matchPrizePoolTv, matchEntryFeeTv, matchMapTv, matchTypeTv, matchVersionTv ;
        Button showResultBtn;


        public MatchResultsListViewHolder(@NonNull View itemView) {

            super(itemView);

            matchTitleTv = itemView.findViewById(R.id.matchTitleTv_matchResultItemCard);
            matchDateTv = itemView.findViewById(R.id.matchDateTv_matchResultItemCard);
            matchPerKillTv = itemView.findViewById(R.id.perKillTv_matchResultItemCard);
            matchPrizePoolTv = itemView.findViewById(R.id.matchPrizePoolTv_matchResultItemCard);
            matchEntryFeeTv = itemView.findViewById(R.id.entryFeeTv_matchResultItemCard);
            matchMapTv = itemView.findViewById(R.id.matchMapTv_matchResultItemCard);
            matchTypeTv = itemView.findViewById(R.id.matchTypeTv_matchResultItemCard);
            matchVersionTv = itemView.findViewById(R.id.matchVersionTv_matchResultItemCard);
            showResultBtn = itemView.findViewById(R.id.ResultBtn_matchResultItemCard);

        }
    }
}
