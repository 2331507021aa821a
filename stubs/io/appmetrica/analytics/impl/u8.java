// Stand-in for an AppMetrica SDK type that the served SDK lacks: a value, handed in by the caller,
// that parses itself with a V6.a parameter.
package io.appmetrica.analytics.impl;

public interface u8 {
    Object parse(V6.a param);
}
