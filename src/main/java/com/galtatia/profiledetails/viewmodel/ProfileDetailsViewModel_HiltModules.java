/*
 * Groups two pieces tied to ProfileDetailsViewModel: an abstract binds method from the view model
 * to the ViewModel type, and a key provider that returns the view model's fully qualified class
 * name as a string. Private constructors prevent instances of either holder.
 */
package com.galtatia.profiledetails.viewmodel;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProfileDetailsViewModel_HiltModules {
  private ProfileDetailsViewModel_HiltModules() {}

  public static abstract class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ProfileDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel";
    }
  }
}
