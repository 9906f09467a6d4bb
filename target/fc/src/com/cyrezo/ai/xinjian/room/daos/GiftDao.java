package com.cyrezo.ai.xinjian.room.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import entities.Gift;

@Dao
public interface GiftDao {

    @Query("SELECT * FROM gift")
    List<Gift> getAll();

    /**
     * Returns null when no gift has this msgId, and also for a null argument.
     */
    @Query("SELECT * FROM gift WHERE msgId = :msgId")
    Gift findByMsgId(String msgId);

    @Insert
    void insert(Gift gift);

    @Update
    void update(Gift gift);

    @Delete
    void delete(Gift gift);
}
