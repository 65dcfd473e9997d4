/*
 * Holds a fixed list of int flags read by index. get throws ArrayIndexOutOfBoundsException outside
 * 0 to size()-1.
 */
package ads;

public class EventFlags {
    private final int[] flags;

    public EventFlags(int... flags) {
        this.flags = flags;
    }

    public int size() {
        return this.flags.length;
    }

    public int get(int index) {
        return this.flags[index];
    }
}
