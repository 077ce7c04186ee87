/*
 * Does arithmetic in a finite field of size bits, built from the primitive polynomial, using
 * precomputed power and logarithm tables. The constructor fills expTable with successive doublings
 * reduced by primitive, then inverts that table into logTable. multiply and inverse turn products
 * into sums of logarithms taken modulo bits-1. The zero and one polynomials and monomial create
 * GaloisPolynomial values tied to this field.
 */
package com.zenritec.app.ui;

public final class GaloisField {
  public static final GaloisField GF_4096 = new GaloisField(0x1069, 4096, 1);
  public static final GaloisField GF_1024 = new GaloisField(0x00409, 1024, 1);
  public static final GaloisField GF_64 = new GaloisField(0x43, 64, 1);
  public static final GaloisField GF_16 = new GaloisField(0x13, 16, 1);
  public static final GaloisField GF_256_ALT = new GaloisField(0x011D, 256, 0);
  public static final GaloisField GF_256 = new GaloisField(0x012D, 256, 1);
  public static final GaloisField DEFAULT_GF_256 = GF_256;
  public static final GaloisField DEFAULT_GF_64 = GF_64;

  public final int primitive;
  public final int bits;
  public final int generatorBase;
  public final GaloisPolynomial zero;
  public final GaloisPolynomial one;
  public final int[] expTable;
  public final int[] logTable;

  public GaloisField(int primitive, int bits, int generatorBase) {
    this.primitive = primitive;
    this.bits = bits;
    this.generatorBase = generatorBase;

    expTable = new int[bits];
    logTable = new int[bits];
    int x = 1;
    for (int i = 0; i < bits; i++) {
      expTable[i] = x;
      x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
      // When doubling reaches bits, XOR with primitive and the mask bring the value back into
      // range; in GF_16 with 0x13, 8 doubles to 16, 16^0x13 gives 3, so expTable[4] is 3.
      if (x >= bits) {
        x ^= primitive;
        x &= bits - 1;
      }
    }
    // The loop stops before index bits-1, so every stored logarithm lies in 0..bits-2.
    for (int i = 0; i < bits - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zero = new GaloisPolynomial(this, new int[] { 0 });
    one = new GaloisPolynomial(this, new int[] { 1 });
  }

  /**
   * @return the monomial representing coefficient * x^degree
   */
  public final GaloisPolynomial monomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    } else {
      int[] coefficients = new int[degree + 1];
      coefficients[0] = coefficient;
      return new GaloisPolynomial(this, coefficients);
    }
  }

  /**
   * @return multiplicative inverse of a
   */
  public final int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Uses the power at index bits-1-log(a); in GF_16, a=2 has logarithm 1, so the result is read
    // from expTable[14].
    return expTable[bits - logTable[a] - 1];
  }

  /**
   * @return product of a and b in GF(size)
   */
  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Adds the logarithms and reduces modulo bits-1 so the index stays inside expTable; a zero
    // operand returns early because logTable[0] has no meaning.
    return expTable[(logTable[a] + logTable[b]) % (bits - 1)];
  }

  @Override
  public final String toString() {
    return "GF(0x" + Integer.toHexString(primitive) + ',' + bits + ')';
  }
}
