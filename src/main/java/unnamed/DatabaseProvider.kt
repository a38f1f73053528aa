/*
 * A factory that builds the Room AppDatabase from the Context resolved out of the scope. The
 * parameters argument is unused.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import com.ixdedex.status.data.local.AppDatabase
import kotlin.jvm.internal.Lambda

object DatabaseProvider : Lambda<AppDatabase>(2),
    Function2<Scope, ParametersHolder, AppDatabase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppDatabase {
        val context = scope.get<Context>()
        // Main-thread queries are allowed. A missing migration drops and recreates the tables,
        // losing the stored rows.
        return Room.databaseBuilder(context, AppDatabase::class.java, "new_status_keeper.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }
}
