/*
 * Maps six font names to consecutive int identifiers, 2131296257 through 2131296262, given in the
 * alphabetical order of the names as compile-time constants.
 */
package com.braroto.common;

public final class R$font {
    public static final int spoqa_han_sans = 2131296257;
    public static final int spoqa_han_sans_bold = 2131296258;
    public static final int spoqa_han_sans_neo = 2131296259;
    public static final int spoqa_han_sans_neo_bold = 2131296260;
    public static final int spoqa_han_sans_neo_regular = 2131296261;
    public static final int spoqa_han_sans_regular = 2131296262;

    private R$font() {
    }
}
