/*
 * Binds each ongoing match record from a FirebaseUI query to a card showing its title, date, fee,
 * map, per-kill amount, prize pool, version and type. It also wires a watch button that opens the
 * match's link in whatever app handles it. FirebaseRecyclerAdapter parses each snapshot into an
 * OnGoingMatchesDataHolder and calls onBindViewHolder with it, while onCreateViewHolder inflates
 * the card and the nested holder looks up its views once. Rows arrive only while the adapter is
 * listening, which the owning screen starts and stops.
 */
package com.meltalia.lite.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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

//ON GOING MATCHES LIST ADAPTER
public class OnGoingMatchesListAdapter_pubg extends FirebaseRecyclerAdapter<OnGoingMatchesDataHolder,OnGoingMatchesListAdapter_pubg.OnGoingMatchesViewHolder> {

    //Variables.........here..............

    int cardCount=0;

    /**
     * The options carry the query and the snapshot-to-model parsing, so this adapter keeps no list
     * of its own.
     */
    public OnGoingMatchesListAdapter_pubg(@NonNull FirebaseRecyclerOptions<OnGoingMatchesDataHolder> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull OnGoingMatchesViewHolder holder, int position, @NonNull OnGoingMatchesDataHolder model) {
        // Each getter goes straight to setText, so the strings appear exactly as stored, with no
        // number or date formatting.
        holder.matchTitleTv.setText(model.getMatchTitle());
        holder.matchDateTv.setText(model.getMatchDate());
        holder.matchEntryFeeTv.setText(model.getMatchEntryFee());
        holder.matchMapTv.setText(model.getMatchMap());
        holder.matchPerKillTv.setText(model.getMatchPerKill());
        holder.matchPrizePoolTv.setText(model.getMatchPrizePool());
        holder.matchVersionTv.setText(model.getMatchVersion());
        holder.matchTypeTv.setText(model.getMatchType());

        //ANIMATE THE ITEMS---------------------------------------------------------------
        Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(),R.anim.bottom_to_top_anim);
        // The animation starts on every bind, so a recycled card that scrolls back into view plays
        // it again, not only when it first appears.
        holder.itemView.startAnimation(animation);

        // A new listener replaces the old one on every bind, so a recycled card always opens the
        // link of the record it now shows rather than the one it held before.
        holder.watchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A match with no watchLink yet, or a link that no installed app opens, shows a
                // message instead of the viewer.
                if (model.getWatchLink() == null) {
                    Toast.makeText(holder.itemView.getContext(), "Watch link not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uri.parse does not validate its input, so a malformed link is not caught here
                // and only fails, if at all, when startActivity finds no handler.
                Intent watchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getWatchLink().toString()));
                try {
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
        // Passing the parent with attachToRoot false lets the card's root layout params resolve
        // against the RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ongoing_match_item_layout,parent,false);
        return new OnGoingMatchesViewHolder(view);
    }



    /**
     * Looks up the views once when a card is created, so each later bind reuses these references
     * instead of searching the layout again.
     */
    public class OnGoingMatchesViewHolder extends RecyclerView.ViewHolder {

        TextView matchTitleTv,matchDateTv,matchPrizePoolTv,matchPerKillTv,matchEntryFeeTv,matchTypeTv,matchVersionTv,matchMapTv;
        Button watchBtn;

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

            watchBtn = itemView.findViewById(R.id.matchWatchBtn_ongoingMatchItemCard);

        }
    }
}
