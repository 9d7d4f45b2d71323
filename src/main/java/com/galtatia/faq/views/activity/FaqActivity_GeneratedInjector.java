/*
 * Declares the hook that injects dependencies into a FaqActivity instance.
 */
package com.galtatia.faq.views.activity;

public interface FaqActivity_GeneratedInjector {
  void injectFaqActivity(FaqActivity faqActivity);
}
