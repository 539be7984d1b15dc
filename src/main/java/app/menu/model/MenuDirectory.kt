package app.menu.model

// count is accepted but not stored
class MenuDirectory(val directory: List<Menu> = emptyList(), count: Int = 0, val totalCount: Int = 1, val disclaimer: MenuPair? = null)
