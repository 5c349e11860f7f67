/*
 * Stores an x,y position in an ad grid and gives it value semantics. No setter is offered here;
 * subclasses write the protected fields.
 */
package cm.tt.cmmediationchina.core.bean;

import cm.tt.cmmediationchina.core.in.IAdPoint;

public class UnModifyAdPoint implements IAdPoint {

    protected int x = 0;
    protected int y = 0;

    public UnModifyAdPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies the coordinates once, so later changes to the source point are not seen; a null point
     * throws.
     */
    public UnModifyAdPoint(IAdPoint point) {
        this.x = point.getX();
        this.y = point.getY();
    }

    @Override
    public boolean equals(int x, int y) {
        return this.x == x && this.y == y;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int hashCode() {
        // (2, 3) hashes to 2*31+3 = 65.
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return "UnModifyAdPoint" + "(" + x + ", " + y + ")";
    }

    /**
     * Any IAdPoint with the same coordinates counts as equal, whatever its class.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        if (!IAdPoint.class.isAssignableFrom(object.getClass())) return false;

        IAdPoint point = (IAdPoint) object;
        if (x != point.getX()) return false;
        if (y != point.getY()) return false;

        return true;
    }
}
