package com.cyrezo.ai.xinjian.room.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import entities.User;

@Dao
public interface UserDao {

    @Query("SELECT * FROM user")
    List<User> getAll();

    @Query("SELECT * FROM user WHERE userId = :userId")
    User findByUserId(String userId);

    /**
     * Null when no row has this token.
     */
    @Query("SELECT * FROM user WHERE token = :token")
    User findByToken(String token);

    @Query("SELECT * FROM user ORDER BY lastTime DESC")
    List<User> getAllByLastTimeDesc();

    @Insert
    void insert(User user);

    @Update
    void update(User user);

    @Delete
    void delete(User user);

    /**
     * Null if no user is logged in. If several rows match, one arbitrary row is returned.
     */
    @Query("SELECT * FROM user WHERE loginState = 'LOGIN'")
    User getLoggedIn();
}
