// Stands in for the ads SDK's listener for a server response, which no registry serves.
package com.google.android.gms.internal.ads;

import ads.ServerConfig;
import ads.ServerResponse;

public class ServerResponseListener {
    public ServerResponse response;
    public ServerConfig config;

    public void onServerResponse(ServerResponse response, ServerConfig config) {
        this.response = response;
        this.config = config;
    }
}
