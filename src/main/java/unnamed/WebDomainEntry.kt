package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the web-domain history (table webdomain_history): a visited domain and its visit count. */
@Entity(tableName = "webdomain_history")
data class WebDomainEntry(
    @PrimaryKey @ColumnInfo(name = "domainSource") val domain: String,
    @ColumnInfo(name = "hit_count") val visits: Long?
)
