/*
 * Two-value enum distinguishing the category screen from the menu screen.
 */
package com.galtatia.categoryAndMenu.wishToRepeat

enum class ParentScreen{
    CATEGORY,
    MENU
}
