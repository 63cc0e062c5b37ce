/*
 * Dialog button callback whose positive-button handler only dismisses the dialog it is attached
 * to.
 */
package com.lornetro.viby;

import com.afollestad.materialdialogs.MaterialDialog;

public final class CloseDialogCallback extends MaterialDialog.ButtonCallback {
    public void citrus() {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
