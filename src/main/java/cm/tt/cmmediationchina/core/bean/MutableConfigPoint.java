/*
 * Adds setPosition to UnModifyConfigPoint so a point tied to a mediation config can move across
 * that config's ad grid. Equality and hashing are the parent's.
 */
package cm.tt.cmmediationchina.core.bean;

import cm.tt.cmmediationchina.core.in.IAdPoint;
import cm.tt.cmmediationchina.core.in.IAdPointConfig;
import cm.tt.cmmediationchina.core.in.IMediationConfig;

public class MutableConfigPoint extends UnModifyConfigPoint implements IAdPointConfig {

    public MutableConfigPoint(IMediationConfig mediationConfig) {
        super(mediationConfig, 0, 0);
    }

    public MutableConfigPoint(IMediationConfig mediationConfig, int x, int y) {
        super(mediationConfig, x, y);
    }

    public MutableConfigPoint(IMediationConfig mediationConfig, IAdPoint point) {
        super(mediationConfig, point);
    }

    /**
     * Changing x or y changes hashCode, so take the point out of any hash collection first.
     */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        // Needs a non-null config, since its toString is called directly.
        return "MutableConfigPoint" + "(" + getMediationConfig().toString() + "," + super.toString() + ")";
    }
}
