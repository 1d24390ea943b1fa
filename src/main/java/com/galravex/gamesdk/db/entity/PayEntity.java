package com.galravex.gamesdk.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One pay record: who paid, the order, price, item name and time.
 */
@Entity(tableName = "payentity")
public class PayEntity {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String uid;
    public String order;
    public String price;
    public String props_name;
    public String time;
}
