// Stand-in for the minified name of androidx.room.CoroutinesRoom (room-ktx 2.6.1): hands createFlow
// on and gives its Flow under the name the DAOs return.
package androidx.room

import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

object a_2 {
    /** createFlow */
    @JvmStatic
    fun <R> a(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): m2.e_2<R> {
        val flow = CoroutinesRoom.createFlow(db, inTransaction, tableNames, callable)
        return object : m2.e_2<R>, Flow<R> by flow {}
    }
}
