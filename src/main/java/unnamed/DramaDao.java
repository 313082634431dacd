/*
 * Stores and reads rows of the drama table through Room: an insertion adapter binds each entity
 * for an insert-or-replace, a shared statement clears the table, and a cursor loop maps rows back
 * to entities, newest time first. Each write runs in its own transaction on the given database,
 * and each public method first asserts that no suspending transaction is active.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DramaDao implements DramaDataSource {
	private final RoomDatabase db;
	private final EntityInsertionAdapter<DramaEntity> insertAdapter;
	private final SharedSQLiteStatement deleteAllStatement;

	public DramaDao(RoomDatabase database) {
		db = database;
		// Values bind in the order time, dramaId, dramaData to match the three placeholders; a
		// null dramaData is bound as SQL NULL.
		insertAdapter = new EntityInsertionAdapter<DramaEntity>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, DramaEntity entity) {
				statement.bindLong(1, entity.getTime());
				statement.bindLong(2, entity.getDramaId());
				if (entity.getDramaData() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getDramaData());
				}
			}

			@Override
			public String createQuery() {
				// OR REPLACE makes a row that conflicts with an existing key overwrite it instead
				// of failing the insert.
				return "INSERT OR REPLACE INTO `drama` (`time`,`dramaId`,`dramaData`) VALUES (?,?,?)";
			}
		};
		// 更新语句已创建但未被使用
		new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "update drama set dramaData=?,time=? where dramaId=?";
			}
		};
		deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "Delete from drama";
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void deleteAll() {
		db.assertNotSuspendingTransaction();
		// The shared compiled statement is released in the finally block so it goes back to Room
		// even if the delete throws.
		SupportSQLiteStatement statement = deleteAllStatement.acquire();
		db.beginTransaction();
		try {
			statement.executeUpdateDelete();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			deleteAllStatement.release(statement);
		}
	}

	@Override
	public List<Long> insert(DramaEntity... entities) {
		db.assertNotSuspendingTransaction();
		db.beginTransaction();
		List<Long> ids;
		try {
			// Yields one row id per entity, in argument order; if any insert throws, the
			// transaction ends unmarked and every insert in the call is rolled back.
			ids = insertAdapter.insertAndReturnIdsList(entities);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return ids;
	}

	@Override
	public List<DramaEntity> getAll() {
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from drama order by time desc", 0);
		db.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(db, query, false, null);
		List<DramaEntity> list;
		try {
			int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
			int dramaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dramaId");
			int dramaDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dramaData");
			// Column indexes are resolved once before the loop; a missing column throws rather
			// than reading a wrong field.
			list = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				DramaEntity entity = new DramaEntity();
				entity.setTime(cursor.getLong(timeIndex));
				entity.setDramaId(cursor.getLong(dramaIdIndex));
				entity.setDramaData(cursor.isNull(dramaDataIndex) ? null : cursor.getString(dramaDataIndex));
				list.add(entity);
			}
		} finally {
			// The cursor and the pooled query are both freed even when mapping a row throws.
			cursor.close();
			query.release();
		}
		return list;
	}
}
