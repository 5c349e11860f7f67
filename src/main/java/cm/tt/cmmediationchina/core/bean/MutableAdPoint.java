/*
 * Makes the grid position of UnModifyAdPoint writable through setPosition.
 */
package cm.tt.cmmediationchina.core.bean;

import cm.tt.cmmediationchina.core.in.IAdPoint;

public class MutableAdPoint extends UnModifyAdPoint implements IAdPoint {

    public MutableAdPoint() {
        super(0, 0);
    }

    public MutableAdPoint(int x, int y) {
        super(x, y);
    }

    /**
     * Moving a point changes its hashCode, so don't move one that is a key in a hash set or map.
     */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "MutableAdPoint" + "(" + x + ", " + y + ")";
    }
}
