package io.appmetrica.analytics.impl;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntryParseFunction extends Lambda implements Function1 {
    public final V6.a parseParam;

    // Parses the value of a map entry with the captured parameter.
    @Override
    public final Object invoke(Object obj) {
        // A non-Map.Entry argument, or a value that is not u8, throws ClassCastException; a null
        // value throws NullPointerException.
        Object value = ((Map.Entry) obj).getValue();
        return ((u8) value).parse(parseParam);
    }

    public EntryParseFunction(V6.a param) {
        super(1);
        this.parseParam = param;
    }
}
