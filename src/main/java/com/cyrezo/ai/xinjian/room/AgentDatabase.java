/*
 * Holds the single Room database instance for the process, created lazily in getInstance. userDao
 * comes from Room's generated code, while giftDao is built by hand on this database. Main-thread
 * queries are explicitly allowed.
 */
package com.cyrezo.ai.xinjian.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyrezo.ai.xinjian.room.daos.GiftDao;
import com.cyrezo.ai.xinjian.room.daos.GiftDaoImpl;
import com.cyrezo.ai.xinjian.room.daos.UserDao;

import entities.Gift;
import entities.User;

/**
 * The app's local database: the signed-in users and the gifts already played. The callers read it
 * on the main thread.
 */
@Database(entities = {User.class, Gift.class}, version = 1, exportSchema = false)
public abstract class AgentDatabase extends RoomDatabase {

    // volatile so the double-checked read outside the lock sees a fully built instance.
    private static volatile AgentDatabase instance;

    public abstract UserDao userDao();

    // A new GiftDaoImpl is returned on every call; callers get no shared DAO object.
    public GiftDao giftDao() {
        return new GiftDaoImpl(this);
    }

    public static AgentDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AgentDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not hold on to an
                    // activity passed in.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AgentDatabase.class, "agent.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
