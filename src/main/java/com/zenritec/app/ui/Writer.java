package com.zenritec.app.ui;

import java.util.List;

@CheckReturnValue
interface Writer {
   void A(int fieldNumber, double value);

   void B(int fieldNumber, List values, boolean packed);

   void C(int fieldNumber, List values, boolean packed);

   void D(int fieldNumber, long value);

   /**
    * E and i have the same signature (field number, object and Schema), so an implementation
    * decides what distinguishes the two calls.
    */
   void E(int fieldNumber, Object value, Schema schema);

   void F(int fieldNumber, long value);

   void G(int fieldNumber, boolean value);

   void H(int fieldNumber, int value);

   void I(int fieldNumber);

   void J(int fieldNumber, List values, boolean packed);

   void K(int fieldNumber, List values, boolean packed);

   void L(int fieldNumber, List values, boolean packed);

   void M(int fieldNumber, float value);

   void N(int fieldNumber);

   void O(int fieldNumber, List values, boolean packed);

   void P(int fieldNumber, int value);

   void Q(int fieldNumber, List values, boolean packed);

   void R(int fieldNumber, List values, boolean packed);

   void S(int fieldNumber, int value);

   void T(int fieldNumber, List values);

   /**
    * Like the other packed-flag list methods, it receives the whole list in one call rather than
    * one element per call.
    */
   void b(int fieldNumber, List values, boolean packed);

   void c(int fieldNumber, int value);

   void d(int fieldNumber, List values);

   void f(int fieldNumber, String value);

   void g(int fieldNumber, long value);

   void h(int fieldNumber, List values, Schema schema);

   void i(int fieldNumber, Object value, Schema schema);

   void k(int fieldNumber, List values, boolean packed);

   void l(int fieldNumber, int value);

   void m(int fieldNumber, long value);

   void o(int fieldNumber, List values, boolean packed);

   void p(int fieldNumber, List values, boolean packed);

   void q(int fieldNumber, List values, boolean packed);

   void r(int fieldNumber, long value);

   void v(int fieldNumber, List values, boolean packed);

   void w(int fieldNumber, int value);

   void y(int fieldNumber, ByteString value);

   void z(int fieldNumber, List values, Schema schema);
}
