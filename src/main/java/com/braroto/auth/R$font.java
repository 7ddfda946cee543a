/*
 * Holds six int constants, 0x7f090001 through 0x7f090006, that share type byte 0x09; a private
 * constructor blocks instantiation.
 */
package com.braroto.auth;

public final class R$font {
  public static final int spoqa_han_sans = 0x7f090001;

  public static final int spoqa_han_sans_bold = 0x7f090002;

  public static final int spoqa_han_sans_neo = 0x7f090003;

  public static final int spoqa_han_sans_neo_bold = 0x7f090004;

  public static final int spoqa_han_sans_neo_regular = 0x7f090005;

  public static final int spoqa_han_sans_regular = 0x7f090006;

  private R$font() {
  }
}
