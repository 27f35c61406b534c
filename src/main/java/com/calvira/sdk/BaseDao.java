/*
 * Queries one table by column values: subclasses name the table and columns and turn a cursor row
 * into an object, while find builds the WHERE clause, runs the query and collects the rows.
 */
package com.calvira.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 单表查询：按列值找出行
 */
public abstract class BaseDao<T> {

    private final SQLiteDatabase database;

    public BaseDao(SQLiteDatabase database) {
        this.database = database;
    }

    public abstract T fromCursor(Cursor cursor);

    public abstract String getTableName();

    public abstract String[] getAllColumns();

    public abstract String getLogTag();

    /**
     * Maps a position in getAllColumns to the cursor's column index, throwing if the cursor lacks
     * that column.
     */
    protected int getColumnIndex(Cursor cursor, int columnIndex) {
        return cursor.getColumnIndexOrThrow(getAllColumns()[columnIndex]);
    }

    public List<T> findAllBy(String column, String value) {
        return find(new String[]{column}, new String[]{value}, null);
    }

    public T findFirstBy(String[] columns, String[] values) {
        // Limit "1" asks SQLite for at most one row.
        List<T> rows = find(columns, values, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<T> find(String[] columns, String[] values, String limit) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            where.append(i == 0 ? "" : " AND ").append(columns[i]);
            // A null value becomes IS NULL, since = ? never matches NULL in SQL, and only non-null
            // values are bound, which keeps args aligned with the placeholders. Example: columns
            // {a, b} with values {x, null} give "a = ? AND b IS NULL" with args {x}.
            if (values[i] == null) {
                where.append(" IS NULL");
            } else {
                where.append(" = ?");
                args.add(values[i]);
            }
        }
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database.query(getTableName(), getAllColumns(), where.toString(),
                args.toArray(new String[0]), null, null, null, limit)) {
            while (cursor.moveToNext()) {
                T row = fromCursor(cursor);
                // Rows that fromCursor returns as null are skipped.
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }
}
