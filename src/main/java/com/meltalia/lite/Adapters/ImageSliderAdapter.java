/*
 * Fills a banner slider with images kept in the Firebase Realtime Database under BannerSliderLite.
 * The caller fixes the page count through the constructor, and getCount reports it to the slider.
 * onCreateViewHolder inflates one page and the holder looks up its ImageView once. On every bind
 * the adapter reads the whole BannerSliderLite node once. It maps page position n to child
 * slider(n+1), loads that child's imageUrl into the page with Glide, and sets a tap handler that
 * opens the child's webUrl when its clickable value parses as true.
 */
package com.meltalia.lite.Adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltalia.lite.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.library.foysaltech.smarteist.autoimageslider.SliderViewAdapter;

/**
 * The slider asks this adapter for a page count and then for a bound view per position; all page
 * content comes from one database read done inside each bind.
 */
public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderAdapterVH> {
    /**
     * Page count reported to the slider. Only positions 0 to 9 have cases in onBindViewHolder, so
     * a count of 3 shows slider1 to slider3 and never reads slider4 onward.
     */
    int totalCount;
    public ImageSliderAdapter (int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {

        // attachToRoot is false because the slider adds the page view itself; parent is still
        // passed so the item layout's size parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, parent, false);
        // The holder performs the ImageView lookup here, once per created page, not on every bind.
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

        //selecting and showing image according image position
        // One read per bind: the slider binds each page again as it cycles, so no listener is kept.
        FirebaseDatabase.getInstance().getReference("BannerSliderLite").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The snapshot holds all of BannerSliderLite, and position picks the child: 0
                // gives slider1, 4 gives slider5, 9 gives slider10. A position outside 0 to 9
                // matches no case, so nothing is loaded and no tap handler is set for that page.
                switch (position) {
                    case 0:
                        // Case 0 passes the item view's Context to Glide, while the other cases
                        // pass the View itself; with a View, Glide ties the load to the fragment
                        // or activity that holds it.
                        Glide.with(viewHolder.itemView.getContext()).load(snapshot.child("slider1").child("imageUrl").getValue().toString()).into(viewHolder.imageView);
                        // The listener is replaced on each bind, so a tap uses the snapshot
                        // read for the latest bind.
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored clickable value goes through toString and
                                // Boolean.parseBoolean, so only a case-insensitive "true" opens
                                // the link. A stored boolean true or the text "TRUE" opens it,
                                // while "yes" or "1" leaves the tap doing nothing.
                                if(Boolean.parseBoolean(snapshot.child("slider1").child("clickable").getValue().toString())) {
                                    // ACTION_VIEW with the parsed webUrl lets the system choose an
                                    // app that handles that address, such as a browser for an
                                    // https link.
                                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(snapshot.child("slider1").child("webUrl").getValue().toString()));
                                    // The handler is built inside the database callback, so it
                                    // reads the snapshot captured by that bind rather than
                                    // querying again on tap.
                                    viewHolder.itemView.getContext().startActivity(openUrlIntent);
                                }
                            }
                        });
                        break;
                    case 1:
                        // Same steps as case 0, but for child slider2; the cases that follow
                        // repeat them for slider3 to slider10.
                        Glide.with(viewHolder.itemView).load(snapshot.child("slider2").child("imageUrl").getValue().toString()).into(viewHolder.imageView);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Boolean.parseBoolean(snapshot.child("slider2").child("clickable").getValue().toString())) {
                                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(snapshot.child("slider2").child("webUrl").getValue().toString()));
                                    viewHolder.itemView.getContext().startActivity(openUrlIntent);
                                }
                            }
                        });
                        // Each case ends with break; without it, a page would load the next
                        // slider's image over its own and take that slider's tap handler.
                        break;
                    case 2:
                        Glide.with(viewHolder.itemView).load(snapshot.child("slider3").child("imageUrl").getValue().toString()).into(viewHolder.imageView);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Boolean.parseBoolean(snapshot.child("slider3").child("clickable").getValue().toString())) {
                                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(snapshot.child("slider3").child("webUrl").getValue().toString()));
                                    viewHolder.itemView.getContext().startActivity(openUrlIntent);
                                }
                            }
                        });
                        break;
                    case 3:
                        Glide.with(viewHolder.itemView).load(snapshot.child("slider4").child("imageUrl").getValue().toString()).into(viewHolder.imageView);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Boolean.parseBoolean(snapshot.child("slider4").child("clickable").getValue().toString())) {
                                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(snapshot.child("slider4").child("webUrl").getValue().toString()));
                                    viewHolder.itemView.getContext().startActivity(openUrlIntent);
                                }
                            }
                        });
                        break;
                    case 4:
                        Glide.with(viewHolder.itemView).load(snapshot.child("slider5").child("imageUrl").getValue().toString()).into(viewHolder.imageView);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Boolean.parseBoolean(snapshot.child("slider5").child("clickable").getValue().toString())) {
                                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(snapshot.child("slider5").child("webUrl").getValue().toString()));
                                    viewHolder.itemView.getContext().startActivity(openUrlIntent);
                                }
                            }
                        });
                        break;
                    case 5:
                        // Position 5 maps to slider6: the child name is always the position plus
                        // one.
                        Glide.with(viewHolder.itemView).load(snapshot.child("slider6").child("imageUrl").getValue().toString()).into(viewHolder.imageView);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Boolean.parseBoolean(snapshot.child("slider6").child("clickable").getValue().toString())) {
                                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(snapshot.child("slider6").child("webUrl").getValue().toString()));
                                    viewHolder.itemView.getContext().startActivity(openUrlIntent);
                                }
                            }
                        });
                        break;
                    case 6:
                        Glide.with(viewHolder.itemView).load(snapshot.child("slider7").child("imageUrl").getValue().toString()).into(viewHolder.imageView);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Boolean.parseBoolean(snapshot.child("slider7").child("clickable").getValue().toString())) {
                                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(snapshot.child("slider7").child("webUrl").getValue().toString()));
                                    viewHolder.itemView.getContext().startActivity(openUrlIntent);
                                }
                            }
                        });
                        break;
                    case 7:
                        Glide.with(viewHolder.itemView).load(snapshot.child("slider8").child("imageUrl").getValue().toString()).into(viewHolder.imageView);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Boolean.parseBoolean(snapshot.child("slider8").child("clickable").getValue().toString())) {
                                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(snapshot.child("slider8").child("webUrl").getValue().toString()));
                                    viewHolder.itemView.getContext().startActivity(openUrlIntent);
                                }
                            }
                        });
                        break;
                    case 8:
                        Glide.with(viewHolder.itemView).load(snapshot.child("slider9").child("imageUrl").getValue().toString()).into(viewHolder.imageView);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Boolean.parseBoolean(snapshot.child("slider9").child("clickable").getValue().toString())) {
                                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(snapshot.child("slider9").child("webUrl").getValue().toString()));
                                    viewHolder.itemView.getContext().startActivity(openUrlIntent);
                                }
                            }
                        });
                        break;
                    case 9:
                        // The last case: position 9 reads slider10, which is the highest child
                        // this adapter can show.
                        Glide.with(viewHolder.itemView).load(snapshot.child("slider10").child("imageUrl").getValue().toString()).into(viewHolder.imageView);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Boolean.parseBoolean(snapshot.child("slider10").child("clickable").getValue().toString())) {
                                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(snapshot.child("slider10").child("webUrl").getValue().toString()));
                                    viewHolder.itemView.getContext().startActivity(openUrlIntent);
                                }
                            }
                        });
                        break;
                }
            }

            // A cancelled or denied read is dropped silently, so the page keeps whatever the
            // holder last showed.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    //setting images count
    @Override
    public int getCount() {
        // Returns the constructor value unchanged; the slider creates and binds exactly this many
        // pages.
        return totalCount;
    }

    /**
     * Holds the banner ImageView so that each bind can set its image without searching the layout
     * again.
     */
    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView imageView;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.bannerImageView);
        }
    }
}
