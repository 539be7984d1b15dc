/*
 * Room DAO for the feed tables. It reads every FeedFlags row with its sections and their tabs,
 * once or as a Flow, sets or clears a row's isChecked by id, and writes whole feeds by splitting
 * them into the three tables.
 */
package com.example.app.main.provider.db

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.app.main.provider.db.feed.FeedFlags
import com.example.app.main.provider.db.feed.FeedMeta
import com.example.app.main.provider.db.feed.FeedTab
import com.example.app.main.provider.db.feed.FeedTabDto
import com.example.app.main.provider.db.feed.StoredFeedTab
import kotlinx.coroutines.flow.Flow

interface OrganizationDao {
    /**
     * A transaction so each row and its two levels of relations come from one consistent read.
     */
    @Transaction
    @Query("SELECT * FROM FeedFlags")
    suspend fun getFeeds(): List<StoredFeedTab>

    @Transaction
    @Query("SELECT * FROM FeedFlags")
    fun getSchools(): Flow<List<StoredFeedTab>>

    /**
     * Changes nothing when no row has the id.
     */
    @Query("UPDATE FeedFlags SET isChecked = 1 WHERE id = :id")
    suspend fun checkSchool(id: Long)

    @Query("UPDATE FeedFlags SET isChecked = 0 WHERE id = :id")
    suspend fun uncheckSchool(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFlags(flags: List<FeedFlags>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMetas(metas: List<FeedMeta>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTabs(tabs: List<FeedTabDto>)

    /**
     * Writes the flags first, then every section's meta, then every section's tabs, flattened
     * across all feeds; REPLACE overwrites rows whose key already exists.
     */
    suspend fun insertFeeds(feeds: List<FeedTab>) {
        insertFlags(feeds.map { it.flags })
        insertMetas(feeds.flatMap { it.sections.map { section -> section.meta } })
        insertTabs(feeds.flatMap { it.sections.flatMap { section -> section.tabs } })
    }
}
