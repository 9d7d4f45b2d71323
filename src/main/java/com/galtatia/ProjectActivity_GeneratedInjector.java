/*
 * Declares, in ActivityComponent, the single method through which Hilt injects a ProjectActivity.
 */
package com.galtatia;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProjectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProjectActivity_GeneratedInjector {
  void injectProjectActivity(ProjectActivity projectActivity);
}
