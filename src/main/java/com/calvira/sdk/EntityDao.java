/*
 * Maps instances of one BaseEntity subclass to table rows by reflection. init collects the
 * instance fields once, from the class up its superclasses, and creates the table. insert, update
 * and delete turn an entity into ContentValues from those fields, and query builds entities back
 * by reading each field's column by name. Every other method depends on the database, class and
 * field list that init sets.
 */
package com.calvira.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one entity class in a table of the same name: each instance field is a column (int fields
 * INTEGER, the others TEXT). Created by DaoManager.createDao, which calls init first.
 */
public class EntityDao<T extends BaseEntity> {
    private SQLiteDatabase database;
    private Class<T> entityClass;
    private String tableName;
    /**
     * Column fields in table order, filled once by init and reused for every read and write.
     */
    private final List<Field> fields = new ArrayList<>();

    public EntityDao() {
    }

    public void init(SQLiteDatabase database, Class<T> entityClass) {
        this.database = database;
        this.entityClass = entityClass;
        this.tableName = entityClass.getSimpleName();
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName).append(" (");
        // Stops before BaseEntity, so its own fields never become columns.
        for (Class<?> c = entityClass; c != BaseEntity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and transient fields are skipped, which is how an entity keeps a field
                // out of the table.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
                field.setAccessible(true);
                // A comma goes before every column but the first; e.g. an int id and a String name
                // give "id INTEGER, name TEXT".
                sql.append(fields.isEmpty() ? "" : ", ").append(field.getName())
                        .append(field.getType() == int.class ? " INTEGER" : " TEXT");
                fields.add(field);
            }
        }
        // "if not exists" leaves an existing table as it is, so fields added to the class later do
        // not become columns here.
        database.execSQL(sql.append(")").toString());
    }

    public long insert(T entity) {
        return database.insert(tableName, null, toValues(entity));
    }

    public long update(T entity, String column, String value) {
        // Writes every mapped field, nulls included, into each row whose column equals value.
        return database.update(tableName, toValues(entity), column + " = ?", new String[]{value});
    }

    public int delete(String column, String value) {
        return database.delete(tableName, column + " = ?", new String[]{value});
    }

    /**
     * Rows of "select * from table" followed by the given where clause.
     */
    public List<T> query(String where, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        // where is appended as is, so it must start with a space, e.g. " where name = ?", with its
        // ? values in selectionArgs; an empty string returns all rows.
        Cursor cursor = database.rawQuery("select * from " + tableName + where, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                // Needs a reachable no-argument constructor; if instantiation fails, the loop ends
                // and the rows built so far are returned.
                T entity = entityClass.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (field.getType() == int.class) {
                        field.setInt(entity, cursor.getInt(index));
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                list.add(entity);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    private ContentValues toValues(T entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                if (field.getType() == int.class) {
                    values.put(field.getName(), field.getInt(entity));
                } else {
                    Object value = field.get(entity);
                    // Non-int values are stored as their String.valueOf text, and a null stays SQL
                    // NULL.
                    values.put(field.getName(), value == null ? null : String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return values;
    }
}
