/*
 * Room entities and relation shapes for stored feeds: a FeedFlags row owns FeedMeta sections
 * through orgId, and a section owns FeedTabDto tabs through sectionId. FeedTab is the plain shape
 * that is written, and StoredFeedTab is the shape read back.
 */
package com.example.app.main.provider.db.feed

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation

@Entity
data class FeedFlags(
    @PrimaryKey val id: Long,
    val name: String,
    val organizationAlias: String,
    val token: String,
    val isChecked: Boolean,
    val isHomeScreenEnabled: Boolean,
    val isCombinedFeedEnabled: Boolean,
)

@Entity
data class FeedMeta(
    @PrimaryKey val id: Long,
    val name: String,
    val icon: String,
    val forms: String,
    val type: Int,
    val keywords: String,
    val orgId: Long,
    val position: Int,
)

/**
 * The key is the id and sectionId pair, so one tab id can appear in several sections.
 */
@Entity(primaryKeys = ["id", "sectionId"])
data class FeedTabDto(val id: Long, val name: String, val position: Int, val sectionId: Long)

data class FeedSection(
    @Embedded val meta: FeedMeta,
    @Relation(parentColumn = "id", entityColumn = "sectionId") val tabs: List<FeedTabDto>,
)

data class FeedTab(val flags: FeedFlags, val sections: List<FeedSection>)

data class StoredFeedTab(
    @Embedded val flags: FeedFlags,
    @Relation(entity = FeedMeta::class, parentColumn = "id", entityColumn = "orgId") val sections: List<FeedSection>,
)
