// Stand-in for the app's package check, whose code is not here. b() keeps the key; a() would decode
// a string that the app hides: it decodes nothing and returns its argument as it is, so the check
// refuses this build.
package f.a.h.a;

public class a {
    private String key;

    public void b(String key) {
        this.key = key;
    }

    public String a(String hidden) {
        return hidden;
    }
}
