/*
 * Lists ongoing matches from a Firebase query as cards showing title, date, entry fee, map,
 * per-kill reward, prize pool, version and type, each with a watch button. onCreateViewHolder
 * inflates ongoing_match_item_layout, and the view holder caches the nine child views.
 * onBindViewHolder copies the model's fields into them and starts an entry animation. It also sets
 * the button's click listener to open that match's watch link.
 */
package com.meltalia.lite.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.DataHolder.OnGoingMatchesDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class OnGoingMatchesListAdapter_cod extends FirebaseRecyclerAdapter<OnGoingMatchesDataHolder, OnGoingMatchesListAdapter_cod.OnGoingMatchesViewHolder> {
    
    int cardCount = 0;
    
    public OnGoingMatchesListAdapter_cod(@NonNull FirebaseRecyclerOptions<OnGoingMatchesDataHolder> options) {
        super(options);
    }
    
    @Override
    protected void onBindViewHolder(@NonNull OnGoingMatchesViewHolder holder, int position, @NonNull OnGoingMatchesDataHolder model) {
        
        // Every text view is set on each bind, so a recycled card never keeps text from the match
        // it showed before.
        holder.matchTitleTv.setText(model.getMatchTitle());
        holder.matchDateTv.setText(model.getMatchDate());
        holder.matchEntryFeeTv.setText(model.getMatchEntryFee());
        holder.matchMapTv.setText(model.getMatchMap());
        holder.matchPerKillTv.setText(model.getMatchPerKill());
        holder.matchPrizePoolTv.setText(model.getMatchPrizePool());
        holder.matchVersionTv.setText(model.getMatchVersion());
        holder.matchTypeTv.setText(model.getMatchType());
        
        // startAnimation plays the bottom-to-top slide right away each time a card is bound,
        // including when a recycled card scrolls back in.
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.bottom_to_top_anim));
        
        // A new listener is set on each bind and replaces the one from the card's previous match.
        // It captures this model, so the button opens this match's link.
        holder.watchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watch link is converted to text and parsed as a URI, and the matching app or
                // browser opens it. With no watch link set, or no app for it, a message shows instead.
                if (model.getWatchLink() == null) {
                    Toast.makeText(holder.itemView.getContext(), "Watch link not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uri.parse does not validate the text, so a malformed link can only fail when an
                // activity is looked up for it.
                Intent watchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getWatchLink().toString()));
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the VIEW intent for this URI.
                    holder.itemView.getContext().startActivity(watchIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(holder.itemView.getContext(), "Watch link not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        
    }
    
    @NonNull
    @Override
    public OnGoingMatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; attachToRoot is false because RecyclerView
        // attaches the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ongoing_match_item_layout, parent, false);
        return new OnGoingMatchesViewHolder(view);
    }
    
    public class OnGoingMatchesViewHolder extends RecyclerView.ViewHolder {
        
        final TextView matchTitleTv;
        final TextView matchDateTv;
        final TextView matchPrizePoolTv;
        final TextView matchPerKillTv;
        final TextView matchEntryFeeTv;
        final TextView matchTypeTv;
        final TextView matchVersionTv;
        final TextView matchMapTv;
        final Button watchBtn;
        
        public OnGoingMatchesViewHolder(@NonNull View itemView) {
            super(itemView);
            
            matchTitleTv = itemView.findViewById(R.id.matchTitleTv_ongoingMatchItemCard);
            matchDateTv = itemView.findViewById(R.id.matchDateTv_ongoingMatchItemCard);
            matchPrizePoolTv = itemView.findViewById(R.id.matchPrizePoolTv_ongoingMatchItemCard);
            matchPerKillTv = itemView.findViewById(R.id.perKillTv_ongoingMatchItemCard);
            matchEntryFeeTv = itemView.findViewById(R.id.entryFeeTv_ongoingMatchItemCard);
            matchTypeTv = itemView.findViewById(R.id.matchTypeTv_ongoingMatchItemCard);
            matchVersionTv = itemView.findViewById(R.id.matchVersionTv_ongoingMatchItemCard);
            matchMapTv = itemView.findViewById(R.id.matchMapTv_ongoingMatchItemCard);
            
            // The button is looked up once per inflated card; its listener is set later, at bind
            // time.
            watchBtn = itemView.findViewById(R.id.matchWatchBtn_ongoingMatchItemCard);
        }
    }
}
