package cm.tt.cmmediationchina.core.in;

/**
 * A position in a config's ad grid: y is the row (tier), x the item within it.
 */
public interface IAdPoint {
    int getX();

    int getY();

    /**
     * Compares against raw coordinates, x first and then y, so no second point has to be built.
     */
    boolean equals(int x, int y);
}
