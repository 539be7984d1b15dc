/*
 * Bundles the forms API client with a mapper, so the fetch and submit operations can share one
 * object.
 */
package app.forms.repository

import app.forms.model.FormsModelPlaceholder
import app.forms.repository.api.FormsApi

class FormsRepository(
    val mapper: FormsModelPlaceholder,
    val api: FormsApi
)
