/*
 * Opens one shared Room database file named Local.db on the first getInstance call and returns
 * that same object afterwards; callers reach the OutletData table through localDao().
 */
package com.galtatia.data.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galtatia.data.OutletData;

/**
 * The Room database that keeps the last catalog of each brand (table OutletData); Room builds it
 * through LocalDatabase_Impl.
 */
@Database(entities = {OutletData.class}, version = 2, exportSchema = false)
public abstract class LocalDatabase extends RoomDatabase {

    private static volatile LocalDatabase INSTANCE;

    public abstract LocalDao localDao();

    public static LocalDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (LocalDatabase.class) {
                // The second check inside the lock makes two threads that both passed the first
                // check still build only one database.
                if (INSTANCE == null) {
                    // Using the application context means no Activity is held by the singleton.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), LocalDatabase.class, "Local.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
