package com.bratanor.user.db;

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

import com.bratanor.user.model.UrlEntity;
import com.bratanor.user.model.UserDocumentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the userDocuments table. Saving skips rows whose id is already stored;
 * reads return LiveData that re-query whenever the table is invalidated.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDocumentsDao_Impl implements UserDocumentsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserDocumentEntity> __insertionAdapterOfUserDocumentEntity;

  public final Converters.UrlList __urlListConverter = new Converters.UrlList();

  public UserDocumentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDocumentEntity = new EntityInsertionAdapter<UserDocumentEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE keeps the stored row when the id already exists.
        return "INSERT OR IGNORE INTO `userDocuments` (`id`,`type`,`urls`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDocumentEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // The url list is stored as one JSON text column.
        final String _tmp = __urlListConverter.toJson(value.getUrls());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  public Object saveAll(final List<UserDocumentEntity> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserDocumentEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<UserDocumentEntity>> getLanguageSpecifiedDocuments(final String languageCode) {
    final String _sql = "SELECT * FROM userDocuments WHERE urls LIKE '%\"' || ? || '\"%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"userDocuments"}, false, new Callable<List<UserDocumentEntity>>() {
      @Override
      public List<UserDocumentEntity> call() throws Exception {
        return readDocuments(DBUtil.query(__db, _statement, false, null));
      }

      // The statement is bound once and reused on every refresh, so it is released only here.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<UserDocumentEntity>> getUnapprovedDocuments(final String languageCode,
      final List<Long> documentEntityIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM userDocuments WHERE id IN (");
    final int _inputSize = documentEntityIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND urls LIKE '%\"' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '\"%'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are bound in the order their placeholders appear: the ids first, then the
    // language code.
    int _argIndex = 1;
    for (Long _item : documentEntityIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"userDocuments"}, false, new Callable<List<UserDocumentEntity>>() {
      @Override
      public List<UserDocumentEntity> call() throws Exception {
        return readDocuments(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteAllExcept(final List<Long> documentEntityIds,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM userDocuments WHERE id NOT IN (");
        final int _inputSize = documentEntityIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : documentEntityIds) {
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

  private List<UserDocumentEntity> readDocuments(final Cursor _cursor) {
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
      final List<UserDocumentEntity> _result = new ArrayList<UserDocumentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserDocumentEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final List<UrlEntity> _tmpUrls;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUrls);
        _tmpUrls = __urlListConverter.fromJson(_tmp);
        _item = new UserDocumentEntity(_tmpId,_tmpType,_tmpUrls);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
