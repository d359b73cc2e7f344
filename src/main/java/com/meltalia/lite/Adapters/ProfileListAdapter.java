/*
 * Lists a fixed set of profile options, each an icon and a title, and reports taps back to the
 * caller by position. The caller supplies both the list and an OnProfileMenuClick listener, and
 * onCreateViewHolder hands that listener to each holder. The holder's layout click reads its
 * current adapter position and passes it on. Because only an index is reported, the caller must
 * map it back into the same list it gave the adapter.
 */
package com.meltalia.lite.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.DataHolder.ProfileOptionsDataHolder;
import com.meltalia.lite.R;

import java.util.List;

public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ProfileListViewHolder> {

    //Variables are here..........
    private List<ProfileOptionsDataHolder> mProfileOptions;
    /**
     * Each holder keeps the listener it received at creation, so assigning this field later
     * reaches only holders created afterwards.
     */
    public OnProfileMenuClick onProfileMenuClick;
    Context context;

    //Constructor inits here.........
    public ProfileListAdapter(Context context,List<ProfileOptionsDataHolder> mProfileOptions, OnProfileMenuClick onProfileMenuClick) {
        // The list reference is kept as given, so getItemCount and binding read whatever it holds
        // at that moment.
        this.mProfileOptions = mProfileOptions;
        this.onProfileMenuClick = onProfileMenuClick;
        this.context = context;
    }

    @NonNull
    @Override
    public ProfileListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_options_list,parent,false);
        ProfileListViewHolder holder = new ProfileListViewHolder(view,onProfileMenuClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileListViewHolder holder, int position) {

        // position runs from 0 to one less than the size reported by getItemCount.
        ProfileOptionsDataHolder data = mProfileOptions.get(position);

        holder.listItemIcon.setImageDrawable(data.getListIcon());
        holder.listOptionTitle.setText(data.getListTitle());

    }


    @Override
    public int getItemCount() {
        return mProfileOptions.size();
    }

    //INTERFACE....return the clicked item's position value...........
    public interface OnProfileMenuClick{
        void onProfileMenuItemClick(int position);
    }

    public class ProfileListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView listItemIcon;
        TextView listOptionTitle;
        LinearLayout profileItemLayout;
        OnProfileMenuClick onProfileMenuClick;

        public ProfileListViewHolder(@NonNull View itemView,OnProfileMenuClick onProfileMenuClick) {
            super(itemView);

            this.onProfileMenuClick = onProfileMenuClick;
            listItemIcon = itemView.findViewById(R.id.listIcon_profile_list);
            listOptionTitle = itemView.findViewById(R.id.listTitle);
            profileItemLayout = itemView.findViewById(R.id.profileItemLayout);

            profileItemLayout.setOnClickListener(v -> {
                if (mProfileOptions!=null){
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // awaiting layout. The check stops -1 from reaching the listener, where it
                    // would not index the list.
                    int position = getAdapterPosition();
                    if (position!= RecyclerView.NO_POSITION){
                        onProfileMenuClick.onProfileMenuItemClick(position); // if any item is clicked, the interface method returns the position
                    }
                }
            });

        }

        @Override
        public void onClick(View v) {

        }
    }
}
