/*
 * Holds the PagesApi that PagesNetworkResource calls to fetch pages.
 */
package app.pages.repository

import app.pages.repository.remote.PagesApi

class PagesRepository(val api: PagesApi)
