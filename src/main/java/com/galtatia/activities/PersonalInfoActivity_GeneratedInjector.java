/*
 * Injection entry point through which the activity component fills PersonalInfoActivity's fields.
 */
package com.galtatia.activities;

public interface PersonalInfoActivity_GeneratedInjector {
  void injectPersonalInfoActivity(PersonalInfoActivity personalInfoActivity);
}
