/*
 * Shows each match rule from a Firebase query as one text row. onCreateViewHolder inflates
 * match_rules_item_layout, the view holder looks up its single text view once, and
 * onBindViewHolder sets that view to the model's rule text.
 */
package com.meltalia.lite.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.DataHolder.MatchRulesListDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class MatchRulesListAdapter extends FirebaseRecyclerAdapter<MatchRulesListDataHolder, MatchRulesListAdapter.MatchRulesListViewHolder> {
    
    public MatchRulesListAdapter(@NonNull FirebaseRecyclerOptions<MatchRulesListDataHolder> options) {
        super(options);
    }
    
    @Override
    protected void onBindViewHolder(@NonNull MatchRulesListViewHolder holder, int position, @NonNull MatchRulesListDataHolder model) {
            // Called for each position as rows scroll in or the query data changes; a recycled
            // row's text is simply replaced.
            holder.ruleTv.setText(model.getRuleText());
    }
    
    @NonNull
    @Override
    public MatchRulesListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_rules_item_layout, parent, false);
        return new MatchRulesListViewHolder(view);
    }
    
    public class MatchRulesListViewHolder extends RecyclerView.ViewHolder{
        
        final TextView ruleTv;
        
        public MatchRulesListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per inflated row and reused across binds.
            ruleTv = itemView.findViewById(R.id.ruleTv_matchRuleItemLayout);
        }
    }
}
