/*
 * Pairs a non-null list of CctBanner items with a non-null Meta.
 */
package com.galtatia.models

import com.galtatia.models.meta.Meta

data class ScrollingAnnouncementsList(val banners: List<CctBanner>,
                                      val meta : Meta)
