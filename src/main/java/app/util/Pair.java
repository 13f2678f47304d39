/*
 * Holds two final values and gives value-based equality and hashing.
 */
package app.util;

public class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair)other;
        // Both components must be non-null, because equals is called on them directly.
        return first.equals(pair.first) && second.equals(pair.second);
    }

    @Override
    public int hashCode() {
        // For hash codes 1 and 2 the result is 31 * (1 + 527) + 2 = 16370; larger values wrap on
        // int overflow.
        return 31 * (first.hashCode() + 17*31) + second.hashCode();
    }
}
