/*
 * Hilt entry point that injects a FaqQuestionActivity; Hilt_FaqQuestionActivity.inject calls it
 * once.
 */
package com.galtatia.activities;

public interface FaqQuestionActivity_GeneratedInjector {
  void injectFaqQuestionActivity(FaqQuestionActivity faqQuestionActivity);
}
