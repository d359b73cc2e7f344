/*
 * Fills each referral row from a FirebaseUI query with the referral number, reward and date taken
 * from a ReferListDataHolder, and plays a bottom-to-top animation as each row is bound. The
 * superclass parses snapshots into models and drives binding. onCreateViewHolder inflates the row,
 * and the holder looks up its three text views once.
 */
package com.meltalia.lite.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.DataHolder.ReferListDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class ReferListAdapter extends FirebaseRecyclerAdapter<ReferListDataHolder,ReferListAdapter.ReferListViewHolder> {

    public ReferListAdapter(@NonNull FirebaseRecyclerOptions<ReferListDataHolder> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull ReferListViewHolder holder, int position, @NonNull ReferListDataHolder model) {

        // The three values are Strings and are shown exactly as stored, with no number or date
        // formatting.
        holder.referralNumberTv.setText(model.getReferralNumber());
        holder.referralRewardTv.setText(model.getReferralReward());
        holder.referDateTv.setText(model.getReferralDate());

        //ANIMATE THE ITEMS---------------------------------------------------------------
        Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(),R.anim.bottom_to_top_anim);
        // Starting the animation on every bind replays it whenever a recycled row scrolls back in.
        holder.itemView.startAnimation(animation);

    }

    @NonNull
    @Override
    public ReferListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.refer_list_item_layout,parent,false);
        return new ReferListViewHolder(view);
    }

    public class ReferListViewHolder extends RecyclerView.ViewHolder {

        TextView referralNumberTv,referralRewardTv,referDateTv;

        public ReferListViewHolder(@NonNull View itemView) {
            super(itemView);

            referralNumberTv = itemView.findViewById(R.id.referralNumberTv_referListItemLayout);
            // The view id says coins; this is the view that receives getReferralReward during
            // binding.
            referralRewardTv = itemView.findViewById(R.id.referralCoinsTv_referListItemLayout);
            referDateTv = itemView.findViewById(R.id.referDateTv_referListItemLayout);

        }
    }
}
