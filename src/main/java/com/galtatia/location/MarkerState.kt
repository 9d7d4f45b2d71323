/*
 * Enumerates three marker states, LEFT, RIGHT and SELECTED, carrying no extra data.
 */
package com.galtatia.location

enum class MarkerState {
    LEFT, RIGHT, SELECTED
}
