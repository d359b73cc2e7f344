/*
 * Shows the signed-in account's profile screen: the name and mobile number from the accountPref
 * preferences, live kill, coin, match and balance figures from the Accounts node keyed by that
 * mobile number, and a fixed menu of actions. onCreateView loads both preference files and
 * registers the two database listeners. It then builds the menu list and hands it to
 * ProfileListAdapter, with onProfileMenuItemClick as the click callback. Clicks are dispatched by
 * row title to other activities, to browser or share intents, to links read once from the
 * AppControl node, or to a logout dialog. The listeners are held in fields so that onResume can
 * replace one and onDestroyView can remove both.
 */
package com.meltalia.lite.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltalia.lite.AboutUsActivity;
import com.meltalia.lite.Adapters.ProfileListAdapter;
import com.meltalia.lite.DataHolder.ProfileOptionsDataHolder;
import com.meltalia.lite.LoginActivity;
import com.meltalia.lite.NotificationsActivity;
import com.meltalia.lite.R;
import com.meltalia.lite.WalletActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class ProfileFragment extends Fragment implements ProfileListAdapter.OnProfileMenuClick {
    /**
     * Menu rows in display order; the adapter hands back a position that indexes this list, so the
     * list built in onCreateView fixes which row triggers which title's action.
     */
    ArrayList<ProfileOptionsDataHolder> mProfileOptions;
    RecyclerView profileListRecyclerView;
    TextView userNameTV, userMobileNumberTV, totalKillsTv, totalWonCoinsTv, totalMatchesPlayedTv, profileBalanceTxt;
    FirebaseDatabase firebaseDatabase;
    /**
     * Reference that holds userDetailsListener; onDestroyView also removes balanceListener through
     * it, since both listen on the same account path.
     */
    DatabaseReference accountRef;
    /**
     * Persistent listeners kept so they can be removed later; a non-null userDetailsListener is
     * what tells setUserDetails that an earlier one is still attached.
     */
    ValueEventListener userDetailsListener, balanceListener;
    SharedPreferences accountPref ,appControlPref;
    ImageView profileBalanceTxtIcon;

    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        profileListRecyclerView = rootView.findViewById(R.id.profileOpetionRecyclerView_profileLayout);
        profileBalanceTxt = rootView.findViewById(R.id.profile_balanceTxt);
        // The balance icon and the balance text both open the wallet screen through the same
        // method.
        rootView.findViewById(R.id.profile_balanceIcon).setOnClickListener(v -> gotoWalletPage(v));
        profileBalanceTxt.setOnClickListener(v -> gotoWalletPage(v));
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Both preference files must be loaded before setUserDetails and setProfileBalance run,
        // because each reads the stored mobileNumber to choose which account node to watch.
        accountPref = getActivity().getSharedPreferences("accountPref" , Context.MODE_PRIVATE);
        appControlPref = getActivity().getSharedPreferences("appControlPref" , Context.MODE_PRIVATE);

        // The name and number are filled from preferences at once; the counters and balance appear
        // only when the listeners first deliver data.
        setUserDetails(rootView);
        setProfileBalance();

        // Each title is also the switch key in onProfileMenuItemClick, and that switch has no
        // default. Renaming a title here without changing its case label leaves the row doing
        // nothing; "Instagram " keeps its trailing space on both sides.
        mProfileOptions = new ArrayList<>();
        mProfileOptions.add(new ProfileOptionsDataHolder("My Wallet" , getResources().getDrawable(R.drawable.wallet_png)));
        mProfileOptions.add(new ProfileOptionsDataHolder("Notifications" , getResources().getDrawable(R.drawable.notifications_png)));
        mProfileOptions.add(new ProfileOptionsDataHolder("Youtube Channel" , getResources().getDrawable(R.drawable.youtube)));
        mProfileOptions.add(new ProfileOptionsDataHolder("Instagram " , getResources().getDrawable(R.drawable.instagram)));
        mProfileOptions.add(new ProfileOptionsDataHolder("WhatsApp Channel" , getResources().getDrawable(R.drawable.whatsapp)));
        mProfileOptions.add(new ProfileOptionsDataHolder("Customer Support" , getResources().getDrawable(R.drawable.customer_support)));
        mProfileOptions.add(new ProfileOptionsDataHolder("FAQ" , getResources().getDrawable(R.drawable.faq)));
        mProfileOptions.add(new ProfileOptionsDataHolder("About Us" , getResources().getDrawable(R.drawable.about_us)));
        mProfileOptions.add(new ProfileOptionsDataHolder("Privacy Policy" , getResources().getDrawable(R.drawable.privacy_policy)));
        mProfileOptions.add(new ProfileOptionsDataHolder("Terms & Conditions" , getResources().getDrawable(R.drawable.terms_conditions)));
        mProfileOptions.add(new ProfileOptionsDataHolder("Rate App" , getResources().getDrawable(R.drawable.rate)));
        mProfileOptions.add(new ProfileOptionsDataHolder("Share App" , getResources().getDrawable(R.drawable.share)));
        mProfileOptions.add(new ProfileOptionsDataHolder("Logout" , getResources().getDrawable(R.drawable.logout)));

        // The adapter reports clicks by position through this method reference, which points at
        // the same method the OnProfileMenuClick interface requires.
        ProfileListAdapter profileListAdapter = new ProfileListAdapter(getActivity(), mProfileOptions, this::onProfileMenuItemClick);
        profileListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        profileListRecyclerView.setAdapter(profileListAdapter);

        return rootView;
    }

    /**
     * Keeps a persistent listener, so the balance text follows server changes until the view is
     * destroyed.
     */
    private void setProfileBalance() {
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Only exceptions thrown while the listener is being registered reach this catch; anything
        // thrown later inside onDataChange runs in a callback outside the try.
        try {
            balanceListener = firebaseDatabase.getReference("Accounts").child(accountPref.getString("mobileNumber" ,null)).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // The stored value is shown through toString, so an accountBalance stored as
                    // 150 appears as "150".
                    String userBalance = snapshot.child("accountBalance").getValue().toString();
                    profileBalanceTxt.setText(userBalance);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "something went wrong -- Balance Checking", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes a View so it fits a click-listener signature; the view argument itself is not read.
     */
    public void gotoWalletPage(View view) {
        Intent walletPageIntent = new Intent(getActivity(), WalletActivity.class);
        startActivity(walletPageIntent);
    }

    /**
     * Called from both onCreateView and onResume; each call replaces the persistent listener on the
     * account node that the previous call added.
     */
    private void setUserDetails(View rootView) {
        accountPref = getActivity().getSharedPreferences("accountPref" , Context.MODE_PRIVATE);

        userNameTV = rootView.findViewById(R.id.userNameTxt_profileLayout);
        userMobileNumberTV = rootView.findViewById(R.id.userMobileNumberTxt_profileLayout);
        // Missing keys show the literal placeholder "not found" instead of leaving the field
        // blank.
        userNameTV.setText(accountPref.getString("userName" , "not found"));
        userMobileNumberTV.setText(accountPref.getString("mobileNumber" , "not found"));


        totalKillsTv = rootView.findViewById(R.id.totalKillsTxt_profileLayout);
        totalWonCoinsTv = rootView.findViewById(R.id.totalWonCoinsTxt_profileLayout);
        totalMatchesPlayedTv = rootView.findViewById(R.id.matchesPlayedTxt_profileLayout);

        firebaseDatabase = FirebaseDatabase.getInstance();
        // The earlier listener is detached from the old accountRef before the field is
        // overwritten, so repeated calls do not pile up details listeners.
        if (userDetailsListener != null) {
            accountRef.removeEventListener(userDetailsListener);
        }
        // Path is Accounts/<stored mobileNumber>, the same node that setProfileBalance watches.
        accountRef = firebaseDatabase.getReference("Accounts").child(accountPref.getString("mobileNumber" , null));
        userDetailsListener = accountRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // All three counters are read as child values and shown as plain text; for
                // example, totalKills stored as 12 appears as "12".
                String totalKillsTxt = (snapshot.child("totalKills").getValue().toString());
                String totalWonCoinsTxt = (snapshot.child("totalWonCoins").getValue().toString());
                String totalMatchesPlayed = (snapshot.child("totalMatchesPlayed").getValue().toString());
                totalKillsTv.setText(totalKillsTxt);
                totalWonCoinsTv.setText(totalWonCoinsTxt);
                totalMatchesPlayedTv.setText(totalMatchesPlayed);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Shows a generic message first, then the error details reported by the database.
                Toast.makeText(getActivity(), "Something went wrong -- Setting User Profile Details", Toast.LENGTH_SHORT).show();
                Toast.makeText(getActivity(), error.getDetails().toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onProfileMenuItemClick(int position) {
        // Dispatch uses the row's title text, not its position, so reordering the list keeps each
        // action attached to its title.
        switch (mProfileOptions.get(position).getListTitle().toString()){
            case "My Wallet": {
                Intent walletIntent = new Intent(getActivity(), WalletActivity.class);
                startActivity(walletIntent);
                break;
            }
            case "Notifications" : {
                Intent notificationsIntent = new Intent(getActivity(), NotificationsActivity.class);
                startActivity(notificationsIntent);
                break;
            }
            case "Youtube Channel" : {
                // Reads the address from the cached appControlPref, falling back to a built-in
                // default when the key is absent.
                String channelUrl = appControlPref.getString("youtubeChannelLink", "https://www.youtube.com/c/SampleDevChannel");
                Intent ytChannelIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(channelUrl));
                startActivity(ytChannelIntent);

                break;
            }
            case "Instagram " : {
                // Unlike the cached links, this one is fetched from AppControl at click time with
                // a one-shot read, so the intent starts only after that read returns.
                firebaseDatabase.getReference("AppControl").child("instagramLink")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                String instaUrl = snapshot.getValue(String.class);

                                // A null or empty value shows a not-found message, and a value
                                // whose intent fails to start shows a separate message.
                                if (instaUrl != null && !instaUrl.isEmpty()) {
                                    try {
                                        Intent instaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(instaUrl));
                                        startActivity(instaIntent);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Unable to open Instagram link.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "Instagram link not found.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                Toast.makeText(getActivity(), "Failed to load Instagram link.", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            }

            case "WhatsApp Channel" : {
                // Uses the same one-shot read and the same checks as the Instagram entry, but
                // against the whatsappChannelLink key.
                firebaseDatabase.getReference("AppControl").child("whatsappChannelLink")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                String waUrl = snapshot.getValue(String.class);

                                if (waUrl != null && !waUrl.isEmpty()) {
                                    try {
                                        Intent waIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(waUrl));
                                        startActivity(waIntent);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "Unable to open WhatsApp link.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "WhatsApp link not found.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                Toast.makeText(getActivity(), "Failed to load WhatsApp link.", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            }


            case "Customer Support" : {
                // Appends the stored adminContact to a fixed chat-link base; with no stored
                // contact, the text "null" is appended instead.
                Intent customerSupportIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + appControlPref.getString("adminContact" , "null")));
                startActivity(customerSupportIntent);
                break;
            }
            case "FAQ": {
                // FAQ, Privacy Policy and Terms read their cached appControlPref keys, each with
                // the same built-in default address.
                String FAQUrl = appControlPref.getString("faqWebLink","https://www.youtube.com/c/SampleDevChannel");
                Intent faqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(FAQUrl));
                startActivity(faqIntent);
                break;
            }
            case "About Us" : {
                Intent AboutUsIntent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(AboutUsIntent);
                break;
            }
            case "Privacy Policy": {
                String privacyPolicyUrl = appControlPref.getString("privacyPolicyWebLink","https://www.youtube.com/c/SampleDevChannel");
                Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl));
                startActivity(privacyPolicyIntent);
                break;
            }
            case "Terms & Conditions": {
                String TnCUrl = appControlPref.getString("termsConditionsWebLink","https://www.youtube.com/c/SampleDevChannel");
                // Safe open for T&C
                try {
                    Intent tncIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(TnCUrl));
                    startActivity(tncIntent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Unable to open Terms & Conditions link.", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case "Rate App":
                // Reads rateAppWebLink once. An absent or empty value, and also a cancelled read,
                // fall back to a store listing address built from this app's own package name.
                firebaseDatabase.getReference("AppControl").child("rateAppWebLink")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                String appUrl = snapshot.getValue(String.class);
                                if (appUrl != null && !appUrl.isEmpty()) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
                                } else {
                                    String fallbackUrl = "https://play.google.com/store/apps/details?id="
                                            + getActivity().getPackageName();
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                String fallbackUrl = "https://play.google.com/store/apps/details?id="
                                        + getActivity().getPackageName();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
                                Toast.makeText(getActivity(), "Failed to load rate URL", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;

            case "Share App": {
                // An empty or missing appLink selects the else branch, which replaces it with a
                // store listing address ending in this app's package name.
                String appLink = appControlPref.getString("appLink", "");
                String referralCodeTxt;
                referralCodeTxt = accountPref.getString("myReferCode" , null);
                if (!appLink.equals("")) {
                    String referMessageTxt = appControlPref.getString("referMessage" , "Download App : ");
                    // Builds three blocks separated by blank lines. For example, message "Join:",
                    // code "AB12" and link L give "Join:", then "Referral Code: AB12", then
                    // "Download Link: L". A missing code is concatenated as the text "null".
                    String referMessage = referMessageTxt + "\n\nReferral Code: " + referralCodeTxt + "\n\nDownload Link: " + appLink;
                    Intent referIntent = new Intent(Intent.ACTION_SEND);
                    referIntent.setType("text/plain");
                    referIntent.putExtra(Intent.EXTRA_TEXT , referMessage);
                    // The chooser lets the user pick which app receives the plain-text message.
                    startActivity(Intent.createChooser(referIntent , "Refer Now"));
                } else {
                    appLink = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    String referMessageTxt = appControlPref.getString("referMessage" , "Download App : ");
                    String referMessage = referMessageTxt + "\n\nReferral Code: " + referralCodeTxt + "\n\nDownload Link: " + appLink;
                    Intent referIntent = new Intent(Intent.ACTION_SEND);
                    referIntent.setType("text/plain");
                    referIntent.putExtra(Intent.EXTRA_TEXT , referMessage);
                    startActivity(Intent.createChooser(referIntent , "Refer Now"));
                }
                break;


            }
            case "Logout": {
                showAccountLogoutDialog();
                break;
            }
        }
    }

    private void showAccountLogoutDialog() {
        Dialog accountLogoutDialog = new Dialog(getActivity());
        // The no-title feature has to be requested before setContentView; the window rejects it
        // once content is set.
        accountLogoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        accountLogoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog; only the Yes and No buttons
        // dismiss it.
        accountLogoutDialog.setCancelable(false);
        accountLogoutDialog.setContentView(R.layout.logout_dialog);

        Button yesBtn = accountLogoutDialog.findViewById(R.id.yesBtn_appAccountLogout_Dialog);
        Button noBtn = accountLogoutDialog.findViewById(R.id.noBtn_appAccountLogout_Dialog);
        yesBtn.setOnClickListener(v -> {
            accountLogoutDialog.dismiss();

            // clear all user data from pref and redirect to login page (USER WILL BE LOGOUT FROM APPLICATION)
            SharedPreferences.Editor accountPrefEditor = accountPref.edit();
            // Keys are overwritten with empty strings rather than removed. Later reads therefore
            // get "" instead of their defaults: after logout, getString("userName", "not found")
            // returns "".
            accountPrefEditor.putString("mobileNumber" , "");
            accountPrefEditor.putString("myReferCode" , "");
            accountPrefEditor.putString("userName" , "");
            accountPrefEditor.apply();
            accountPrefEditor.commit();

            // Opens the login screen and finishes the host activity, so back navigation does not
            // return to the profile.
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        });

        noBtn.setOnClickListener(v -> {
            accountLogoutDialog.dismiss();
        });

        accountLogoutDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both listeners are detached when the view goes away, because their callbacks write into
        // text views of this layout.
        accountRef.removeEventListener(userDetailsListener);
        accountRef.removeEventListener(balanceListener);
        // Cleared so that a later setUserDetails, after the view is recreated, does not try to
        // remove a listener that is already gone.
        userDetailsListener = null;
    }

    @Override
    public void onResume() {
        // Re-attaches the details listener on every resume, including the first one, which
        // replaces the listener registered moments earlier in onCreateView.
        setUserDetails(getView());
        super.onResume();
    }
}
