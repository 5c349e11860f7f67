/*
 * Ties a grid position to the IMediationConfig whose ad grid it indexes. Two points are equal only
 * when both their configs and their coordinates match.
 */
package cm.tt.cmmediationchina.core.bean;

import cm.tt.cmmediationchina.core.in.IAdPoint;
import cm.tt.cmmediationchina.core.in.IAdPointConfig;
import cm.tt.cmmediationchina.core.in.IMediationConfig;

public class UnModifyConfigPoint extends UnModifyAdPoint implements IAdPointConfig {

    private IMediationConfig mediationConfig;

    public UnModifyConfigPoint(IMediationConfig mediationConfig, int x, int y) {
        super(x, y);
        this.mediationConfig = mediationConfig;
    }

    public UnModifyConfigPoint(IMediationConfig mediationConfig, IAdPoint point) {
        super(point);
        this.mediationConfig = mediationConfig;
    }

    @Override
    public IMediationConfig getMediationConfig() {
        return mediationConfig;
    }

    /**
     * A null config makes the point unequal to anything but itself. MediationConfig.equals needs
     * the same non-empty adKey, so points on configs without a key never match one another.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof IAdPointConfig)) return false;
        if (mediationConfig == null) return false;

        return mediationConfig.equals(((IAdPointConfig) object).getMediationConfig()) && super.equals(object);
    }

    @Override
    public int hashCode() {
        // Sum of the coordinate hash and the config hash: (2, 3) with a config hashing to 100
        // gives 165. Throws if the config is null.
        return super.hashCode() + mediationConfig.hashCode();
    }

    @Override
    public String toString() {
        return "UnModifyConfigPoint" + "(" + mediationConfig.toString() + "," + super.toString() + ")";
    }
}
