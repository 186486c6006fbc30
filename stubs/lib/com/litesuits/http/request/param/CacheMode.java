// Replacement for lite-http, which no registry serves: only NetOnly (always ask the network, never cache).
package com.litesuits.http.request.param;

public enum CacheMode {
    NetOnly
}
