/*
 * Closes the dialog held by the given PayBill when run. Both switch branches call dismiss, so the
 * id does not change the outcome.
 */
package com.melnenia.topup.screens;

public final class DismissRunnable implements Runnable {
    public final int id;
    public final PayBill payBill;

    public DismissRunnable(PayBill payBill, int id) {
        this.id = id;
        this.payBill = payBill;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                this.payBill.dialog.dismiss();
                return;
            default:
                this.payBill.dialog.dismiss();
                return;
        }
    }
}
