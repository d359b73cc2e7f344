/*
 * Binds match result records from a Firebase query into rows of match_results_item_layout, showing
 * a player's name, kills and winnings under a numbered label. FirebaseRecyclerAdapter supplies
 * each model with its position. onCreateViewHolder inflates a row, the view holder caches its
 * child views, and onBindViewHolder fills them on every bind. The count passed to the constructor
 * is kept for the life of the adapter and numbers the rows from the top down.
 */
package com.meltalia.lite.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.DataHolder.MatchResultsRecordDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class MatchResultRecordListAdapter_pubg extends FirebaseRecyclerAdapter<MatchResultsRecordDataHolder, MatchResultRecordListAdapter_pubg.MatchResultRecordListViewHolder> {
    
    /**
     * Recomputed from the position at the start of each bind's colour step, so no value carries
     * over from one row to the next.
     */
    int backGroundCode = 1;
    /**
     * Set once by the caller; nothing here updates it when the query's item count changes.
     */
    int totalMatchResultCount;
    
    public MatchResultRecordListAdapter_pubg(@NonNull FirebaseRecyclerOptions<MatchResultsRecordDataHolder> options, int count) {
        super(options);
        totalMatchResultCount = count;
    }
    
    @Override
    protected void onBindViewHolder(@NonNull MatchResultRecordListViewHolder holder, int position, @NonNull MatchResultsRecordDataHolder model) {
        holder.playerNameTv.setText(model.getPlayerName());
        holder.playerKillsTv.setText(String.valueOf(model.getPlayerKills()));
        holder.playerWinningTv.setText(String.valueOf(model.getPlayerWinnings()));
        
        // Rows are numbered downwards: with a count of 10, position 0 shows #10 and position 9
        // shows #1. Positions past count - 1 give zero or negative numbers.
        int resultNumber = totalMatchResultCount - position;
        holder.matchResultNumberTv.setText("#" + String.valueOf(resultNumber));
        
        // The colour follows the position: even rows are white, odd rows light grey.
        backGroundCode = position % 2 == 0 ? 1 : 0;
        if (backGroundCode == 1) {
            backGroundCode = 0;
            holder.matchResultCardLayout.setBackgroundColor(Color.WHITE);
            // setAnimation attaches the slide so it runs when the row is next drawn. Even and odd
            // rows slide in from opposite sides.
            holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.left_to_right_anim));
        } else {
            if (backGroundCode == 0) {
                holder.matchResultCardLayout.setBackgroundColor(Color.LTGRAY);
                backGroundCode = 1;
                holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.right_to_left_anim));
            }
        }
        
        
    }
    
    @NonNull
    @Override
    public MatchResultRecordListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_results_item_layout, parent, false);
        return new MatchResultRecordListViewHolder(view);
    }
    
    public class MatchResultRecordListViewHolder extends RecyclerView.ViewHolder {
        final TextView matchResultNumberTv;
        final TextView playerNameTv;
        final TextView playerKillsTv;
        final TextView playerWinningTv;
        
        final LinearLayout matchResultCardLayout;
        
        public MatchResultRecordListViewHolder(@NonNull View itemView) {
            super(itemView);
            
            matchResultCardLayout = itemView.findViewById(R.id.matchResultCardLayout_matchResultItemLayout);
            matchResultNumberTv = itemView.findViewById(R.id.resultNumberTv_matchResultItemLayout);
            playerNameTv = itemView.findViewById(R.id.playerNameTv_matchResultItemLayout);
            playerKillsTv = itemView.findViewById(R.id.playerKillsTv_matchResultItemLayout);
            playerWinningTv = itemView.findViewById(R.id.playerWinningsTv_matchResultItemLayout);
            
        }
    }
}
