package cm.tt.cmmediationchina.core.bean;

import cm.tt.cmmediationchina.core.in.IAdPoint;
import cm.tt.cmmediationchina.core.in.IAdPointConfig;
import cm.tt.cmmediationchina.core.in.IMediationConfig;

/**
 * Config point whose position can be changed while its config stays fixed.
 */
public class MutableConfigPoint extends UnModifyConfigPoint implements IAdPointConfig {

    public MutableConfigPoint(IMediationConfig IMediationConfig) {
        super(IMediationConfig, 0, 0);
    }

    public MutableConfigPoint(IMediationConfig IMediationConfig, int x, int y) {
        super(IMediationConfig, x, y);
    }

    public MutableConfigPoint(IMediationConfig IMediationConfig, IAdPoint point) {
        super(IMediationConfig, point);
    }

    /**
     * Moving the point changes equals and hashCode; do not mutate while it is stored in a hashed
     * collection.
     */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "MutableConfigPoint" + "(" + getMediationConfig().toString() + "," + super.toString() + ")";
    }
}
