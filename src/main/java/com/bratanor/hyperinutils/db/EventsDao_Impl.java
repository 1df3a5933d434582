package com.bratanor.hyperinutils.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratanor.hyperinutils.models.Event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the events table. Saving replaces rows by id; reads return LiveData that
 * re-query whenever the events table is invalidated.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDao_Impl implements EventsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  public final Converters.DateConverter __dateConverter = new Converters.DateConverter();

  public final Converters.StringList __stringListConverter = new Converters.StringList();

  public EventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `events` (`id`,`content`,`publishDate`,`title`,`priority`,`additionalHeading`,`images`,`introduction`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        // The publish date is stored as epoch milliseconds.
        final Long _tmp = __dateConverter.dateToTimestamp(value.getPublishDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        stmt.bindLong(5, value.getPriority());
        if (value.getAdditionalHeading() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAdditionalHeading());
        }
        // The image list is stored as one JSON text column.
        final String _tmp_1 = __stringListConverter.toJson(value.getImages());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getIntroduction() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIntroduction());
        }
      }
    };
  }

  @Override
  public Object saveAll(final List<Event> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvent.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllExcept(final List<Long> eventIds, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM events WHERE id NOT IN (");
        final int _inputSize = eventIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : eventIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Event> getEvent(final long id) {
    final String _sql = "SELECT * from events WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final List<Event> _rows = readEvents(DBUtil.query(__db, _statement, false, null));
        // No row with this id gives null.
        return _rows.isEmpty() ? null : _rows.get(0);
      }

      // The statement is bound once and reused on every refresh, so it is released only here.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Event>> getAllEvents() {
    final String _sql = "SELECT * from events ORDER BY priority DESC, publishDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        return readEvents(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  private List<Event> readEvents(final Cursor _cursor) {
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAdditionalHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalHeading");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPublishDate);
        }
        final Date _tmpPublishDate = __dateConverter.fromTimestamp(_tmp);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpAdditionalHeading = _cursor.getString(_cursorIndexOfAdditionalHeading);
        final List<String> _tmpImages = __stringListConverter.fromJson(_cursor.getString(_cursorIndexOfImages));
        final String _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
        _result.add(new Event(_tmpId,_tmpContent,_tmpPublishDate,_tmpTitle,_tmpPriority,_tmpAdditionalHeading,_tmpImages,_tmpIntroduction));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
