/*
 * Bottom sheet that shows the progress_loader layout at full height. Once the dialog is shown, the
 * sheet is resized to MATCH_PARENT, set to skip its collapsed state and opened expanded.
 */
package com.galtatia.ponchopayments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ProgressLoader extends BottomSheetDialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Runs when the dialog is shown, after the sheet view exists, so the lookup and resize can
        // take effect.
        dialog.setOnShowListener(dialogInterface -> {
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            // With collapsed skipped, dragging the sheet down hides it rather than stopping at
            // peek height.
            behavior.setSkipCollapsed(true);

            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSheet.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.progress_loader, container, false);
    }

}
