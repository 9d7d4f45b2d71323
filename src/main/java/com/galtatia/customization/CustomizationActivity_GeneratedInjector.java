/*
 * Declares the one hook through which a Dagger component injects CustomizationActivity.
 */
package com.galtatia.customization;

public interface CustomizationActivity_GeneratedInjector {
  void injectCustomizationActivity(CustomizationActivity customizationActivity);
}
