/*
 * Lists notifications from a Firebase query as rows with a title and a date, and opens a dialog
 * with the full notification when a row is tapped. onBindViewHolder fills the row and sets a click
 * listener that captures that row's model. On each tap the listener builds a dialog that loads the
 * banner image with Picasso and shows the title and message. The dialog also has a button that
 * opens an admin contact link read from the appControlPref shared preferences. Each tap builds a
 * fresh dialog, so nothing from an earlier dialog is reused.
 */
package com.meltalia.lite.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.DataHolder.NotificationsDataHolder;
import com.meltalia.lite.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.squareup.picasso.Picasso;

public class NotificationsListAdapter extends FirebaseRecyclerAdapter<NotificationsDataHolder, NotificationsListAdapter.NotifcationsListViewHolde> {
    
    public NotificationsListAdapter(@NonNull FirebaseRecyclerOptions<NotificationsDataHolder> options) {
        super(options);
    }
    
    @Override
    protected void onBindViewHolder(@NonNull NotifcationsListViewHolde holder, int position, @NonNull NotificationsDataHolder model) {
        
        // startAnimation runs the slide at once on every bind, including each rebind of a recycled
        // row.
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.bottom_to_top_anim));
        
        holder.notificationTitleTV.setText(model.getNotificationTitle());
        holder.notificationDateTV.setText(model.getNotificationDate());
        
        // Setting the listener on each bind replaces the one left by a recycled row, so a tap
        // opens the model that is bound now.
        holder.mainLayout.setOnClickListener(v -> {
            
            final Dialog notificationViewDialog = new Dialog(holder.itemView.getContext());
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            notificationViewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature has to come before setContentView, since Android rejects window
            // features once content has been added.
            notificationViewDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable, the dialog also closes on the back button, not only through the
            // cancel image.
            notificationViewDialog.setCancelable(true);
            notificationViewDialog.setContentView(R.layout.notification_read_page_layout);
            
            final ImageView notificationHeaderImageView = notificationViewDialog.findViewById(R.id.notification_banner_imageView);
            final TextView notificationTitleTxt = notificationViewDialog.findViewById(R.id.notificationView_titleTxt);
            final TextView notificationMessageTxt = notificationViewDialog.findViewById(R.id.notificationView_message_txt);
            
            final ImageView notificationCancelBtn = notificationViewDialog.findViewById(R.id.notificationCancelBtn);
            
            notificationCancelBtn.setOnClickListener(v1 -> notificationViewDialog.dismiss());
            
            // Picasso loads the image asynchronously and puts it into the view once it has been
            // fetched.
            Picasso.get().load(model.getNotificationImage()).into(notificationHeaderImageView);
            notificationTitleTxt.setText(model.getNotificationTitle());
            notificationMessageTxt.setText(model.getNotificationMessage());
    
            final Button moreInfoBtn = notificationViewDialog.findViewById(R.id.notification_more_info_from_adminBtn);
            
            moreInfoBtn.setOnClickListener(v1 -> {
                try {
                                    
                    final SharedPreferences appControlPref = holder.itemView.getContext().getSharedPreferences("appControlPref", Context.MODE_PRIVATE);
                    // The stored contact is appended to a fixed link prefix; if no adminContact is
                    // stored, the literal default text is appended instead.
                    Intent contactAdmin = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + appControlPref.getString("adminContact", "null")));
                    holder.itemView.getContext().startActivity(contactAdmin);
                                    
                } catch (Exception e) {
                    // Any failure while reading the preference or starting the activity, such as
                    // having no app that can open the link, ends here with a short message.
                    Toast.makeText(holder.itemView.getContext(), "Can't contact with admin right now.", Toast.LENGTH_SHORT).show();
                }
            });
            
            notificationViewDialog.show();
        });
        
    }
    
    @NonNull
    @Override
    public NotifcationsListViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_layout, parent, false);
        return new NotifcationsListViewHolde(view);
    }
    
    public class NotifcationsListViewHolde extends RecyclerView.ViewHolder {
        final TextView notificationTitleTV;
        final TextView notificationDateTV;
        final LinearLayout mainLayout;
        
        public NotifcationsListViewHolde(@NonNull View itemView) {
            super(itemView);
            
            notificationTitleTV = itemView.findViewById(R.id.notification_titleTxt);
            notificationDateTV = itemView.findViewById(R.id.notification_dateTxt);
            mainLayout = itemView.findViewById(R.id.notification_item_layoutHolder);
            
        }
    }
}
