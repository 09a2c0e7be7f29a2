// Part of the stand-in for a small iOS-style alert dialog library that no registry serves:
// a button's listener, given the dialog.
package c.b.a;

public interface e_2 {
    void a(c_2 dialog);
}
