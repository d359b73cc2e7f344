package com.meltalia.lite.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltalia.lite.R;

public class SuccessDialog {

        /**
         * Each call builds a fresh dialog and keeps no reference to it. Because it is cancelable,
         * the user closes it.
         */
        public static void showSuccessDialog(Context context, String successText, int lottileAnim) {

            Dialog successDialog = new Dialog(context);

            /** Turning of Background default color : */
            successDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            /** making the dialog cancellable : */
            successDialog.setCancelable(true);

            /** attach the xml file with our dialog object : */
            successDialog.setContentView(R.layout.success_dialog_layout);
            /** Declaring the dialog view components : */
            TextView successTextTV = successDialog.findViewById(R.id.success_dialog_text);
            // These lookups only find views after setContentView has run above.
            LottieAnimationView lottieAnimationView = successDialog.findViewById(R.id.success_dialog_anim);
            /** set the message text of the dialog : */
            successTextTV.setText(successText);
            /** set the lottie animation of the layout : */
            lottieAnimationView.setAnimation(lottileAnim);

            /** show the dialog : */
               successDialog.show();


    }

}
