package com.fendatix.daole.utils.common;

import com.fendatix.daole.bean.HostBean;

import java.util.List;

public class HostHelper {
    /**
     * The host with that id, or an empty HostBean (zero limits) when none has it.
     */
    public static HostBean findHost(int hostId, List<HostBean> hosts) {
        for (HostBean host : hosts) {
            if (host.getId() == hostId) {
                return host;
            }
        }
        return new HostBean();
    }
}
