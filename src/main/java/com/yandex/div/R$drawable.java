/*
 * Maps drawable names to fixed integer resource identifiers as public static final constants, so
 * other code can refer to each drawable by name.
 */
package com.yandex.div;

public final class R$drawable {
    public static final int error_counter_background = 2131231096; //0x7f080178
    public static final int ic_more_vert_white_24dp = 2131231170; //0x7f0801c2
    public static final int native_animation_background = 2131231674; //0x7f0803ba
    public static final int warning_counter_background = 2131231909; //0x7f0804a5
    public static final int warning_error_counter_background = 2131231910; //0x7f0804a6
}
