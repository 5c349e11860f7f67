/*
 * Reports each key and value pair as one event through LogUtils.log.
 */
package cm.lib.core.impl;

import cm.lib.core.in.ListenerFactory;
import cm.lib.utils.LogUtils;

public class ListenerRegistry implements ListenerFactory {
    @Override
    public void report(String key, String value) {
        LogUtils.log(key, value);
    }
}
