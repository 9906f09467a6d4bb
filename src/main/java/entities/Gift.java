package entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A gift message whose animation has been played in conversation chatId, so it is not played again.
 */
@Entity(tableName = "gift")
public class Gift {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String chatId;
    public String msgId;
}
