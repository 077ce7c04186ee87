/*
 * Holds color values as long constants that are fixed once, in a static initializer, when the
 * class is first loaded. Most tokens copy a ColorPalette constant. Two tokens alias other tokens:
 * N takes G's value and Y takes A's. The class is abstract and has only static members, so it
 * serves as a holder that is never instantiated.
 */
package com.zenritec.app.ui;

public abstract class ColorTokens {
  public static final long COLOR_TOKEN_A;
  public static final long COLOR_TOKEN_AA;
  public static final long COLOR_TOKEN_AB;
  public static final long COLOR_TOKEN_B;
  public static final long COLOR_TOKEN_C;
  public static final long COLOR_TOKEN_D;
  public static final long COLOR_TOKEN_E;
  public static final long COLOR_TOKEN_F;
  public static final long COLOR_TOKEN_G;
  public static final long COLOR_TOKEN_H;
  public static final long COLOR_TOKEN_I;
  public static final long COLOR_TOKEN_J;
  public static final long COLOR_TOKEN_K;
  public static final long COLOR_TOKEN_L;
  public static final long COLOR_TOKEN_M;
  public static final long COLOR_TOKEN_N;
  public static final long COLOR_TOKEN_O;
  public static final long COLOR_TOKEN_P;
  public static final long COLOR_TOKEN_Q;
  public static final long COLOR_TOKEN_R;
  public static final long COLOR_TOKEN_S;
  public static final long COLOR_TOKEN_T;
  public static final long COLOR_TOKEN_U;
  public static final long COLOR_TOKEN_V;
  public static final long COLOR_TOKEN_W;
  public static final long COLOR_TOKEN_X;
  public static final long COLOR_TOKEN_Y;
  public static final long COLOR_TOKEN_Z;

  static {
    // The palette value is read once into a local and assigned to A; Y later reuses A's value
    // through the token rather than through this local.
    long j = ColorPalette.COLOR_I;
    COLOR_TOKEN_A = j;
    COLOR_TOKEN_B = ColorPalette.COLOR_C;
    COLOR_TOKEN_C = ColorPalette.COLOR_D;
    COLOR_TOKEN_D = ColorPalette.COLOR_H;
    COLOR_TOKEN_E = ColorPalette.COLOR_Q;
    COLOR_TOKEN_F = ColorPalette.COLOR_G;
    COLOR_TOKEN_G = ColorPalette.COLOR_F;
    COLOR_TOKEN_H = ColorPalette.COLOR_B;
    COLOR_TOKEN_I = ColorPalette.COLOR_A;
    COLOR_TOKEN_J = ColorPalette.COLOR_O;
    COLOR_TOKEN_K = ColorPalette.COLOR_N;
    COLOR_TOKEN_L = ColorPalette.COLOR_T;
    COLOR_TOKEN_M = ColorPalette.COLOR_S;
    // This must stay after G is assigned. A static final read through the class name before its
    // assignment is not rejected by the compiler and would yield the default zero.
    COLOR_TOKEN_N = ColorTokens.COLOR_TOKEN_G;
    COLOR_TOKEN_O = ColorPalette.COLOR_J;
    COLOR_TOKEN_P = ColorPalette.COLOR_X;
    COLOR_TOKEN_Q = ColorPalette.COLOR_W;
    COLOR_TOKEN_R = ColorPalette.COLOR_K;
    COLOR_TOKEN_S = ColorPalette.COLOR_L;
    COLOR_TOKEN_T = ColorPalette.COLOR_P;
    COLOR_TOKEN_U = ColorPalette.COLOR_R;
    COLOR_TOKEN_V = ColorPalette.COLOR_E;
    COLOR_TOKEN_W = ColorPalette.COLOR_U;
    COLOR_TOKEN_X = ColorPalette.COLOR_V;
    // This depends on A being assigned first in this block, for the same reason as the N alias
    // above.
    COLOR_TOKEN_Y = ColorTokens.COLOR_TOKEN_A;
    COLOR_TOKEN_Z = ColorPalette.COLOR_M;
    COLOR_TOKEN_AA = ColorPalette.COLOR_Y;
    COLOR_TOKEN_AB = ColorPalette.COLOR_Z;
  }
}
