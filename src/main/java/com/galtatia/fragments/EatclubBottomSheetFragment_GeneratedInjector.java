/*
 * Interface with one method that takes an EatclubBottomSheetFragment to inject into.
 */
package com.galtatia.fragments;

public interface EatclubBottomSheetFragment_GeneratedInjector {
  void injectEatclubBottomSheetFragment(EatclubBottomSheetFragment eatclubBottomSheetFragment);
}
