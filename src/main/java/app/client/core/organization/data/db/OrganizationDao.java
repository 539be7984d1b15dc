/*
 * Room DAO reusing, unchanged, the organization DAO interface from the other package.
 */
package app.client.core.organization.data.db;

import androidx.room.Dao;

@Dao
public interface OrganizationDao extends com.example.app.main.provider.db.OrganizationDao {
}
