/*
 * Groups four member interfaces, two of which bind the self-referential TokenBase parameter to
 * themselves.
 */
package com.zenritec.app.ui;

public interface Tokens {

    public interface TokenBase<T extends TokenBase<T>> { }

    interface Token extends TokenBase<Token> { }

    interface DoubleToken extends TokenBase<DoubleToken> { }

    interface ChainToken { }
}
