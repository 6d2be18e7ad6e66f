/*
 * Builds one SELECT over the dao's table with equality filters, ascending sort keys and an
 * optional row limit, then reads each row back through the dao. The setters only collect state,
 * and list turns it into SQL on every call, so a builder can run again after more conditions are
 * added.
 */
package io.selmetor.spring.query;

import android.database.Cursor;

import io.selmetor.spring.orm.AbstractDao;
import io.selmetor.spring.orm.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and runs a select over a dao's table.
 */
public class QueryBuilder<T> {
    private final AbstractDao<T, ?> dao;
    private final List<Property.Condition> conditions = new ArrayList<>();
    private final List<Property> orders = new ArrayList<>();
    private Integer limit;

    public QueryBuilder(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> where(Property.Condition condition) {
        conditions.add(condition);
        return this;
    }

    public QueryBuilder<T> orderAsc(Property property) {
        orders.add(property);
        return this;
    }

    public QueryBuilder<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<T> list() {
        // The dao reads an entity by column position, so the query names the table's columns by
        // their ordinals (c0, c1, ...) and orders and filters on those names.
        StringBuilder sql = new StringBuilder("WITH T(");
        for (int i = 0; i < dao.getColumnCount(); i++) {
            sql.append(i == 0 ? "c" : ",c").append(i);
        }
        sql.append(") AS (SELECT * FROM \"").append(dao.getTablename()).append("\") SELECT * FROM T");
        List<String> args = new ArrayList<>();
        // Conditions are joined with AND, and each binds its value as a string. args is empty only
        // before the first condition, because the limit's argument is added afterwards.
        for (Property.Condition condition : conditions) {
            sql.append(args.isEmpty() ? " WHERE c" : " AND c").append(condition.property.ordinal).append("=?");
            args.add(String.valueOf(condition.value));
        }
        for (int i = 0; i < orders.size(); i++) {
            sql.append(i == 0 ? " ORDER BY c" : ",c").append(orders.get(i).ordinal).append(" ASC");
        }
        // Example: with three columns, a where on ordinal 1 with value 5, orderAsc on ordinal 0
        // and limit 10, the query is WITH T(c0,c1,c2) AS (SELECT * FROM "tbl") SELECT * FROM T
        // WHERE c1=? ORDER BY c0 ASC LIMIT ? with args 5 and 10, in placeholder order.
        if (limit != null) {
            sql.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }
        List<T> list = new ArrayList<>();
        try (Cursor cursor = dao.getDatabase().rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                list.add(dao.readEntity(cursor, 0));
            }
        }
        return list;
    }
}
