/*
 * Holds one ProxyHolder and wraps it in a new WrappedSupplier on every create call.
 */
package com.zenritec.app.ui;

public final class FactorySupplier implements ResultSupplier {
  public final ProxyHolder source;

  public FactorySupplier(ProxyHolder source) {
    this.source = source;
  }

  @Override
  public final WrappedSupplier create() {
    return new WrappedSupplier(source);
  }
}
