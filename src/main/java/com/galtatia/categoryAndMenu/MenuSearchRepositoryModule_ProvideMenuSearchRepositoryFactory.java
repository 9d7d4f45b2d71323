/*
 * Static provider the generated component calls. It gets MenuSearchRepository for a context from
 * MenuSearchRepositoryModule's INSTANCE and throws if the result is null.
 */
package com.galtatia.categoryAndMenu;

import android.content.Context;

import com.galtatia.categoryAndMenu.search.MenuSearchRepository;

import dagger.internal.Preconditions;

public final class MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory {

  public static MenuSearchRepository provideMenuSearchRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(MenuSearchRepositoryModule.INSTANCE.provideMenuSearchRepository(context));
  }
}
