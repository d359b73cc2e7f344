/*
 * Shows a title and three chips that swap a child container between solo, duo and squad match-list
 * fragments for this variant. onCreateView finds the chips, loads the solo list as the default and
 * sets the title from the appControlPref shared preferences. onViewCreated then wires each chip to
 * select itself, deselect the other two and load its fragment through loadFragment. In both
 * onStart and onResume, a failed connectivity check opens InternetErrorActivity.
 */
package com.meltalia.lite.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meltalia.lite.InternetErrorActivity;
import com.meltalia.lite.R;
import com.meltalia.lite.Util.CheckInternetConnection;
import com.google.android.material.chip.Chip;

public class UpcomingFragment_freefire extends Fragment {

    Chip soloChipBtn;
    Chip duoChipBtn;
    Chip squadChipBtn;
    /**
     * Holds the most recently created child fragment; it only carries the new instance into
     * loadFragment.
     */
    Fragment fragment;
    TextView upComingMatchesTitle;

    /**
     * Private preferences file read for the card title; nothing here writes to it.
     */
    SharedPreferences appControlPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_upcoming_freefire, container, false);

        soloChipBtn = rootView.findViewById(R.id.soloBtnChip_upcomingFragment);
        duoChipBtn = rootView.findViewById(R.id.duoBtnChip_upcomingFragment);
        squadChipBtn = rootView.findViewById(R.id.squadBtnChip_upcomingFragment);

        // Runs before the click listeners are set, so it selects the solo chip directly. The chip
        // fields above must already be assigned because it uses all three.
        setDefaultFragment();

        appControlPref = getActivity().getSharedPreferences("appControlPref", Context.MODE_PRIVATE);

        upComingMatchesTitle = rootView.findViewById(R.id.upComingMatchesTitle);
        // Uses "UpComing Matches" when the freefireCardTitleLite key is not stored.
        upComingMatchesTitle.setText(appControlPref.getString("freefireCardTitleLite", "UpComing Matches"));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        soloChipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exclusive selection is maintained manually: the tapped chip is selected and the
                // other two are cleared.
                soloChipBtn.setSelected(true);
                duoChipBtn.setSelected(false);
                squadChipBtn.setSelected(false);

                // A fresh instance is created on each tap, including a repeat tap on the same
                // chip, so the list is rebuilt every time.
                fragment = new SoloUpcomingFragment_FreeFire();
                loadFragment(fragment);
            }
        });

        duoChipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soloChipBtn.setSelected(false);
                duoChipBtn.setSelected(true);
                squadChipBtn.setSelected(false);

                fragment = new DuoUpcomingFragment_FreeFire();
                loadFragment(fragment);
            }
        });

        squadChipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soloChipBtn.setSelected(false);
                duoChipBtn.setSelected(false);
                squadChipBtn.setSelected(true);

                fragment = new SquadUpcomingFragment_FreeFire();
                loadFragment(fragment);
            }
        });
    }

    private void setDefaultFragment() {

        // Same state as a tap on the solo chip, so the first screen matches that handler.
        soloChipBtn.setSelected(true);
        duoChipBtn.setSelected(false);
        squadChipBtn.setSelected(false);

        fragment = new SoloUpcomingFragment_FreeFire();
        loadFragment(fragment);

    }

    /**
     * Uses this fragment's child manager, so each list lives in this fragment's container and goes
     * with it; the activity's Back does not pop the chip choices.
     */
    public void loadFragment(Fragment fragment) {

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout_upcomingFragment, fragment);
        // Every switch, the default load included, pushes an unnamed entry onto the child back
        // stack.
        fragmentTransaction.addToBackStack(null);
        // commit schedules the transaction, so the replace happens on a later main-thread pass and
        // not before this method returns.
        fragmentTransaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a connection, show the internet error screen
        if (CheckInternetConnection.check(getActivity()) == false) {

            Toast.makeText(getActivity(), "Internet Error", Toast.LENGTH_SHORT).show();
            // The error activity is opened on top of this fragment, which stays in place.
            startActivity(new Intent(getActivity(), InternetErrorActivity.class));

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onStart when the fragment starts, so both checks run then; a return from a
        // pause triggers only this one.
        if (CheckInternetConnection.check(getActivity()) == false) {

            Toast.makeText(getActivity(), "Internet Error", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), InternetErrorActivity.class));

        }
    }
}
