/*
 * Wraps a title-less Dialog that shows a Lottie animation and a message from the progress_dialog
 * layout; the constructor builds it all, and show and dismiss only toggle it.
 */
package com.meltalia.lite.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltalia.lite.R;

public class KhalilProgressDialog {

    Context context;
    /**
     * Static, so each new instance replaces the dialog that every earlier instance's show and
     * dismiss calls reach.
     */
    private static Dialog progressDialog;
    private static LottieAnimationView progressAnimationView;
    private static TextView progressTextView;
    String  progressText;
    int lottieAnimtionJson;

    public KhalilProgressDialog(Context context, String progressText,
                                int lottieAnimtionJson,  boolean setCancelable) {

        this.context = context;
        this.progressText = progressText;
        this.lottieAnimtionJson = lottieAnimtionJson;

        progressDialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.progress_dialog_bg);
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setCancelable(setCancelable);


        progressAnimationView = progressDialog.findViewById(R.id.progress_dialog_animationView);
        progressTextView = progressDialog.findViewById(R.id.progress_dialog_textView);



        // The int is an animation resource id, passed straight to the Lottie view.
        progressAnimationView.setAnimation(lottieAnimtionJson);
        progressTextView.setText(progressText);



    }


    public void showProgressDialog(){

        progressDialog.show();
    }


    public void dismissProgressDialog(){

        progressDialog.dismiss();
    }



}
