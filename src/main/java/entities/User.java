package entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A signed-in account kept on the device. loginState holds a LoginEvent name; the row in state
 * LOGIN is the current user.
 */
@Entity(tableName = "user")
public class User {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String userId;
    public String mobile;
    public String openId;
    public String token;
    public String nickname;
    public String headIcon;
    public String loginState;
    public int idType;
    public Boolean newUser;

    @ColumnInfo(name = "lastTime")
    public long loginTime;
}
