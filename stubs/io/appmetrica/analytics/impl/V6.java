// Stand-in for an AppMetrica SDK type that the served SDK lacks: only its nested parameter type a,
// which the caller hands in.
package io.appmetrica.analytics.impl;

public class V6 {
    public static class a {
    }
}
