/*
 * Pairs held bytes and their length with an upstream data stream; it has no behaviour of its own.
 */
package ads;

public class ByteArraySource implements DataStream {
    public final ByteArrayHolder holder;
    public final int length;
    public final DataStream upstream;

    public ByteArraySource(ByteArrayHolder holder, int length, DataStream upstream) {
        this.holder = holder;
        this.length = length;
        this.upstream = upstream;
    }
}
