package app.menu.model

// count is accepted but not stored
class MenuDirectory(val directory: List<Menu> = emptyList(), count: Int = 0, val page: Int = 1, val range: MenuPair? = null)
