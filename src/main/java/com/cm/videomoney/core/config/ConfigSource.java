/*
 * Contract for a config holder: parse a JSON object, reset state, and report the ic switch.
 */
package com.cm.videomoney.core.config;

import cm.lib.core.in.InterfaceMark;
import cm.lib.core.in.ListenerRegistryInterface;

import org.json.JSONObject;

public interface ConfigSource extends InterfaceMark, ListenerRegistryInterface {

    public void parseConfig(JSONObject config);

    public void reset();

    boolean isIcSwitchOn();
}
