/*
 * Pairs two lists, each kept as given.
 */
package ads;

import java.util.List;

public class SplitList<T> {
    public final List<T> first;
    public final List<T> second;

    public SplitList(List<T> first, List<T> second) {
        this.first = first;
        this.second = second;
    }
}
