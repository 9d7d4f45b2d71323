/*
 * Injector method that fills a RefundsFragment's injected fields.
 */
package com.galtatia.refunds;

public interface RefundsFragment_GeneratedInjector {
  void injectRefundsFragment(RefundsFragment refundsFragment);
}
