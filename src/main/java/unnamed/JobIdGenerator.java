/* The characters request job ids are drawn from (a-z, 0-9), and the lock their generation runs under. */
package unnamed;

import java.util.ArrayList;

public final class JobIdGenerator {
    public static final Object lock = new Object();
    public static final ArrayList<Character> alphabet = new ArrayList<>();

    static {
        for (char c = 'a'; c <= 'z'; c++) {
            alphabet.add(c);
        }
        for (char c = '0'; c <= '9'; c++) {
            alphabet.add(c);
        }
    }

    private JobIdGenerator() {
    }
}
