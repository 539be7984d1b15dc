package app.menu.model

/**
 * Holds no state or members; instances carry only their type.
 */
class MenuHolder
