// Part of the stand-in for a small iOS-style alert dialog library that no registry serves:
// the built dialog, handing on to Android's AlertDialog.
package c.b.a;

import android.app.AlertDialog;

public class c_2 {
    AlertDialog dialog;

    /** Shows the dialog. */
    public void n() {
        dialog.show();
    }

    /** Dismisses the dialog. */
    public void c() {
        dialog.dismiss();
    }
}
