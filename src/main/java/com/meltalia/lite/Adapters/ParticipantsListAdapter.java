/*
 * Shows each participant record from a FirebaseUI query as a numbered row, with the game id taken
 * from the record and the number from the row's position. onCreateViewHolder inflates the row, the
 * holder caches its two text views, and onBindViewHolder fills them.
 */
package com.meltalia.lite.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.DataHolder.ParticipantsListDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class ParticipantsListAdapter extends FirebaseRecyclerAdapter<ParticipantsListDataHolder,ParticipantsListAdapter.ParticipantsViewHolder> {

    public ParticipantsListAdapter(@NonNull FirebaseRecyclerOptions<ParticipantsListDataHolder> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull ParticipantsViewHolder holder, int position, @NonNull ParticipantsListDataHolder model) {

        holder.participantsGameIdTv.setText(model.getGameId());
        // The number comes from the adapter position rather than stored data, so it follows the
        // query's order; position 0 shows "1 -" and position 4 shows "5 -".
        String participantNumTxt = String.valueOf(position+1);
        holder.participantsNumberTv.setText(participantNumTxt + " -");
    }

    @NonNull
    @Override
    public ParticipantsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_item_layout,parent,false);
        return new ParticipantsViewHolder(view);
    }


    public class ParticipantsViewHolder extends RecyclerView.ViewHolder {

        TextView participantsGameIdTv,participantsNumberTv;

        public ParticipantsViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both lookups run once per inflated row and are reused on every rebind.
            participantsGameIdTv = itemView.findViewById(R.id.participantsGameIdTv_participantsItemLayout);
            participantsNumberTv = itemView.findViewById(R.id.participantsNumberTv_participantsItemLayout);
        }
    }
}
