/*
 * Hilt entry point installed in the fragment component. Its one method injects dependencies into a
 * HelpSupportFragment, which is named as the originating class.
 */
package com.galtatia;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HelpSupportFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HelpSupportFragment_GeneratedInjector {
  void injectHelpSupportFragment(HelpSupportFragment helpSupportFragment);
}
