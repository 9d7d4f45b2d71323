/*
 * Wraps PlayWinGameData with Meta, and either may be null, so callers must check both.
 */
package com.galtatia.models

import com.galtatia.models.meta.Meta

data class PlayWinGameResponse(val data: PlayWinGameData?,
                               val meta : Meta?)
