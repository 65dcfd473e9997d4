// Stands in for the ads SDK's class of this name, which no registry serves.
package com.google.android.gms.internal.ads;

import ads.ServerConfig;
import ads.ServerResponse;

public class z1_2 {
    public ServerResponse response;
    public ServerConfig config;

    public void K0(ServerResponse response, ServerConfig config) {
        this.response = response;
        this.config = config;
    }
}
