package com.lornetro.viby;

import k1.f_2;

/**
 * Dialog callback that only dismisses the dialog it belongs to.
 */
public final class CloseDialogCallback extends f_2.e_2 {
    @Override
    public void citrus() {
    }

    @Override
    public void d(f_2 dialog) {
        dialog.dismiss();
    }
}
