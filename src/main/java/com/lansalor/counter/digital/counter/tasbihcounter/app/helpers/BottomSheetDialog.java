/*
 * Shows a bottom sheet whose only action starts the billing screen and then closes the sheet.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.helpers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansalor.counter.digital.counter.tasbihcounter.R;
import com.lansalor.counter.digital.counter.tasbihcounter.app.activities.MyBillingActivity;

/**
 * The support sheet. Its button opens the purchase screen.
 */
public class BottomSheetDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the sheet itself.
        View view = inflater.inflate(R.layout.support_sheet, container, false);
        view.findViewById(R.id.contin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyBillingActivity.class));
                // Dismissed after the screen is started, so the sheet is gone when the user comes
                // back.
                dismiss();
            }
        });
        return view;
    }
}
