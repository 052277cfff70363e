/*
 * Access object of the view-history store; db is the database it runs its queries on.
 */
package unnamed

import androidx.room.RoomDatabase

class ViewHistoryDao(@JvmField val db: RoomDatabase)
