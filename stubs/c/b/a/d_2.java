// Stand-in for a small iOS-style alert dialog library that no registry serves: the builder, handing
// on to Android's AlertDialog.Builder. The buttons' listeners get the built dialog.
package c.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class d_2 {
    private final AlertDialog.Builder builder;
    private final c_2 dialog = new c_2();
    private boolean boldPositive;
    private String positiveLabel;
    private e_2 positiveListener;

    public d_2(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Title. */
    public void g(String title) {
        builder.setTitle(title);
    }

    /** Subtitle. */
    public void f(String subtitle) {
        builder.setMessage(subtitle);
    }

    /** Whether the positive button's label is bold. */
    public void b(boolean boldPositive) {
        this.boldPositive = boldPositive;
    }

    /** Whether Back or a touch outside cancels the dialog. */
    public void c(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    /** Positive button. */
    public void e(String label, e_2 listener) {
        positiveLabel = label;
        positiveListener = listener;
    }

    /** Negative button. */
    public void d(String label, e_2 listener) {
        builder.setNegativeButton(label, (d, which) -> listener.a(dialog));
    }

    /** Builds the dialog. */
    public c_2 a() {
        if (positiveListener != null) {
            SpannableString label = new SpannableString(positiveLabel);
            if (boldPositive) {
                label.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.setPositiveButton(label, (d, which) -> positiveListener.a(dialog));
        }
        dialog.dialog = builder.create();
        return dialog;
    }
}
